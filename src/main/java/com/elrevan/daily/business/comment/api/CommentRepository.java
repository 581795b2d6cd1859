/*
 * Shared entry point for comment requests, created on the first getInstance call. It forwards
 * every call unchanged to a CommentRemoteSource built in its private constructor. Callers hold
 * only this repository, so changing which data source is built touches the constructor alone and
 * not the forwarding methods.
 */
package com.elrevan.daily.business.comment.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.comment.bean.AddCommentResultParseBean;
import com.elrevan.daily.business.comment.bean.CommentResultParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class CommentRepository implements CommentDataSource {

    /**
     * Single shared instance, assigned on the first getInstance call and never cleared here.
     */
    private static CommentRepository mailRepository;

    /**
     * Delegate that performs the real requests; assigned once in the constructor.
     */
    private CommentDataSource commentDataSource;

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private CommentRepository(){
        commentDataSource = new CommentRemoteSource();
    }

    public static CommentRepository getInstance() {
        if (mailRepository == null) {
            mailRepository = new CommentRepository();
        }
        return mailRepository;
    }

    @Override
    public void commentlist(HashMap paramMap, OkHttpUtils.ResultCallback<CommentResultParseBean> callback) {
        commentDataSource.commentlist(paramMap,callback);
    }

    @Override
    public void comment(HashMap paramMap, OkHttpUtils.ResultCallback<AddCommentResultParseBean> callback) {
        commentDataSource.comment(paramMap,callback);
    }

    @Override
    public void commentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
           commentDataSource.commentSupport(paramMap,callback);
    }

    @Override
    public void cancelCommentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
           commentDataSource.cancelCommentSupport(paramMap,callback);
    }

    @Override
    @Deprecated
    public void replyComment(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        commentDataSource.replyComment(paramMap,callback);
    }

    @Override
    public void commentDel(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
                 commentDataSource.commentDel(paramMap,callback);
    }
}
