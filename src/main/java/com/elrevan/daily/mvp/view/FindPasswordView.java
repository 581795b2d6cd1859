package com.elrevan.daily.mvp.view;

/**
 * Success carries no data; failure receives the error message.
 */
public interface FindPasswordView {
    /**
     * 密码找回成功
     */
    void findSuccess();

    /**
     * 密码找回失败
     * @param error
     */
    void findFailed(String error);
}
