/*
 * Reports a tripartite login result: the user bean on success, a message on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface LoginTripartiteView {
    void loginTripartiteSuccess(UserItemBean userItemBean);

    void loginTripartiteFailed(String msg);
}
