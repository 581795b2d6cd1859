/*
 * Shared browsing-history repository: getInstance creates it on the first call and returns the
 * same object afterwards, and each operation passes its parameters and callback unchanged to the
 * BrowseHistoryRemoteSource built in the constructor.
 */
package com.elrevan.daily.business.browsehistory.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.browsehistory.bean.BrowseHistoryListResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class BrowseHistoryRepository implements BrowseHistoryDataSource {
    /**
     * Holds the one shared instance; stays null until getInstance is first called.
     */
    private static BrowseHistoryRepository mailRepository;
    private BrowseHistoryDataSource browseHistoryDataSource;

    private BrowseHistoryRepository() {
        browseHistoryDataSource = new BrowseHistoryRemoteSource();
    }

    public static BrowseHistoryRepository getInstance() {
        if (mailRepository == null) {
            mailRepository = new BrowseHistoryRepository();
        }
        return mailRepository;
    }

    /**
     * 拉取浏览历史
     */
    @Deprecated
    @Override
    public void getAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BrowseHistoryListResultBean> callback) {
        // Still forwards to the remote source even though the method is marked deprecated, as does
        // addAccessLog; only delAccessLog below carries no such mark.
        browseHistoryDataSource.getAccessLog(hashMap, callback);
    }

    /**
     * 添加一条浏览历史
     */
    @Deprecated
    @Override
    public void addAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        browseHistoryDataSource.addAccessLog(hashMap, callback);
    }

    /**
     * 删除某条浏览历史
     */
    @Override
    public void delAccessLog(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        browseHistoryDataSource.delAccessLog(hashMap, callback);
    }
}
