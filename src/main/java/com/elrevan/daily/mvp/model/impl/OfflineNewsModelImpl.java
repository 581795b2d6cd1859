/*
 * Reads a channel's offline copy of the news list and its banners from two files and hands both
 * lists to the listener on the main thread. File reading and parsing run on a new background
 * thread. A Handler bound to the main Looper then posts either the success callback or a fixed
 * failure message. Work starts only when the map has no "maxid"; with a maxid the call returns
 * without any callback.
 */
package com.elrevan.daily.mvp.model.impl;

import android.os.Handler;
import android.os.Looper;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.model.OfflineNewsModel;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 离线阅读
 *
 */

public class OfflineNewsModelImpl implements OfflineNewsModel {

    /**
     * Used for both root and file names, so tagid 7 gives root "NewList7" with files "NewList7"
     * and "NewList7banner".
     */
    private String FILE_NAME_HEAD = "NewList";
    /**
     * Bound to the main Looper whatever thread builds this object, so every posted callback runs
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadOfflineNews(HashMap<String, String> map, onLoadOfflineNewsListener listener) {
        // Null and empty maxid are both normalised to "".
        String maxid = CheckUtils.isEmptyStr(map.get("maxid")) ? "" : map.get("maxid");
        final String tagid = map.get("tagid");

        //maxid为空时，在子线程中读取离线缓存文件，结果回到主线程回调
        if (CheckUtils.isEmptyStr(maxid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String offlineFilePath = FileCache.getOfflineFileUrl(FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid);
                    String offlineBannerFilePath = FileCache.getOfflineFileUrl(FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid + "banner");
                    // Both reads share one try. A failure on either file, even the banner file,
                    // yields only the failure message, and no list is returned.
                    try {
                        String newsListStr = FileUtils.readDatFile(offlineFilePath);
                        String bannerListStr = FileUtils.readDatFile(offlineBannerFilePath);
                        // These final locals let the parsed lists be captured by the posted
                        // Runnable.
                        final List<NewsItem> fileNewsList = GsonUtil.getListFromJson(newsListStr, NewsItem.class);
                        final List<NewsItem> fileNewsList2 = GsonUtil.getListFromJson(bannerListStr, NewsItem.class);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadOfflineNewsSuccess(fileNewsList, fileNewsList2);
                            }
                        });
                    } catch (IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadOfflineNewsFailure("获取离线阅读失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public interface onLoadOfflineNewsListener {
        void onLoadOfflineNewsSuccess(List<NewsItem> newsList, List<NewsItem> banner);
        void onLoadOfflineNewsFailure(String msg);
    }
}
