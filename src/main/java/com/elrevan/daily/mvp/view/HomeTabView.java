/*
 * Receives either the home-page tab info list or a failure message. It has one success callback
 * and one failure callback, and no progress hooks.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.MainTabInfo;

import java.util.List;

public interface HomeTabView {
    /**
     * 获取主页TAB列表成功
     * @param list
     */
    void getHomeTabDataSuccess(List<MainTabInfo> list);

    /**
     * 获取主页TAB列表失败
     * @param msg
     */
    void getHomeTabDataFailed(String msg);
}
