/*
 * Forwards article praise requests straight to a model that this presenter creates in its
 * constructor. No view is attached and no listener is passed to the model, so this class gives the
 * caller no success or failure signal.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.ArticlePraiseModel;
import com.elrevan.daily.mvp.model.impl.ArticlePraiseModelImpl;
import com.elrevan.daily.mvp.presenter.ArticlePraisePresenter;

import java.util.HashMap;

public class ArticlePraisePresenterImpl implements ArticlePraisePresenter {

    private ArticlePraiseModel articlePraiseModel;


    public ArticlePraisePresenterImpl(){
        articlePraiseModel=new ArticlePraiseModelImpl();
    }
    @Override
    public void uploadArticlePraise(HashMap<String, String> map) {

        articlePraiseModel.uploadArticlePraise(map);

    }
}
