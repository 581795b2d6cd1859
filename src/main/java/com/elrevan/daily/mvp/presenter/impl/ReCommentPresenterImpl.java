/*
 * Loads the replies of a comment list: loadReCommentList records whether this is a refresh and
 * forwards the parameters to ReCommentListImpl, and the success callback uses that flag to either
 * refresh the view's list or show the new entries, while a failure shows its message.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.mvp.model.ReCommentListModel;
import com.elrevan.daily.mvp.model.impl.ReCommentListImpl;
import com.elrevan.daily.mvp.presenter.ReCommentListPresenter;
import com.elrevan.daily.mvp.view.ReCommentListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReCommentPresenterImpl implements ReCommentListPresenter,
	ReCommentListImpl.onLoadReCommentListListener{
	private ReCommentListView reCommentListView;
	private ReCommentListModel reCommentListModel;
	/**
	 * Holds the mode of the latest request; an answer arriving after a newer request is handled
	 * under the newer mode.
	 */
	private boolean _isRefresh;

	public ReCommentPresenterImpl(ReCommentListView reCommentListView) {
		this.reCommentListView = reCommentListView;
		reCommentListModel = new ReCommentListImpl();
	}

	@Override
	public void loadReCommentList(HashMap<String, String> params, boolean isRefresh) {
		this._isRefresh = isRefresh;
		reCommentListModel.loadReCommentList(params, this);
	}

	@Override
	public void onLoadReCommentSuccess(ArrayList<CommentListBean> list) {
		if(_isRefresh){
			reCommentListView.refreshReCommentList(list);
		}else {
			reCommentListView.showReCommentList(list);
		}
	}

	@Override
	public void onLoadReCommentFailure(String msg) {
		reCommentListView.showLoadReCommentFailMsg(msg);
	}
}
