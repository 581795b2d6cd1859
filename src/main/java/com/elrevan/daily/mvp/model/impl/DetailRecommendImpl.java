/*
 * Loads recommended items by form POST and parses the reply into RecommendBean objects. The
 * listener has only a success method, so parse errors, transport failures and a missing network
 * all end with no callback.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.DetailRecommendModel;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailRecommendImpl implements DetailRecommendModel {

    @Override
    public void loadDetailRecommend(HashMap<String, String> params, OnLoadDetailRecommendListener listener) {
        loadDetailRecommendFromNet(params,listener);
    }

    private void loadDetailRecommendFromNet(HashMap<String, String> params, final OnLoadDetailRecommendListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // If parsing or the listener throws, the exception is caught and dropped.
                    ArrayList<RecommendBean> recommendlist = GsonUtil.getListFromJson(response,RecommendBean.class);
                    listener.onLoadRecommendSuccess(recommendlist);
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Exception e) {

            }
        };

        if(NetCheckUtil.isNetConnected()){
            // Unlike the favourites calls, no sign is added here; the params are sent as given.
            OkHttpUtils.post(NetUrls.TEXT_ABOUT_LIST_URL,resultCallback,params);
        }
    }



    public interface OnLoadDetailRecommendListener{
        void onLoadRecommendSuccess(ArrayList<RecommendBean> detailRecommend);
    }
}
