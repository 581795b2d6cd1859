/*
 * Model contract for sending feedback from an object map, with the outcome reported to
 * uploadFeedbackListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.FeedbackModelImpl;

import java.util.HashMap;

/**
 * desc：意见反馈Model
 */

public interface FeedbackModel {
    public void feedback(HashMap<String, Object> paramsMap, FeedbackModelImpl.uploadFeedbackListener listener);
}
