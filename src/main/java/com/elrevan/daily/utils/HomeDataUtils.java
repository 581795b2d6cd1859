/*
 * A lazily made singleton that caches the home tab list after the first successful fetch from
 * HomeTabModelImpl. Later calls with a non-empty cache get the result at once. A failure calls
 * onFail and then retries while retryCount is below 2. retryCount is raised after the retry call,
 * is never reset and is shared by all calls, so after two failures no later request in the process
 * is retried.
 */
package com.elrevan.daily.utils;

import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.http.GeneralCallback;
import com.elrevan.daily.mvp.model.impl.HomeTabModelImpl;

import java.util.List;

/**
 * 通过此类获取 Home的数据
 */
public class HomeDataUtils  {

    private static HomeDataUtils instance;
    private List<MainTabInfo> mMainTabInfoList;
    private int retryCount;

    private HomeDataUtils(){

    }
    /**
     * Not synchronized; the instance is created on the first call.
     */
    public static HomeDataUtils getInstance() {
        if (instance == null){
            instance = new HomeDataUtils();
        }
        return instance;
    }

    public void getHomeTabDataList(final GeneralCallback<List<MainTabInfo>> callback){
        // An empty list counts as not cached, so it is fetched again.
        if (mMainTabInfoList!= null && mMainTabInfoList.size() > 0){
            callback.onSuccess(mMainTabInfoList);
            return;
        }

        final HomeTabModelImpl homeTabModel = new HomeTabModelImpl();
        homeTabModel.getHomeTabData(null, new GeneralCallback<List<MainTabInfo>>() {
            @Override
            public void onSuccess(List<MainTabInfo> result) {
                // The cache is set only here, so calls made before the first success each start
                // their own fetch.
                mMainTabInfoList = result;
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String errMsg) {
                // The caller is told of every failure, so one request can see onFail before a
                // retry brings onSuccess.
                callback.onFail(code, errMsg);
                if (retryCount < 2){
                    getHomeTabDataList(callback);
                }
                retryCount = retryCount + 1;
            }
        });
    }


}
