/*
 * Loads a topic's article list by content id. It serves a cached JSON file first and refreshes
 * from the network with a GET when no file exists or the cached one is no longer fresh. Cached
 * data is reported at once; a stale file then triggers loadTopicFromNet. That method rewrites the
 * cache through saveList and notifies the listener again, so one call can give a cached answer
 * followed by a fresh one.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.business.topic.bean.TopicDetailParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.TopicModel;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class TopicImpl implements TopicModel {


    /**
     * Serves as both the cache root and the prefix of each file name.
     */
    private static final String FILE_NAME_HEAD = "Topic";
    /**
     * Freshness limit handed to FileUtils.isAvailable; its unit is set by that method.
     */
    private static final long AVAILABLETIME = 10;

    public interface OnLoadTopicListener {
        void onSuccess(TopicListBean topicListBean);
        void onFailure(String msg);
    }

    @Override
    public void loadTopic(HashMap<String, Object> hashMap, OnLoadTopicListener listener) {
        String filekey = hashMap.get("contentId").toString();
        // Example: contentId 7 gives root "Topic" and file name "Topic7". The network callback
        // rebuilds the same name, so its save overwrites this file.
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD, FILE_NAME_HEAD + filekey);
        File file = new File(filePath);
        if (file.isFile()) {
            String fileString = "";
            try {
                fileString = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                // A read error does not go straight to the network: fileString stays empty and the
                // failure branch below runs.
                e.printStackTrace();
            }
            // An empty read is reported as a failure. The freshness check still runs afterwards
            // and can follow that failure with a network success.
            if (!CheckUtils.isEmptyStr(fileString)) {
                listener.onSuccess(GsonUtil.gson().fromJson(fileString, TopicListBean.class));
            } else {
                listener.onFailure("\u83b7\u53d6\u6587\u7ae0\u5931\u8d25");
            }
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadTopicFromNet(hashMap, filekey, listener);
            }
        } else {
            loadTopicFromNet(hashMap, filekey, listener);
        }
    }

    private void loadTopicFromNet(HashMap<String, Object> hashMap, String filekey, OnLoadTopicListener listener) {
        OkHttpUtils.ResultCallback<TopicDetailParseBean> resultCallback = new OkHttpUtils.ResultCallback<TopicDetailParseBean>() {
            @Override
            public void onSuccess(TopicDetailParseBean response) {
                try {
                    // Null data is not cached, but onSuccess is still called with null, so
                    // listeners must accept a null TopicListBean.
                    if (response.getData() != null) {
                        saveList(GsonUtil.gson().toJson(response.getData()), FILE_NAME_HEAD + filekey);
                    }
                    listener.onSuccess(response.getData());
                } catch (Exception e) {
                    // Catches exceptions from saving, from serialising and from the listener's
                    // success callback.
                    listener.onFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("\u52a0\u8f7d\u5931\u8d25\uff01");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.get(NetUrls.TOPIC_LIST_URL, resultCallback, hashMap);
        } else {
            listener.onFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }

    private void saveList(String json, String name) {
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD, name);
        File file = new File(filePath);
        // The old file is deleted first, so a failed save can leave no usable cache and the next
        // load goes to the network.
        file.delete();
        try {
            FileUtils.saveJsonStr(filePath, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
