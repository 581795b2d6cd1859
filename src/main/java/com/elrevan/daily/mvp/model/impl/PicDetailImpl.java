/*
 * Loads a picture-news item by content id from a local JSON cache file, from the network, or from
 * both. loadPicDetail reports a cached file at once. When the read fails, no file exists, or the
 * file is no longer fresh, loadPicDetailFromNet posts the request map. On a non-null payload it
 * rewrites the cache through saveList before telling the listener. With a stale cache the listener
 * can therefore get two onSuccess calls: the cached item first, then the fresh one.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.PicDetailResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.PicDetailModel;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class PicDetailImpl implements PicDetailModel {

    private static final String FILE_NAME_HEAD = "PicDetail";
    /**
     * Appended to FILE_NAME_HEAD to form the cache root, so every picture detail shares one root
     * and the files differ only by content id.
     */
    private static final String FILE_NAME_HEAD_ROOT = "file_name_head_root";
    /**
     * Freshness limit passed to FileUtils.isAvailable; its unit is set by that method.
     */
    private static final long AVAILABLETIME = 10;

    public interface OnLoadPicDetailListener {
        void onSuccess(NewsItem newsItem);
        void onFailure(String msg);
    }



    @Override
    public void loadPicDetail(HashMap<String, Object> hashMap, OnLoadPicDetailListener listener) {
        // Needs a "contentId" entry, since a missing key makes toString throw
        // NullPointerException. Example: contentId 42 gives root "PicDetailfile_name_head_root"
        // and file name "42".
        String[] rootAndName = new String[]{FILE_NAME_HEAD_ROOT, hashMap.get("contentId").toString()};
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD + rootAndName[0], rootAndName[1]);
        File file = new File(filePath);
        if (file.isFile()) {
            String fileString = "";
            try {
                fileString = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable cache file is treated like a missing one: it goes straight to the
                // network and skips the freshness check below.
                loadPicDetailFromNet(hashMap, listener, rootAndName);
                return;
            }
            listener.onSuccess(GsonUtil.gson().fromJson(fileString, NewsItem.class));
            // The cached item has already been delivered, so an out-of-date file starts a refresh
            // and the listener may be called a second time.
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadPicDetailFromNet(hashMap, listener, rootAndName);
            }
        } else {
            loadPicDetailFromNet(hashMap, listener, rootAndName);
        }
    }

    private void loadPicDetailFromNet(HashMap<String, Object> hashMap, OnLoadPicDetailListener listener, String[] rootAndName) {
        OkHttpUtils.ResultCallback<PicDetailResultBean> resultCallback = new OkHttpUtils.ResultCallback<PicDetailResultBean>() {
            @Override
            public void onSuccess(PicDetailResultBean response) {
                try {
                    if (response.getData() != null) {
                        // The cache is written before the listener is notified. Any exception from
                        // serialising, saving or the listener itself is caught and becomes a fixed
                        // failure message.
                        saveList(GsonUtil.gson().toJson(response.getData()), FILE_NAME_HEAD + rootAndName[0], rootAndName[1]);
                        listener.onSuccess(response.getData());
                    }
                } catch (Exception e) {
                    listener.onFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("\u52a0\u8f7d\u5931\u8d25\uff01");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // The whole request map, contentId included, is posted as raw JSON to the
            // content-detail endpoint.
            OkHttpUtils.postJsonRaw(NetUrls.CONTENT_DETAIL_URL, resultCallback, hashMap);
        } else {
            listener.onFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
    private void saveList(String json, String root, String name) {
        String filePath = FileCache.getFileUrl(root, name);
        File file = new File(filePath);
        // The old file is removed before the new one is written. A failed save is only logged and
        // may leave no usable cache, so the next load goes to the network.
        file.delete();
        try {
            FileUtils.saveJsonStr(filePath, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
