package com.elrevan.daily.mvp.view;

/**
 * Success carries no data; only the failure path receives a message.
 */
public interface ChangePasswordView {
    /**
     * 修改密码成功
     */
    void changeSuccess();

    /**
     * 修改密码失败
     * @param error
     */
    void changeFailed(String error);
}
