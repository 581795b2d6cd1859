/*
 * Reports a re-comment submission, passing a message on both success and failure.
 */
package com.elrevan.daily.mvp.view;

public interface SubmitReCommentView {
    void submitReCommentSuccess(String msg);
    void submitReCommentFailed(String msg);
}
