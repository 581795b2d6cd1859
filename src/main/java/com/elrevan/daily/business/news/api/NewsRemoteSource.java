/*
 * Maps each news call onto an AbstractRemoteSource helper and a NetUrls endpoint. Every call
 * except getPaperDetail goes through postJsonRaw with the caller's map; getPaperDetail instead
 * uses get2 with a path built from the map's "id" value. The caller's map and callback are passed
 * on unchanged.
 */
package com.elrevan.daily.business.news.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.news.bean.PaperDetailParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class NewsRemoteSource extends AbstractRemoteSource implements NewsDataSource {

    @Override
    public void cancelApproveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.CANCEL_APPROVE_ARTICLE, callback, param);
    }

    @Override
    public void approveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.APPROVE_ARTICLE, callback, param);
    }

    @Override
    public void approveArticles(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.APPROVE_ARTICLES, callback, param);
    }

    @Override
    public void getLikeCount(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.GET_LIKE_COUNT, callback, param);
    }

    @Override
    public void getPraiseList(HashMap param, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        postJsonRaw(NetUrls.GET_APPROVE_LIST, callback, param);
    }

    @Override
    public void getPaperDetail(HashMap param, OkHttpUtils.ResultCallback<PaperDetailParseBean> callback) {
        // The id is appended by string concatenation: an id of 42 gives GET_NEWSPAPER_DETAIL
        // followed by "42", and a missing id appends "null". The full map is still passed as well.
        get2(NetUrls.GET_NEWSPAPER_DETAIL + param.get("id"), callback, param);
    }

    @Override
    public void getShareInfo(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.GET_SHARE_INFO, callback, param);
    }
}
