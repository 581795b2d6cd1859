/*
 * Model contract for loading the recommended list on a detail page, with the results delivered to
 * OnLoadDetailRecommendListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.DetailRecommendImpl;

import java.util.HashMap;

/**
 * desc:根据tag_id获取内容列表（详情页推荐列表）
 */

public interface DetailRecommendModel {
    void  loadDetailRecommend(HashMap<String, String> paramsMap, DetailRecommendImpl.OnLoadDetailRecommendListener listener);
}
