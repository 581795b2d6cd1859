/*
 * Reports a login result: the user bean on success, a message on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface LoginView {
    void loginSuccess(UserItemBean userItemBean);

    void loginFailed(String msg);
}
