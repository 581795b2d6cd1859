/*
 * Model contract for downloading offline news lists, with the results passed to
 * onLoadOfflineNewsListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.OfflineNewsModelImpl;

import java.util.HashMap;

/**
 * desc:后台下载文章内容列表
 */

public interface OfflineNewsModel {
    void loadOfflineNews(HashMap<String, String> paramsMap, OfflineNewsModelImpl.onLoadOfflineNewsListener listener);
}
