/*
 * Submits feedback through a model created in the constructor and relays the result to the view.
 * The model reports back to this presenter through onFeedbackSuccess or onFeedbackFailure, and
 * each of these passes its message string to the matching view method. Apart from the view and
 * model references, nothing is kept between calls.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.FeedbackModel;
import com.elrevan.daily.mvp.model.impl.FeedbackModelImpl;
import com.elrevan.daily.mvp.presenter.FeedbackPresenter;
import com.elrevan.daily.mvp.view.FeedbackView;

import java.util.HashMap;

public class FeedbackPresenterImpl implements FeedbackPresenter ,FeedbackModelImpl.uploadFeedbackListener{
    private FeedbackView feedbackView;
    private FeedbackModel feedbackModel;

    public FeedbackPresenterImpl(FeedbackView feedbackView){
        this.feedbackView=feedbackView;
        feedbackModel=new FeedbackModelImpl();
    }
    @Override
    public void uploadFeedback(HashMap<String, Object> map) {
        feedbackModel.feedback(map,this);
    }

    @Override
    public void onFeedbackSuccess(String msg) {
        feedbackView.feedbackSuccess(msg);
    }

    @Override
    public void onFeedbackFailure(String msg) {
        feedbackView.feedbackFailure(msg);
    }
}
