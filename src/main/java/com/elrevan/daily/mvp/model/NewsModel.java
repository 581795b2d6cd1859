/*
 * Model contract for loading news lists, with the results passed to OnLoadNewsListListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.NewsListModel;

import java.util.HashMap;

public  interface NewsModel {
    void loadNews(HashMap<String, Object> paramsMap, NewsListModel.OnLoadNewsListListener listener);
}
