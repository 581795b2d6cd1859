/*
 * Serves as the shared entry point for home data, forwarding every call to the remote source
 * except the newspaper list. The newspaper list is tried from the file cache first, and an empty
 * result or a read failure falls back to the network. Only the empty-cache path writes a
 * successful network reply back to the cache, in the background. The single instance is created
 * lazily by getInstance and keeps both sources for its lifetime.
 */
package com.elrevan.daily.business.home.api;

import android.text.TextUtils;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.ChannelListParseBean;
import com.elrevan.daily.business.home.bean.HomeControllerParseBean;
import com.elrevan.daily.business.home.bean.NewsResultParseBean;
import com.elrevan.daily.business.home.bean.SearchAssociateParseBean;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.HashMap;
import java.util.List;

public class HomeRepository implements HomeDataSource {

    /**
     * Network-backed source, used by every operation.
     */
    private HomeDataSource homeDataSource;
    /**
     * Cache-backed source, consulted only by getNewspaperList.
     */
    private HomeDataSource homeLocalDataSource;

    private static HomeRepository mailRepository;

    private HomeRepository() {
        homeDataSource = new HomeRemoteSource();
        homeLocalDataSource = new HomeLocalSource();
    }

    public static HomeRepository getInstance() {
        // Created on the first call; later calls reuse the same instance and so the same two
        // sources.
        if (mailRepository == null) {
            mailRepository = new HomeRepository();
        }
        return mailRepository;
    }


    @Override
    public void getTagList(OkHttpUtils.ResultCallback<ChannelListParseBean> callback) {
        homeDataSource.getTagList(callback);
    }

    @Override
    public void getlist(HashMap paramsMap, OkHttpUtils.ResultCallback<List<NewsItem>> callback) {
        homeDataSource.getlist(paramsMap, callback);
    }

    @Override
    public void highSearchList(HashMap paramsMap, OkHttpUtils.ResultCallback<NewsResultParseBean> callback) {
        homeDataSource.highSearchList(paramsMap, callback);
    }

    @Override
    public void getAppStyleConfig(HashMap paramsMap, OkHttpUtils.ResultCallback<List<AppStyleConfigBean>> callback) {
        homeDataSource.getAppStyleConfig(paramsMap, callback);
    }

    @Override
    public void supportnews(HashMap articleInfoMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        homeDataSource.supportnews(articleInfoMap, callback);
    }

    @Override
    public void getNewspaperList(final HashMap hashMap, final OkHttpUtils.ResultCallback<String> callback) {
        // The cache is always asked first, and its callback decides whether the network is needed.
        // For example, an accepted cache file gives the caller the stored text with no request,
        // while a missing file gives "" and triggers the fetch.
        homeLocalDataSource.getNewspaperList(hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // TextUtils.isEmpty treats both null and "" as a cache miss.
                if (TextUtils.isEmpty(response)) {
                    homeDataSource.getNewspaperList(hashMap, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(final String response) {
                            // The caller gets the reply before the save is scheduled, so it does
                            // not wait on disk writes.
                            callback.onSuccess(response);
                            AsyncUtils.asyncSaveData(new AsyncCallback() {
                                @Override
                                public Object onPreTask() {
                                    // Saved under the same cache name and ParamsUtils.obtainWbId()
                                    // key that HomeLocalSource reads, so the next call can be
                                    // served locally.
                                    FileUtils.saveList(response, "home_jb_tab_data_cache", ParamsUtils.obtainWbId() + "");
                                    return null;
                                }

                                // Save outcomes are ignored; if nothing is written, the next call
                                // simply fetches from the network again.
                                @Override
                                public void onSuccess(Object object) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception e) {
                            callback.onFailure(e);
                        }
                    });
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // After a cache read error the network reply is passed on but not saved, unlike
                // the empty-cache path.
                homeDataSource.getNewspaperList(hashMap, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A network failure here replaces the earlier read error; only this latest
                        // exception reaches the caller.
                        callback.onFailure(e);
                    }
                });
            }
        });

    }

    @Override
    public void getHomeController(HashMap paramsMap, OkHttpUtils.ResultCallback<HomeControllerParseBean> callback) {
        homeDataSource.getHomeController(paramsMap, callback);
    }

    @Override
    public void getAssociateList(HashMap paramsMap, OkHttpUtils.ResultCallback<SearchAssociateParseBean> callback) {
        homeDataSource.getAssociateList(paramsMap, callback);
    }
}
