/*
 * Model contract for removing a favourite from string parameters, with the outcome reported to
 * subtractCollectCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CollectSubtractModelImpl;

import java.util.HashMap;

/**
 * desc:用户取消收藏点赞Model
 */

public interface CollectSubtractModel {
    void subtractCollect(HashMap<String, String> paramsMap, CollectSubtractModelImpl.subtractCollectCallListener callListener);
}
