/*
 * Network implementation of the browsing-history contract, where each method posts the caller's
 * parameter map to its own NetUrls address and hands the given callback to an AbstractRemoteSource
 * helper.
 */
package com.elrevan.daily.business.browsehistory.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.browsehistory.bean.BrowseHistoryListResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class BrowseHistoryRemoteSource extends AbstractRemoteSource implements BrowseHistoryDataSource  {
    @Override
    public void getAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BrowseHistoryListResultBean> callback) {
        postJson(NetUrls.GET_ACCESS_LOG, callback, hashMap);
    }

    @Override
    public void addAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJson(NetUrls.ADD_ACCESS_LOG, callback, hashMap);
    }

    @Override
    public void delAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        // Unlike fetching and adding, which use postJson, deleting goes through postJsonRaw.
        postJsonRaw(NetUrls.DEL_ACCESS_LOG, callback, hashMap);
    }
}
