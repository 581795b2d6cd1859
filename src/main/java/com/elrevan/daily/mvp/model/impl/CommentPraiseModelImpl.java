/*
 * Sends a comment praise by form POST without reporting back: both callback methods are empty and
 * the method returns nothing.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CommentPraiseModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class CommentPraiseModelImpl implements CommentPraiseModel {
    @Override
    public void uploadCommentPraise(HashMap<String,String>params) {
        uploadCommentPraiseResult(params);

    }

    private void uploadCommentPraiseResult(HashMap<String,String> params) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        // When the network check fails nothing is sent and nothing is retried or queued, so the
        // praise is dropped.
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.post(NetUrls.COMMENT_PRAISE_URL,resultCallback,params);
        }
    }
}
