/*
 * Model contract for adding a favourite from string parameters, with the outcome reported to
 * addCollectCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CollectAddModelImpl;

import java.util.HashMap;

/**
 * desc:用户收藏点赞Model
 */

public interface CollectAddModel {
    void addCollect(HashMap<String, String> paramsMap, CollectAddModelImpl.addCollectCallListener callListener);
}
