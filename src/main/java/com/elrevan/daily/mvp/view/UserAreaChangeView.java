/*
 * Target of UserAreaChangePresenterImpl, which relays the province model's result: the user bean
 * on success, an error text on failure.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.UserItemBean;

public interface UserAreaChangeView {
    /**
     * 修改用户所在地成功
     *
     * @param userItemBean
     */
    void userAreaChangeSuccess(UserItemBean userItemBean);

    /**
     * 修改用户所在地失败
     *
     * @param error
     */
    void userAreaChangeFailed(String error);
}
