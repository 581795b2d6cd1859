/*
 * Reports whether a collect-substract request finished or failed, with a message on failure.
 */
package com.elrevan.daily.mvp.view;

public interface CollectSubstractView {
    void collectSubstractFinish();
    void collectSubstractFailMsg(String msg);
}
