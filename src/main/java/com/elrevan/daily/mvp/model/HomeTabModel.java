/*
 * Model contract that loads home tabs from string parameters and returns a list of MainTabInfo
 * through a GeneralCallback.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.http.GeneralCallback;

import java.util.HashMap;
import java.util.List;

public interface HomeTabModel {
    void getHomeTabData(HashMap<String, String> paramsMap, GeneralCallback<List<MainTabInfo>> resultCallback);
}
