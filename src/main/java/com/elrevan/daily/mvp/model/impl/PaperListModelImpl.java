/*
 * Loads a page of article items for a paper type and date, using a JSON cache file named from
 * tagtype, data and pagenum. When the cached file reads successfully, its items go to the listener
 * at once. If that file is stale, a network load follows, so the listener can get
 * onPaperListSuccess twice for one call: cached data first, then fresh. A missing or unreadable
 * file goes straight to the network. The network path form-posts the map, writes the raw response
 * body to the same file and passes on the parsed list.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.PaperListModel;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 文章列表的逻辑处理
 *
 */

public class PaperListModelImpl implements PaperListModel {

    private static final String FILE_NAME_HEAD = "PaperList";
    /**
     * Freshness window handed to FileUtils.isAvailable; its unit is decided there.
     */
    private static final long AVAILABLETIME = 10;

    @Override
    public void loadNews(HashMap<String, String> map, OnLoadListListener listener) {
        String tagtype = map.get("tagtype");
        String data = map.get("data");
        String pagenum = map.get("pagenum");
        String result = "";
        final String finalTagtype = "" + tagtype;
        //拿到缓存文件的实际路径
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD + finalTagtype, FILE_NAME_HEAD + finalTagtype + data + pagenum);
        File file = new File(filePath);
        //判断文件是否存在
        if (file.isFile()) {
            //读取该路径下的文件，并转换为字符串
            try {
                result = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                // The return keeps the cached branch from also calling the listener.
                loadFromNet(map, listener, finalTagtype, data, pagenum);
                return;
            }
            ArrayList<NewsItem> newsItems = GsonUtil.getListFromJson(result, NewsItem.class);
            //先回调缓存数据
            listener.onPaperListSuccess(newsItems);
            //判断文件是否有效，无效则联网请求
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadFromNet(map, listener, finalTagtype, data, pagenum);
            }
        } else {
            loadFromNet(map, listener, finalTagtype, data, pagenum);
        }
    }

    private void loadFromNet(HashMap<String, String> map, final OnLoadListListener listener1, final String finalTagtype, final String finalData, final String finalPagenum) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                try {
                    // If parsing throws, the save is skipped and the data-error message is sent
                    // instead.
                    ArrayList<NewsItem> newsList = GsonUtil.getListFromJson(resultStr, NewsItem.class);

                    //联网成功，更新数据
                    saveList(resultStr, FILE_NAME_HEAD + finalTagtype, FILE_NAME_HEAD + finalTagtype + finalData + finalPagenum);
                    listener1.onPaperListSuccess(newsList);
                } catch (Exception e) {
                    listener1.onPaperListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception ex) {
                listener1.onPaperListFailure("加载失败！");
            }
        };
        if(NetCheckUtil.isNetConnected()){
            // Sent as a form post, unlike the raw JSON posts used elsewhere.
            OkHttpUtils.post(NetUrls.PAPER_LIST_URL, callback, map);
        }else{
            listener1.onPaperListFailure("没有网络");
        }
    }

    /**
     * Deletes the old file, then writes the JSON. An IOException is printed and swallowed.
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

    /**
     * onPaperListSuccess may be called twice per load: once for cached items and once after a
     * refresh.
     */
    public interface OnLoadListListener {
        void onPaperListSuccess(ArrayList<NewsItem> newsItems);
        void onPaperListFailure(String msg);
    }
}
