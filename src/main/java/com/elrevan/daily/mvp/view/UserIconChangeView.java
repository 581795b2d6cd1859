/*
 * Target of UserIconChangePresenterImpl, which relays the icon model's result: the user bean on
 * success, an error text on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface UserIconChangeView {
    /**
     * 修改用户头像成功
     *
     * @param userItemBean
     */
    void userIconChangeSuccess(UserItemBean userItemBean);

    /**
     * 修改用户头像失败
     *
     * @param error
     */
    void userIconChangeFailed(String error);
}
