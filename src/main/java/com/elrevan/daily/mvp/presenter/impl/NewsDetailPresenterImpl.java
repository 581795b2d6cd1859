/*
 * Drives a news detail screen with two independent loads: the article, reported to NewsDetailView,
 * and a list of recommended items, reported to DetailRecommendView. Each load goes to its own
 * model with this presenter as the listener, and the model answers through onSuccess, onFailure or
 * onLoadRecommendSuccess. Only the article load shows and hides a progress indicator.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.mvp.model.DetailRecommendModel;
import com.elrevan.daily.mvp.model.NewsDetailModel;
import com.elrevan.daily.mvp.model.impl.DetailRecommendImpl;
import com.elrevan.daily.mvp.model.impl.NewsDetailImpl;
import com.elrevan.daily.mvp.presenter.NewsDetailPresenter;
import com.elrevan.daily.mvp.view.DetailRecommendView;
import com.elrevan.daily.mvp.view.NewsDetailView;
import com.elrevan.daily.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsDetailPresenterImpl implements NewsDetailPresenter,
    NewsDetailImpl.OnLoadNewsDetailListener,
	DetailRecommendImpl.OnLoadDetailRecommendListener {
	private NewsDetailView newsDetailView;
	private DetailRecommendView detailRecommendView;
	private NewsDetailModel newsDetailModel;
	private DetailRecommendModel detailRecommendModel;

	public NewsDetailPresenterImpl(NewsDetailView newsDetailView, DetailRecommendView detailRecommendView) {
		this.newsDetailView = newsDetailView;
		this.detailRecommendView = detailRecommendView;
		newsDetailModel = new NewsDetailImpl();
		detailRecommendModel = new DetailRecommendImpl();
	}

	@Override
	public void loadNewsDetail(HashMap<String, Object> params) {
		// Progress is shown before the request so that onSuccess or onFailure can hide it
		// afterwards.
		newsDetailView.showProgress();
		newsDetailModel.loadNewsDetail(params, this);
	}
	
	@Override
	public void loadDetailRecommend(HashMap<String, String> params) {
		// No progress indicator is used for recommendations.
		detailRecommendModel.loadDetailRecommend(params, this);
	}

	@Override
	public void onSuccess(NewsItem newsItem) {
		if (newsItem != null){
			newsDetailView.showNewsDetailContent(newsItem);
		}
		// Runs whether or not an item arrived, so a null result still clears the progress
		// indicator without rendering anything.
		newsDetailView.hideProgress();
	}

	@Override
	public void onFailure(String msg) {
		newsDetailView.hideProgress();
		newsDetailView.showFailureMsg(msg);
	}

	@Override
	public void onLoadRecommendSuccess(ArrayList<RecommendBean> beans) {
		// Lists that CheckUtils.isEmptyList reports as empty are not passed to the view.
		if (!CheckUtils.isEmptyList(beans)){
			detailRecommendView.showDetailRecommend(beans);
		}
	}

}
