/*
 * Forwards comment praise requests straight to a model that this presenter creates in its
 * constructor. No view is attached and no listener is passed to the model, so this class gives the
 * caller no success or failure signal.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.CommentPraiseModel;
import com.elrevan.daily.mvp.model.impl.CommentPraiseModelImpl;
import com.elrevan.daily.mvp.presenter.CommentPraisePresenter;

import java.util.HashMap;

public class CommentPraisePresenterImpl implements CommentPraisePresenter {

    private CommentPraiseModel commentPraiseModel;


    public CommentPraisePresenterImpl(){
        commentPraiseModel=new CommentPraiseModelImpl();
    }
    @Override
    public void uploadCommentPraise(HashMap<String, String> map) {
        commentPraiseModel.uploadCommentPraise(map);

    }
}
