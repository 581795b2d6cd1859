/*
 * Submits a comment: the details map is forwarded to SubmitCommentModelImpl with this presenter as
 * the listener, and the model's success or failure is passed on to SubmitCommentView, each outcome
 * carrying a string message.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.SubmitCommentModel;
import com.elrevan.daily.mvp.model.impl.SubmitCommentModelImpl;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.view.SubmitCommentView;

import java.util.HashMap;

public class SubmitCommentPresenterImpl implements SubmitCommentPresenter,SubmitCommentModelImpl.SubmitCommentListener {

	private SubmitCommentView submitCommentView;
	private SubmitCommentModel submitCommentModel;

	public SubmitCommentPresenterImpl(SubmitCommentView submitCommentView){
		this.submitCommentView = submitCommentView;
		submitCommentModel = new SubmitCommentModelImpl();
	}

	@Override
	public void submitComment(HashMap<String, String> details) {
		submitCommentModel.submitComment(details,this);
	}

	@Override
	public void onSubmitCommentSuccess(String msg) {
		// Even on success the model supplies a message, which the view receives as is.
		submitCommentView.submitCommentSuccess(msg);
	}

	@Override
	public void onSubmitCommentFailure(String msg) {
		submitCommentView.submitCommentFailed(msg);
	}
}
