/*
 * Model contract for searching news, where an isLoadMore flag is passed with the parameters and
 * the results go to OnLoadNewsListListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SearchModelImpl;

import java.util.HashMap;

public interface SearchModel {
    void searchForNews(HashMap<String, Object> paramsMap , boolean isLoadMore, SearchModelImpl.OnLoadNewsListListener listener);
}
