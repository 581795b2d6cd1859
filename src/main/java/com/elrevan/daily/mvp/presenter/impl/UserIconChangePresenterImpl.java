/*
 * Links an icon-change screen to an icon model. changeUserIcon forwards the url, parameter map and
 * file to the model, with this presenter as the listener. The model's success or failure callback
 * is then relayed unchanged to the view given at construction. The model is created in the
 * constructor, one per presenter.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.UserIconChangeModel;
import com.elrevan.daily.mvp.model.impl.UserIconChangeModelImpl;
import com.elrevan.daily.mvp.presenter.UserIconChangePresenter;
import com.elrevan.daily.mvp.view.UserIconChangeView;

import java.io.File;
import java.util.HashMap;

public class UserIconChangePresenterImpl implements UserIconChangePresenter, UserIconChangeModelImpl.ResetIconReCallListener {

    private UserIconChangeView userIconChangeView;
    private UserIconChangeModel userIconChangeModel;

    public UserIconChangePresenterImpl(UserIconChangeView userIconChangeView) {
        this.userIconChangeView = userIconChangeView;
        userIconChangeModel = new UserIconChangeModelImpl();
    }

    @Override
    public void changeUserIcon(String url, HashMap<String, Object> paramsMap, File file) {
        // The map holds Object values, so non-string parameters can travel with the file. The url
        // comes from the caller, and nothing is validated here.
        userIconChangeModel.changeIcon(url, paramsMap, file, this);
    }

    @Override
    public void resetIconSuccess(UserItemBean userItemBean) {
        userIconChangeView.userIconChangeSuccess(userItemBean);
    }

    @Override
    public void resetIconFailure(String errorString) {
        userIconChangeView.userIconChangeFailed(errorString);
    }
}
