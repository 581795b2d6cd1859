/*
 * Links a gender-change screen to a gender model. changeUserGender passes the request map to the
 * model, with this presenter as the listener. The model's success or failure callback is then
 * relayed unchanged to the view given at construction. The model is created in the constructor, so
 * each presenter owns its own.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.UserGenderModel;
import com.elrevan.daily.mvp.model.impl.UserGenderModelImpl;
import com.elrevan.daily.mvp.presenter.UserGenderChangePresenter;
import com.elrevan.daily.mvp.view.UserGenderChangeView;

import java.util.HashMap;

public class UserGenderChangePresenterImpl implements UserGenderChangePresenter, UserGenderModelImpl.ResetGenderReCallListener {

    private UserGenderChangeView userGenderChangeView;
    private UserGenderModel userGenderModel;

    public UserGenderChangePresenterImpl(UserGenderChangeView userGenderChangeView) {
        this.userGenderChangeView = userGenderChangeView;
        userGenderModel = new UserGenderModelImpl();
    }

    @Override
    public void changeUserGender(HashMap<String, String> hashMap) {
        // No keys are checked here; the map goes to the model exactly as the caller built it, even
        // if it is empty.
        userGenderModel.resetGender(hashMap, this);
    }

    @Override
    public void resetGenderSuccess(UserItemBean userItemBean) {
        userGenderChangeView.userGenderChangeSuccess(userItemBean);
    }

    @Override
    public void resetGenderFailure(String errorString) {
        userGenderChangeView.userGenderChangeFailed(errorString);
    }
}
