/*
 * Contract for loading a news list, with a flag that marks whether the load is a refresh.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface NewsListPresenter {
    void loadNews(HashMap<String, Object> map, boolean isRefresh);
}
