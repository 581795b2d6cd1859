/*
 * Connects a password change screen to its model. changePassword hands the parameter map to the
 * model and passes this presenter as the listener. The model then reports back through onSuccess
 * or onFailure, which this class relays to the view given at construction. The presenter keeps no
 * state beyond its two final references.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.ChangePasswordModel;
import com.elrevan.daily.mvp.model.impl.ChangePasswordModelImpl;
import com.elrevan.daily.mvp.presenter.ChangePasswordPresenter;
import com.elrevan.daily.mvp.view.ChangePasswordView;

import java.util.HashMap;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter ,ChangePasswordModelImpl.ChangePasswordReCallListener{

    private final ChangePasswordView changePasswordView;
    private final ChangePasswordModel changePasswordModel;

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        changePasswordView=view;
        changePasswordModel=new ChangePasswordModelImpl();

    }

    @Override
    public void changePassword(HashMap<String, Object> map) {
        changePasswordModel.changePassword(map,this);
    }

    @Override
    public void onSuccess() {
        changePasswordView.changeSuccess();
    }

    @Override
    public void onFailure(String msg) {
        changePasswordView.changeFailed(msg);
    }
}
