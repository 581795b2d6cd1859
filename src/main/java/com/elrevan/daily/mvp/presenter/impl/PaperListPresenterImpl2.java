/*
 * Loads a paper text list: the map goes to PaperListModelImpl2 with this presenter as listener,
 * the whole PaperTextListBean from a success is handed to the view's addNews, and a failure
 * message goes to showLoadFailMsg.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.PaperTextListBean;
import com.elrevan.daily.mvp.model.PaperListModel2;
import com.elrevan.daily.mvp.model.impl.PaperListModelImpl2;
import com.elrevan.daily.mvp.presenter.PaperListPresenter;
import com.elrevan.daily.mvp.view.PaperListView;

import java.util.HashMap;

public class PaperListPresenterImpl2 implements PaperListPresenter, PaperListModelImpl2.OnLoadListListener {
	
	private PaperListView paperListView;
	private PaperListModel2 paperListModel = new PaperListModelImpl2();

	public PaperListPresenterImpl2(PaperListView paperListView) {
		this.paperListView = paperListView;
	}

	@Override
	public void loadNews(HashMap<String, String> map) {
		paperListModel.loadNews(map, this);
	}

	@Override
	public void onPaperListSuccess(PaperTextListBean listBean) {
		// The bean is passed as a whole; no refresh or append distinction is made here.
		paperListView.addNews(listBean);
	}

	@Override
	public void onPaperListFailure(String msg) {
		paperListView.showLoadFailMsg(msg);
	}
}
