/*
 * Loads comments with a form POST and converts the reply with GsonUtil.getNewComment into a list
 * of CommentListBean. The public method only delegates to the private network method. Results come
 * back through a listener with separate success and failure methods.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CommentListModel;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentListImpl implements CommentListModel {

    @Override
    public void loadCommentList(HashMap<String, String> params, OnLoadCommentListListener listener) {
        loadCommentListFromNet(params,listener);
    }

    private void loadCommentListFromNet(HashMap<String, String> params, final OnLoadCommentListListener listener){
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    // Any exception from the conversion, or one thrown by the listener's
                    // onSuccess, is caught here, so onFailure can follow an onSuccess that already
                    // ran.
                    ArrayList<CommentListBean> commentlist = GsonUtil.getNewComment(response);
                    listener.onSuccess(commentlist);
                }catch (Exception e){
                    listener.onFailure("数据异常！");
                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败！");
            }
        };
        // When offline, no request is sent and the failure message arrives synchronously, before
        // this method returns.
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.post(NetUrls.COMMENT_LIST_URL,resultCallback,params);
        }else {
            listener.onFailure("没有网络");
        }
    }

    public interface OnLoadCommentListListener{
        void onFailure(String error);
        void onSuccess(ArrayList<CommentListBean> commentlist);
    }

}
