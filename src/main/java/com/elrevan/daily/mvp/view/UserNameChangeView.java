/*
 * Target of UserNameChangePresenterImpl, which relays the name model's result: the user bean on
 * success, an error text on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface UserNameChangeView {
    /**
     * 修改用户昵称成功
     *
     * @param userItemBean
     */
    void userNameChangeSuccess(UserItemBean userItemBean);

    /**
     * 修改用户昵称失败
     *
     * @param error
     */
    void userNameChangeFailed(String error);
}
