/*
 * Links an area-change screen to a province model. changeUserArea passes the request map to the
 * model, with this presenter as the listener. The model's success or failure callback is then
 * relayed unchanged to the view given at construction. The model is created in the constructor, so
 * each presenter owns its own.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.UserProvinceModel;
import com.elrevan.daily.mvp.model.impl.UserProvinceModelImpl;
import com.elrevan.daily.mvp.presenter.UserAreaChangePresenter;
import com.elrevan.daily.mvp.view.UserAreaChangeView;

import java.util.HashMap;

public class UserAreaChangePresenterImpl implements UserAreaChangePresenter, UserProvinceModelImpl.ReSetProvinceReCallListener {

    private UserAreaChangeView userAreaChangeView;
    private UserProvinceModel userProvinceModel;

    public UserAreaChangePresenterImpl(UserAreaChangeView userAreaChangeView) {
        this.userAreaChangeView = userAreaChangeView;
        userProvinceModel = new UserProvinceModelImpl();
    }

    @Override
    public void changeUserArea(HashMap<String, String> hashMap) {
        // No keys are checked here; the map goes to the model exactly as the caller built it, even
        // if it is empty.
        userProvinceModel.resetProvince(hashMap, this);
    }

    @Override
    public void reSetProvinceSuccess(UserItemBean userItemBean) {
        userAreaChangeView.userAreaChangeSuccess(userItemBean);
    }

    @Override
    public void reSetProvinceFailure(String errorString) {
        userAreaChangeView.userAreaChangeFailed(errorString);
    }
}
