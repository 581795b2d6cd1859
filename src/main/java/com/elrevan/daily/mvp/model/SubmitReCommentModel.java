/*
 * Model contract for submitting a reply from string parameters, with the outcome reported to
 * SubmitReCommentListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SubmitReCommentModelImpl;

import java.util.HashMap;

/**
 * desc:提交回复Model
 */

public interface SubmitReCommentModel {
    void submitReComment(HashMap<String, String> paramsMap, SubmitReCommentModelImpl.SubmitReCommentListener listener);
}
