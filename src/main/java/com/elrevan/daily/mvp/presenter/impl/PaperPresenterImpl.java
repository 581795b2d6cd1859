/*
 * Loads the page images of a paper: loadPaperPages forwards the parameters to PaperModelImpl with
 * itself as listener, and the returned list of PaperImage objects or the failure message is
 * relayed to PaperView.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.mvp.model.PaperModel;
import com.elrevan.daily.mvp.model.impl.PaperModelImpl;
import com.elrevan.daily.mvp.presenter.PaperPresenter;
import com.elrevan.daily.mvp.view.PaperView;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperPresenterImpl implements PaperPresenter ,
	PaperModelImpl.OnLoadPaperPagesListener { 
	private PaperModel _paperPagesModel;
	private PaperView _pagerView;

	public PaperPresenterImpl(PaperView _pagerView) {
		_paperPagesModel = new PaperModelImpl();
		this._pagerView = _pagerView;
	}

	@Override
	public void loadPaperPages(HashMap<String, Object> params) {
		_paperPagesModel.loadPaperPages(params,this);
	}

	@Override
	public void onSuccess(ArrayList<PaperImage> paperImages) {
		// The list is handed to loadPaper without any null or empty check.
		_pagerView.loadPaper(paperImages);
	}

	@Override
	public void onFailure(String msg) {
		_pagerView.showLoadFailMsg(msg);
	}

}
