/*
 * Contract for article calls: like counts, praise lists, paper detail, share info, and approving
 * or cancelling approval. Each method takes a raw map of request values and answers through the
 * typed callback.
 */
package com.elrevan.daily.business.news.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.news.bean.PaperDetailParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface NewsDataSource {

    void getLikeCount(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void getPraiseList(HashMap param, OkHttpUtils.ResultCallback<CommonResultBean> callback);

    /**
     * NewsRemoteSource reads the "id" entry of the map to build the request path.
     */
    void getPaperDetail(HashMap param, OkHttpUtils.ResultCallback<PaperDetailParseBean> callback);

    void getShareInfo(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void cancelApproveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    @Deprecated
    void approveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void approveArticles(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
}
