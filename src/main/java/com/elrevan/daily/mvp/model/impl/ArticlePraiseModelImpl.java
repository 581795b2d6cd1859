/*
 * Sends an article praise as a form POST and reports nothing back: both callback methods are empty
 * and the public method returns nothing.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.ArticlePraiseModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class ArticlePraiseModelImpl implements ArticlePraiseModel {


    @Override
    public void uploadArticlePraise(HashMap<String,String>params) {
        uploadArticlePraiseResult(params);

    }

    private void uploadArticlePraiseResult(HashMap<String,String> params){
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Exception e) {


            }
        };
        // When the network check fails no request is made and nothing is kept for later, so the
        // praise is dropped without any signal to the caller.
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.post(NetUrls.ARTICLE_PRAISE_URL,resultCallback,params);
        }
    }
}
