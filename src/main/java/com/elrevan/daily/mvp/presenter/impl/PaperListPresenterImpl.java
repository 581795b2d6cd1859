/*
 * Adapts a paper-list model to the generic NewsListView: loadNews forwards the map to
 * PaperListModelImpl with itself as listener, and each successful result is shown through
 * refreshNews, so every load replaces the view's content rather than appending.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.model.PaperListModel;
import com.elrevan.daily.mvp.model.impl.PaperListModelImpl;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.view.NewsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperListPresenterImpl implements NewsListPresenter, PaperListModelImpl.OnLoadListListener {
	
	private NewsListView mnNewsListView;
	private PaperListModel paperListModel = new PaperListModelImpl();

	public PaperListPresenterImpl(NewsListView mnNewsListView) {
		this.mnNewsListView = mnNewsListView;
	}

	@Override
	public void loadNews(HashMap map, boolean isTop) {
		// The map goes to the model as is; isTop is not forwarded.
		paperListModel.loadNews(map, this);
	}

	@Override
	public void onPaperListSuccess(ArrayList<NewsItem> listNews) {
		// The top-news argument is null here, as this model returns only one list.
		mnNewsListView.refreshNews(listNews, null);
	}

	@Override
	public void onPaperListFailure(String msg) {
		mnNewsListView.showLoadFailMsg(msg);
	}
}
