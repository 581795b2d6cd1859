/*
 * Submits a reply to a comment: submitReComment hands the details map to SubmitReCommentModelImpl
 * with this presenter as the listener, and whichever outcome the model reports is passed, with its
 * message, to SubmitReCommentView.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.SubmitReCommentModel;
import com.elrevan.daily.mvp.model.impl.SubmitReCommentModelImpl;
import com.elrevan.daily.mvp.presenter.SubmitReCommentPresenter;
import com.elrevan.daily.mvp.view.SubmitReCommentView;

import java.util.HashMap;

public class SubmitReCommentPresenterImpl implements SubmitReCommentPresenter,SubmitReCommentModelImpl.SubmitReCommentListener {

	private SubmitReCommentView submitReCommentView;
	private SubmitReCommentModel submitReCommentModel;

	public SubmitReCommentPresenterImpl(SubmitReCommentView submitReCommentView){
		this.submitReCommentView = submitReCommentView;
		submitReCommentModel = new SubmitReCommentModelImpl();
	}

	@Override
	public void submitReComment(HashMap<String, String> details) {
		// The map is passed through unchanged; no checks on its content happen in this class.
		submitReCommentModel.submitReComment(details,this);
	}

	@Override
	public void onSubmitReCommentSuccess(String msg) {
		submitReCommentView.submitReCommentSuccess(msg);
	}

	@Override
	public void onSubmitReCommentFailure(String msg) {
		submitReCommentView.submitReCommentFailed(msg);
	}
}
