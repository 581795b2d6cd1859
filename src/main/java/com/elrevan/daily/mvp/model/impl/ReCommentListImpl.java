/*
 * Fetches the replies to a comment from the network with no caching. loadReCommentList only
 * delegates to loadReCommentListFromNet, which posts the parameter map. The raw string response is
 * turned into a list by GsonUtil.getNewComment.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.ReCommentListModel;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ReCommentListImpl implements ReCommentListModel {


    public interface onLoadReCommentListListener {
        void onLoadReCommentSuccess(ArrayList<CommentListBean> reCommentBeanArrayList);
        void onLoadReCommentFailure(String msg);
    }

    @Override
    public void loadReCommentList(HashMap<String, String> hashMap, onLoadReCommentListListener listener) {
        loadReCommentListFromNet(hashMap, listener);
    }

    private void loadReCommentListFromNet(HashMap<String, String> hashMap, onLoadReCommentListListener listener) {
        // The response is taken as a raw string because parsing is left to GsonUtil.getNewComment
        // rather than to the HTTP layer.
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A parse exception, or one thrown by the success callback itself, is caught
                    // and reported through the failure method with a fixed message.
                    ArrayList<CommentListBean> reCommentBeans = GsonUtil.getNewComment(response);
                    listener.onLoadReCommentSuccess(reCommentBeans);
                } catch (Exception e) {
                    listener.onLoadReCommentFailure("\u6570\u636e\u5f02\u5e38");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors are reduced to a fixed text; the exception's details are not
                // passed on.
                listener.onLoadReCommentFailure("\u52a0\u8f7d\u5931\u8d25");
            }
        };

        // Without a connection no request is sent, and the listener gets a fixed message at once,
        // inside this call.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post(NetUrls.RE_COMMENT_LIST_URL, resultCallback, hashMap);
        } else {
            listener.onLoadReCommentFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
