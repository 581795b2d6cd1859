/*
 * Reports a comment submission, passing a message on both success and failure.
 */
package com.elrevan.daily.mvp.view;

public interface SubmitCommentView {
    void submitCommentSuccess(String msg);
    void submitCommentFailed(String msg);
}
