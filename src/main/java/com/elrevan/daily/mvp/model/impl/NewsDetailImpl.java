/*
 * Loads one article's detail, preferring a local JSON cache file and falling back to a network
 * request. The cache root is "NewsDetail" plus ParamsUtils.obtainWbId(), and the file is named by
 * the request's contentId. If the file exists, reads without error and passes
 * FileUtils.isAvailable, it is parsed and returned directly. Otherwise loadNewsDetailFromNet posts
 * the map, rewrites that same file with the re-serialised NewsItem and then calls the listener.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.NewsDetailModel;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 *
 * 新闻阅读的详情页逻辑处理
 *
 */

public class NewsDetailImpl implements NewsDetailModel {

    private static final String FILE_NAME_HEAD = "NewsDetail";
    /**
     * Freshness window handed to FileUtils.isAvailable; its unit is decided there.
     */
    private static final long AVAILABLETIME = 10;

    @Override
    public void loadNewsDetail(HashMap<String, Object> map, OnLoadNewsDetailListener listener) {
        // A missing contentId becomes the text "null", which then names the cache file.
        String articleId = String.valueOf(map.get("contentId"));
        String result = "";
        final String finalArticleId = "" + articleId;
        // Index 0 is the root suffix and index 1 the file name. The same array goes to the network
        // path, so the saved file lands exactly where this method reads.
        final String[] rootAndName = new String[]{"" + ParamsUtils.obtainWbId(), finalArticleId};
        //拿到缓存文件的实际路径
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD+rootAndName[0], rootAndName[1]);
        File file = new File(filePath);
        //判断文件是否存在
        if (file.isFile()) {
            //读取该路径下的文件，并转换为字符串，然后解析成实体类回调
            try {
                result = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                // A read error abandons the cache. The return stops the cached branch from also
                // calling the listener.
                loadNewsDetailFromNet(map, listener, rootAndName);
                return;
            }
            //判断文件是否有效，无效则联网请求，否则读取本地数据
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadNewsDetailFromNet(map, listener, rootAndName);
            } else {
                // Reached only for a fresh file. A stale file is still read above, but its text is
                // discarded in favour of the network.
                NewsItem newsItem = GsonUtil.gson().fromJson(result, NewsItem.class);
                listener.onSuccess(newsItem);
            }
        }else{
            loadNewsDetailFromNet(map, listener, rootAndName);
        }

    }

    /**
     * 联网请求新闻详情
     */
    private void loadNewsDetailFromNet(HashMap<String, Object> map, final OnLoadNewsDetailListener listener1, final String[] rootAndName) {
        OkHttpUtils.ResultCallback<NewsItem> callback = new OkHttpUtils.ResultCallback<NewsItem>() {

            @Override
            public void onSuccess(NewsItem resultStr) {
                try {
                    //联网成功，更新数据
                    String json=GsonUtil.gson().toJson(resultStr);
                    // The save runs before the listener call. A failed write is only printed
                    // inside saveList, so onSuccess still follows. Any other exception here, such
                    // as one from toJson or the listener, is reported as a data error.
                    saveList(json, FILE_NAME_HEAD+ rootAndName[0], rootAndName[1]);
                    listener1.onSuccess(resultStr);
                } catch (Exception e) {
                    listener1.onFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception ex) {
                listener1.onFailure("加载失败！");
            }
        };
        if(NetCheckUtil.isNetConnected()){
            OkHttpUtils.postJson(NetUrls.CONTENT_DETAIL_URL, callback, map);
        }else{
            listener1.onFailure("没有网络");
        }
    }

    /**
     * Deletes any previous file first and then writes the new JSON. An IOException is printed and
     * swallowed, so the caller is never told the write failed.
     */
    private void saveList(String json,String root,String name){
        String filePathTemp = FileCache.getFileUrl(root, name);

        File file = new File(filePathTemp);
        file.delete();

        try {
            FileUtils.saveJsonStr(filePathTemp, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public interface OnLoadNewsDetailListener {
        void onSuccess(NewsItem newsItem);
        void onFailure(String msg);
    }
}
