/*
 * Fetches newspaper page images for a date and paper name straight from the network; no cached
 * data is read here. A "coords" entry of "1" is added to the request map, which is then posted as
 * raw JSON. A response with at least one data item is passed on as a new ArrayList. With two or
 * more items it is also written to a cache file keyed by paper name and date. An empty or missing
 * list is reported with the server message for a non-zero code, or with a no-data message for code
 * 0.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.business.paper.bean.PaperResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.PaperModel;
import com.elrevan.daily.utils.CheckUtils;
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
 * 电子报图片版
 *
 */

public class PaperModelImpl implements PaperModel {
    private static final String FILE_NAME_HEAD = "PaperPages";
    private static final long AVAILABLETIME = 10;

    @Override
    public void loadPaperPages(HashMap<String, Object> map, OnLoadPaperPagesListener listener) {
        String date = String.valueOf(map.get("paperDate"));
        date = CheckUtils.isEmptyStr(date) ? "" : String.valueOf(map.get("paperDate"));
        // A missing paperName becomes the text "null" inside the cache names.
        String tagType = String.valueOf(map.get("paperName"));
        loadPaperFromNet(map, tagType, date, listener);
    }

    /**
     * 从网络请求
     */
    private void loadPaperFromNet(HashMap<String, Object> map, final String tagType, final String date, final OnLoadPaperPagesListener listener1) {
        OkHttpUtils.ResultCallback<PaperResultBean> callback = new OkHttpUtils.ResultCallback<PaperResultBean>() {

            @Override
            public void onSuccess(PaperResultBean resultBean) {
                try {
                    // A null bean falls to the else branch. There getCode throws, and the catch
                    // sends the data-error message.
                    if(resultBean!=null && resultBean.getData() != null && resultBean.getData().size() > 0) {
                        // A single-item result is delivered but not saved.
                        if (resultBean.getData().size() >= 2) {
                            String json=GsonUtil.gson().toJson(resultBean.getData());
                            saveList(json, FILE_NAME_HEAD + tagType, FILE_NAME_HEAD + tagType + date);
                        }
                        // The items are copied into a new ArrayList to match the listener's
                        // parameter type.
                        listener1.onSuccess(new ArrayList<PaperImage>(resultBean.getData()));
                    }else{
                        if(resultBean.getCode()!=0){
                            listener1.onFailure(resultBean.getMsg());
                        }else{
                            listener1.onFailure("当前日期暂无数据");
                        }
                    }
                }catch (Exception e){
                    listener1.onFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception ex) {
                // Passes the exception's own message, which can be null.
                listener1.onFailure(ex.getMessage());
            }
        };

        if(NetCheckUtil.isNetConnected()){
            // Written into the caller's map, so the entry stays there after this call.
            map.put("coords", "1");

            OkHttpUtils.postJsonRaw(NetUrls.GET_NEWSPAPERS, callback, map);
        }else{
            listener1.onFailure("没有网络");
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
     * Receives the page images or a message, which may come from the server, a fixed text or an
     * exception.
     */
    public interface OnLoadPaperPagesListener {
        void onSuccess(ArrayList<PaperImage> paperImages);
        void onFailure(String msg);
    }
}
