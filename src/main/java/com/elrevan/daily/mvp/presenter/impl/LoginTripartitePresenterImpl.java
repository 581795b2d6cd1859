/*
 * Bridges a third-party login screen and its model: doTripartiteLogin hands the details map to a
 * LoginTripartiteModelImpl with this presenter as the callback, and the model's success or failure
 * report is relayed unchanged to LoginTripartiteView.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.LoginTripartiteModel;
import com.elrevan.daily.mvp.model.impl.LoginTripartiteModelImpl;
import com.elrevan.daily.mvp.presenter.LoginTripartitePresenter;
import com.elrevan.daily.mvp.view.LoginTripartiteView;

import java.util.HashMap;

public class LoginTripartitePresenterImpl implements LoginTripartitePresenter, LoginTripartiteModelImpl.LoginTripartiteCallListener {
	private LoginTripartiteView loginTripartiteView;
	private LoginTripartiteModel loginTripartiteModel;
	public LoginTripartitePresenterImpl(LoginTripartiteView loginTripartiteView){
		this.loginTripartiteView = loginTripartiteView;
		// Each presenter creates and owns its own model instance, so nothing is shared between
		// screens.
		loginTripartiteModel = new LoginTripartiteModelImpl();
	}
	
	@Override
	public void doTripartiteLogin(HashMap<String, String> details) {
		loginTripartiteModel.loginTripartite(details, this);
	}

	@Override
	public void loginTripartiteSuccess(UserItemBean user) {
		loginTripartiteView.loginTripartiteSuccess(user);
	}

	@Override
	public void loginTripartiteFailure(String msg) {
		loginTripartiteView.loginTripartiteFailed(msg);
	}

}
