/*
 * Single shared entry point for news calls. getInstance builds the instance lazily on first use,
 * and each method hands its map and callback unchanged to a NewsRemoteSource created in the
 * private constructor, so the choice of source is made in that one line.
 */
package com.elrevan.daily.business.news.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.news.bean.PaperDetailParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class NewsRepository implements NewsDataSource {

    /**
     * Holds the one instance; null until the first getInstance call.
     */
    private static NewsRepository mailRepository;
    /**
     * Typed as the interface, so the forwarding methods depend only on NewsDataSource.
     */
    private NewsDataSource newsDataSource;

    /**
     * Private, so instances come only from getInstance.
     */
    private NewsRepository() {
        newsDataSource = new NewsRemoteSource();
    }

    public static NewsRepository getInstance() {
        if (mailRepository == null)
            mailRepository = new NewsRepository();

        return mailRepository;
    }

    @Override
    public void cancelApproveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        newsDataSource.cancelApproveArticle(param, callback);
    }

    /**
     * Still forwarded even though NewsDataSource marks it deprecated.
     */
    @Override
    public void approveArticle(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        newsDataSource.approveArticle(param, callback);
    }

    @Override
    public void approveArticles(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        newsDataSource.approveArticles(param, callback);
    }

    @Override
    public void getLikeCount(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        newsDataSource.getLikeCount(param, callback);
    }

    @Override
    public void getPraiseList(HashMap param, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        newsDataSource.getPraiseList(param, callback);
    }

    @Override
    public void getPaperDetail(HashMap param, OkHttpUtils.ResultCallback<PaperDetailParseBean> callback) {
        newsDataSource.getPaperDetail(param, callback);
    }

    @Override
    public void getShareInfo(HashMap param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        newsDataSource.getShareInfo(param, callback);
    }
}
