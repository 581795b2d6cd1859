/*
 * Contract for loading offline news, with a flag that marks whether the load is a refresh.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface OfflineNewsPresenter {
    void loadOfflineNews(HashMap<String,String>map, boolean isRefresh);
}
