/*
 * Contract for three browsing-history operations, fetching the history list, adding one entry and
 * deleting one; each takes a raw map of request parameters and reports its result through the
 * callback instead of returning it.
 */
package com.elrevan.daily.business.browsehistory.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.browsehistory.bean.BrowseHistoryListResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface BrowseHistoryDataSource {
    /**
     * 拉取浏览历史
     */
    void getAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BrowseHistoryListResultBean> callback);

    /**
     * 添加一条浏览历史
     */
    void addAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    /**
     * 删除某条浏览历史
     */
    void delAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
}
