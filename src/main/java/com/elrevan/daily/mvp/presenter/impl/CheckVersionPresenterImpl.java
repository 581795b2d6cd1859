/*
 * Starts a version check through a model created in the constructor. When the model reports
 * success, the resulting VersionBean goes to the view to be shown as a dialog. This class
 * overrides only the success callback, so it calls the view only when the check succeeds.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.mvp.model.CheckVersionModel;
import com.elrevan.daily.mvp.model.impl.CheckVersionModelImpl;
import com.elrevan.daily.mvp.presenter.CheckVersionPresenter;
import com.elrevan.daily.mvp.view.CheckVersionView;

import java.util.HashMap;

public class CheckVersionPresenterImpl implements CheckVersionPresenter,CheckVersionModelImpl.checkVersionListener {
    private final CheckVersionView checkVersionView;
    private final CheckVersionModel checkVersionModel;

    public CheckVersionPresenterImpl(CheckVersionView view) {
        checkVersionView=view;
        checkVersionModel= new CheckVersionModelImpl();
    }

    @Override
    public void loadCheckVersion(HashMap<String, Object> map) {
        checkVersionModel.checkVersion(map,this);
    }

    @Override
    public void onCheckVersionSuccess(VersionBean obj) {
        checkVersionView.showVersionDialog(obj);
    }
}
