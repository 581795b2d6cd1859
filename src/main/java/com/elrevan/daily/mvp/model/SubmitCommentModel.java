/*
 * Model contract for submitting a comment from string parameters, with the outcome reported to
 * SubmitCommentListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SubmitCommentModelImpl;

import java.util.HashMap;

/**
 * desc:提交评论Model
 */

public interface SubmitCommentModel {
    void submitComment(HashMap<String, String> paramsMap,SubmitCommentModelImpl.SubmitCommentListener listener);
}
