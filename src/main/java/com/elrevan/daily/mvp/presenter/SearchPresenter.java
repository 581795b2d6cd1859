package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

/**
 * Contract for a news search, with separate flags for refresh requests and load-more requests.
 */
public interface SearchPresenter {
    void searchForNews(HashMap<String,Object> map, boolean isRefresh, boolean isLoadMore);
}
