/*
 * Loads offline news: loadOfflineNews records the refresh flag and forwards the details to
 * OfflineNewsModelImpl with this presenter as listener, and onLoadOfflineNewsSuccess uses that
 * flag to either refresh the view with both the list and the top news or add only the list.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.model.OfflineNewsModel;
import com.elrevan.daily.mvp.model.impl.OfflineNewsModelImpl;
import com.elrevan.daily.mvp.presenter.OfflineNewsPresenter;
import com.elrevan.daily.mvp.view.OfflineNewsListView;

import java.util.HashMap;
import java.util.List;

public class OfflineNewsPresenterImpl implements OfflineNewsPresenter,OfflineNewsModelImpl.onLoadOfflineNewsListener{
	private OfflineNewsModel offlineNewsModel = new OfflineNewsModelImpl();
	private OfflineNewsListView offlineNewsListView;
	/**
	 * Set on each request and read only by the success callback; the failure path does not consult
	 * it.
	 */
	private boolean isRefresh;

	public OfflineNewsPresenterImpl(OfflineNewsListView offlineNewsListView){
		this.offlineNewsListView = offlineNewsListView;
	}

	@Override
	public void loadOfflineNews(HashMap<String, String> details, boolean isRefresh) {
		this.isRefresh = isRefresh;
		offlineNewsModel.loadOfflineNews(details,this);

	}

	@Override
	public void onLoadOfflineNewsSuccess(List<NewsItem> listNews, List<NewsItem> topNews) {
		if (isRefresh){
			offlineNewsListView.refreshOfflineNews(listNews,topNews);
		}else {
			// On append, topNews is not passed to the view.
			offlineNewsListView.addOfflineNews(listNews);
		}
	}

	@Override
	public void onLoadOfflineNewsFailure(String msg) {
		offlineNewsListView.showLoadOfflineNewsFail(msg);
	}
}
