/*
 * Model contract for loading news details, with the result passed to OnLoadNewsDetailListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.NewsDetailImpl;

import java.util.HashMap;

/**
 * desc:新闻详情页模块M
 */

public interface NewsDetailModel {
    void loadNewsDetail(HashMap<String, Object> paramsMap, NewsDetailImpl.OnLoadNewsDetailListener listener);
}
