/*
 * Runs news searches: searchForNews forwards the parameters and the load flag to SearchModelImpl
 * with this presenter as listener and records whether the query is a new search; the success
 * callback then either replaces the view's results or appends to them, and a failure shows its
 * message.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.mvp.model.SearchModel;
import com.elrevan.daily.mvp.model.impl.SearchModelImpl;
import com.elrevan.daily.mvp.presenter.SearchPresenter;
import com.elrevan.daily.mvp.view.SearchListView;

import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl implements SearchPresenter,
	SearchModelImpl.OnLoadNewsListListener {
	
	private SearchListView mSearchListView;
	private SearchModel searchModel = new SearchModelImpl();
	/**
	 * True makes onSuccess replace the results via the view's searchForNews; false appends them
	 * via addNews.
	 */
	private boolean _isNewSearch;

	public SearchPresenterImpl(SearchListView mSearchListView) {
		this.mSearchListView = mSearchListView;
	}

	@Override	
	public void searchForNews(HashMap<String, Object> params, boolean isLoad, boolean isNewSearch) {
		searchModel.searchForNews(params, isLoad,this);
		_isNewSearch = isNewSearch;
	}

	@Override
	public void onSuccess(List<SearchListEntry> listNews) {
		if (_isNewSearch){
			mSearchListView.searchForNews(listNews);
		} else {
			mSearchListView.addNews(listNews);
		}
	}

	@Override
	public void onFailure(String msg) {
		mSearchListView.showLoadFailMsg(msg);
	}
}
