package com.elrevan.daily.mvp.view;

/**
 * Both success and failure hand the view a message string.
 */
public interface FeedbackView {
    /**
     * 反馈成功
     * @param msg
     */
    void feedbackSuccess(String msg);

    /**
     *反馈失败
     * @param error
     */
    void feedbackFailure(String error);
}
