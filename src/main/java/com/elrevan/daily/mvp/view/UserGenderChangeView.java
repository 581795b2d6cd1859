/*
 * Target of UserGenderChangePresenterImpl, which relays the gender model's result: the user bean
 * on success, an error text on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface UserGenderChangeView {
    /**
     * 修改用户性别成功
     *
     * @param userItemBean
     */
    void userGenderChangeSuccess(UserItemBean userItemBean);

    /**
     * 修改用户性别失败
     *
     * @param error
     */
    void userGenderChangeFailed(String error);
}
