/*
 * Model contract for loading the favourites list, with the results delivered to
 * CollectListLoadListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CollectListModelImpl;

import java.util.HashMap;

/**
 * desc:获取收藏列表Model
 */

public interface CollectListModel {
    void getCollectList(HashMap<String, String> paramsMap, CollectListModelImpl.CollectListLoadListener listener);
}
