/*
 * Reports whether a collect request finished or failed, with a message on failure.
 */
package com.elrevan.daily.mvp.view;

public interface CollectView {
    void collectFinish();
    void collectFailMsg(String msg);
}
