/*
 * Implements every comment operation as one JSON POST to a fixed NetUrls endpoint. The caller's
 * map and callback go straight to the inherited post helpers, so building the request and
 * delivering the callback happen there. Each operation goes through postJsonRaw except the
 * deprecated reply, which goes through postJson.
 */
package com.elrevan.daily.business.comment.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.comment.bean.AddCommentResultParseBean;
import com.elrevan.daily.business.comment.bean.CommentResultParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class CommentRemoteSource extends AbstractRemoteSource implements CommentDataSource {


    @Override
    public void commentlist(HashMap paramMap, OkHttpUtils.ResultCallback<CommentResultParseBean> callback) {
           // The map is sent as given; paging keys such as current and size must already be in it,
           // as the dialog's getCommonParamMap supplies them.
           postJsonRaw(NetUrls.COMMENT_LIST_URL, callback, paramMap);
    }

    @Override
    public void comment(HashMap paramMap, OkHttpUtils.ResultCallback<AddCommentResultParseBean> callback) {
           postJsonRaw(NetUrls.UPLOAD_COMMENT_URL,callback,paramMap);
    }

    @Override
    public void commentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.COMMENT_PRAISE_URL,callback,paramMap);
    }

    @Override
    public void cancelCommentSupport(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.COMMENT_CANCEL_PRAISE_URL,callback,paramMap);
    }

    @Override
    public void replyComment(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJson(NetUrls.REPLY_COMMENT,callback,paramMap);
    }

    @Override
    public void commentDel(HashMap paramMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
         postJsonRaw(NetUrls.DEL_COMMENT,callback,paramMap);
    }
}
