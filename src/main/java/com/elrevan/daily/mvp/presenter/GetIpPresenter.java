/*
 * Contract with a single call, taking no parameters, that requests the IP lookup.
 */
package com.elrevan.daily.mvp.presenter;

public interface GetIpPresenter {
    void getIp();
}
