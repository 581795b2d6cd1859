/*
 * Declares the comment operations: listing, posting, liking, unliking, replying to and deleting
 * comments. Each takes a HashMap of request parameters and reports its parsed result through a
 * ResultCallback instead of a return value.
 */
package com.elrevan.daily.business.comment.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.comment.bean.AddCommentResultParseBean;
import com.elrevan.daily.business.comment.bean.CommentResultParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface CommentDataSource {

    void commentlist(HashMap paramMap, OkHttpUtils.ResultCallback<CommentResultParseBean> callback);

    void comment(HashMap paramMap, OkHttpUtils.ResultCallback<AddCommentResultParseBean> callback);

    void commentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void cancelCommentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    /**
     * Deprecated; the dialog in this document sends replies through the view model's comment call,
     * adding a parentCommentId.
     */
    @Deprecated
    void replyComment(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void commentDel(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
}
