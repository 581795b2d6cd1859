/*
 * Reports an IP lookup: the address string on success, an error text on failure.
 */
package com.elrevan.daily.mvp.view;

public interface GetIpView {
    void getIpSuccess(String ip);
    void getIpFailed(String error);
}
