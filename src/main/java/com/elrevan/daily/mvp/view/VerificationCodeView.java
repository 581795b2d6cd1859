package com.elrevan.daily.mvp.view;

/**
 * Four callbacks: submission, success, and two distinct error paths, error and failure.
 */
public interface VerificationCodeView {
    /**
     * 验证码提交
     */
    void codeSubmitted();

    /**
     * 验证通过
     */
    void codeVerificationSuccess();

    /**
     * 验证错误
     *
     * @param error
     */
    void codeVerificationError(String error);

    /**
     * 验证失败
     * @param error
     */
    void codeFailure(String error);
}
