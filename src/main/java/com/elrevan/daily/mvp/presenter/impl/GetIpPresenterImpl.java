/*
 * Requests an IP lookup from its model, which takes only this presenter as the listener, and
 * relays the outcome to the view. onGetIpSuccess hands the content string to getIpSuccess, and
 * onGetIpFailure hands the message to getIpFailed.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.GetIpModel;
import com.elrevan.daily.mvp.model.impl.GetIpModelImpl;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.view.GetIpView;

public class GetIpPresenterImpl implements GetIpPresenter ,GetIpModelImpl.getIpListener{
    private GetIpView getIpView;
    private GetIpModel getIpModel;

    public GetIpPresenterImpl(GetIpView getIpView){
        this.getIpView=getIpView;
        getIpModel=new GetIpModelImpl();
    }
    @Override
    public void getIp() {
        getIpModel.getIp(this);
    }

    @Override
    public void onGetIpSuccess(String content) {
        getIpView.getIpSuccess(content);
    }

    @Override
    public void onGetIpFailure(String msg) {
        getIpView.getIpFailed(msg);
    }
}
