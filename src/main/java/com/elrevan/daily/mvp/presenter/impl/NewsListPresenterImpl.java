/*
 * Loads news items through NewsListModel and, depending on the refresh flag given with the
 * request, either replaces the view's content together with the top news or appends only the
 * regular items. Status codes and failure messages from the model are passed straight to the view.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.model.NewsModel;
import com.elrevan.daily.mvp.model.impl.NewsListModel;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.view.NewsListView;

import java.util.HashMap;
import java.util.List;

public class NewsListPresenterImpl implements NewsListPresenter,
	NewsListModel.OnLoadNewsListListener{
	
	private NewsListView mnNewsListView;
	private NewsModel newsListModel = new NewsListModel();
	/**
	 * Mode of the latest loadNews call, read later by onSuccess; an answer arriving after a newer
	 * request is handled under the newer mode.
	 */
	private boolean _isRefresh;
	public NewsListPresenterImpl(NewsListView mnNewsListView) {
		this.mnNewsListView = mnNewsListView;
	}
	
	@Override
	public void loadNews(HashMap<String, Object> params, boolean isRefresh) {
		this._isRefresh = isRefresh;
		newsListModel.loadNews(params, this);

	}

	@Override
	public void onSuccess(List<NewsItem> listNews, List<NewsItem> topNews) {
		if (_isRefresh){
			mnNewsListView.refreshNews(listNews, topNews);
		} else {
			// When appending, topNews is not used.
			mnNewsListView.addNews(listNews);
		}
	}

	@Override
	public void onReturnStatuesData(int state, int error) {
		mnNewsListView.onReturnStatuesData(state, error);
	}
	@Override
	public void onFailure(String msg) {
		mnNewsListView.showLoadFailMsg(msg);
	}
}
