/*
 * Loads a picture detail item: a progress indicator is shown, the parameters go to PicDetailImpl
 * with this presenter as listener, and on success the item is shown and the progress hidden, while
 * on failure only the progress is hidden.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.model.PicDetailModel;
import com.elrevan.daily.mvp.model.impl.PicDetailImpl;
import com.elrevan.daily.mvp.presenter.PicDetailPresenter;
import com.elrevan.daily.mvp.view.PicDetailView;

import java.util.HashMap;

public class PicDetailPresenterImpl implements PicDetailPresenter,
    PicDetailImpl.OnLoadPicDetailListener {
	private PicDetailView picDetailView;
	private PicDetailModel picDetailModel;

	public PicDetailPresenterImpl(PicDetailView picDetailView) {
		this.picDetailView = picDetailView;
		picDetailModel = new PicDetailImpl();
	}

	@Override
	public void loadPicDetail(HashMap<String, Object> params) {
		picDetailView.showProgress();
		picDetailModel.loadPicDetail(params, this);
	}

	@Override
	public void onSuccess(NewsItem newsItem) {
		// The item is passed to the view without a null check.
		picDetailView.showPicDetailContent(newsItem);
		picDetailView.hideProgress();
	}

	@Override
	public void onFailure(String msg) {
		// Clears the progress indicator shown by loadPicDetail.
		picDetailView.hideProgress();
	}

}
