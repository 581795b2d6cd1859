/*
 * Fetches the home screen tab data through its model, with this presenter acting as the generic
 * callback for a list of MainTabInfo. A successful list goes to the view unchanged. On failure,
 * the numeric error code and the message are merged into one string for the view.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.http.GeneralCallback;
import com.elrevan.daily.mvp.model.HomeTabModel;
import com.elrevan.daily.mvp.model.impl.HomeTabModelImpl;
import com.elrevan.daily.mvp.presenter.HomeTabPresenter;
import com.elrevan.daily.mvp.view.HomeTabView;

import java.util.HashMap;
import java.util.List;

public class HomeTabPresenterImpl implements HomeTabPresenter , GeneralCallback<List<MainTabInfo>> {
    private HomeTabView homeTabView;
    private HomeTabModel homeTabModel;

    public HomeTabPresenterImpl(HomeTabView homeTabView){
        this.homeTabView=homeTabView;
        homeTabModel=new HomeTabModelImpl();
    }

    @Override
    public void getHomeTabData(HashMap<String, String> map) {
        homeTabModel.getHomeTabData(map,this);
    }

    @Override
    public void onSuccess(List<MainTabInfo> mainTabInfos) {
        homeTabView.getHomeTabDataSuccess(mainTabInfos);
    }

    @Override
    public void onFail(int error, String msg) {
        // The code and message are joined with a colon, so error 3 with the message "timeout"
        // reaches the view as "3:timeout".
        homeTabView.getHomeTabDataFailed(error +":"+msg);
    }
}
