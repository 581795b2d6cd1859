/*
 * Loads the text edition of a paper for a type and date as a single PaperTextListBean, using a
 * JSON cache file named from tagtype and data. A cached file that reads successfully is parsed and
 * delivered at once. If that file is stale, a network refresh follows, so the listener can receive
 * two successes. The network path form-posts the map, stores the raw body in the same file and
 * passes on the parsed bean. The "PaperList" prefix is shared with PaperListModelImpl, so both
 * classes write under the same root for a given tagtype.
 */
package com.elrevan.daily.mvp.model.impl;

import com.google.gson.Gson;
import com.elrevan.daily.bean.PaperTextListBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.PaperListModel2;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 *
 * 电子报文字版
 *
 */

public class PaperListModelImpl2 implements PaperListModel2 {

    private static final String FILE_NAME_HEAD = "PaperList";
    /**
     * Freshness window handed to FileUtils.isAvailable; its unit is decided there.
     */
    private static final long AVAILABLETIME = 10;

    @Override
    public void loadNews(HashMap<String, String> map, OnLoadListListener listener) {
        String tagtype = map.get("tagtype");
        String data = map.get("data");
        String result = "";
        final String finalTagtype = "" + tagtype;
        //拿到缓存文件的实际路径
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD + finalTagtype, FILE_NAME_HEAD + finalTagtype + data);
        File file = new File(filePath);
        //判断文件是否存在
        if (file.isFile()) {
            //读取该路径下的文件，并转换为字符串
            try {
                result = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                // The return keeps the cached branch from also calling the listener.
                loadFromNet(map, listener, finalTagtype, data);
                return;
            }
            // This parse sits outside any try. Gson returns null for an empty file, and that null
            // is passed straight to the listener.
            PaperTextListBean paperTextListBean = new Gson().fromJson(result, PaperTextListBean.class);
            //先回调缓存数据
            listener.onPaperListSuccess(paperTextListBean);
            //判断文件是否有效，无效则联网请求
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadFromNet(map, listener, finalTagtype, data);
            }
        } else {
            loadFromNet(map, listener, finalTagtype, data);
        }
    }

    private void loadFromNet(HashMap<String, String> map, final OnLoadListListener listener1, final String finalTagtype, final String finalData) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                try {
                    // If parsing throws, the save is skipped and the data-error message is sent.
                    PaperTextListBean paperTextListBean = new Gson().fromJson(resultStr, PaperTextListBean.class);

                    //联网成功，更新数据
                    saveList(resultStr, FILE_NAME_HEAD + finalTagtype, FILE_NAME_HEAD + finalTagtype + finalData);
                    listener1.onPaperListSuccess(paperTextListBean);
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
            // Sent as a form post of the caller's map.
            OkHttpUtils.post(NetUrls.NEW_PAPER_LIST_URL, callback, map);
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
     * onPaperListSuccess may fire twice per load: once for cached data and once for refreshed
     * data.
     */
    public interface OnLoadListListener {
        void onPaperListSuccess(PaperTextListBean paperTextListBean);
        void onPaperListFailure(String msg);
    }
}
