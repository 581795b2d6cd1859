/*
 * Links a nickname-change screen to a name model. changeUserName passes the request map to the
 * model, with this presenter as the listener. The model's success or failure callback is then
 * relayed unchanged to the view given at construction. The model is created in the constructor, so
 * each presenter owns its own.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.UserNameModel;
import com.elrevan.daily.mvp.model.impl.UserNameModelImpl;
import com.elrevan.daily.mvp.presenter.UserNameChangePresenter;
import com.elrevan.daily.mvp.view.UserNameChangeView;

import java.util.HashMap;

public class UserNameChangePresenterImpl implements UserNameChangePresenter, UserNameModelImpl.ReSetNameReCallListener {

    private UserNameChangeView userNameChangeView;
    private UserNameModel userNameModel;

    public UserNameChangePresenterImpl(UserNameChangeView userNameChangeView) {
        this.userNameChangeView = userNameChangeView;
        userNameModel = new UserNameModelImpl();
    }

    @Override
    public void changeUserName(HashMap<String, String> hashMap) {
        // No keys are checked here; the map reaches the model exactly as the caller built it.
        userNameModel.resetName(hashMap, this);
    }

    @Override
    public void reSetNameSuccess(UserItemBean userItemBean) {
        userNameChangeView.userNameChangeSuccess(userItemBean);
    }

    @Override
    public void reSetNameFailure(String errorString) {
        userNameChangeView.userNameChangeFailed(errorString);
    }
}
