/*
 * Handles the login screen with two models. checkRegister asks whether an account exists, and
 * login performs the sign-in. Both pass this presenter as the listener. The registration outcome
 * goes to the CheckRegisterView, and the login outcome, including the UserItemBean on success,
 * goes to the LoginView. The two calls share no state, so either can be made first or on its own.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.mvp.model.CheckRegisterModel;
import com.elrevan.daily.mvp.model.LoginModel;
import com.elrevan.daily.mvp.model.impl.CheckRegisterModelImpl;
import com.elrevan.daily.mvp.model.impl.LoginModelImpl;
import com.elrevan.daily.mvp.presenter.LoginPresenter;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.LoginView;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter, CheckRegisterModelImpl.CheckRegisterReCallListener, LoginModelImpl.LoginReCallListener {

    private LoginView loginView;
    private CheckRegisterView checkRegisterView;
    private CheckRegisterModel checkRegisterModel;
    private LoginModel loginModel;

    /**
     * Both views may be the same object implementing both interfaces. Either view must be non-null
     * if its callbacks can fire, since they are called without a check.
     */
    public LoginPresenterImpl(LoginView loginView,CheckRegisterView checkRegisterView){
        this.loginView=loginView;
        this.checkRegisterView=checkRegisterView;
        checkRegisterModel=new CheckRegisterModelImpl();
        loginModel=new LoginModelImpl();
    }
    @Override
    public void checkRegister(HashMap<String, Object> map) {
        checkRegisterModel.checkRegister(map,this);
    }

    @Override
    public void login(HashMap<String, Object> map) {
        loginModel.login(map,this);
    }

    @Override
    public void registered() {
        checkRegisterView.hasBeenRegistered();

    }

    @Override
    public void notRegistered(String msg) {
        checkRegisterView.notRegistered(msg);

    }

    @Override
    public void loginSuccess(UserItemBean bean) {
        loginView.loginSuccess(bean);
    }

    @Override
    public void loginFailure(String msg) {
        loginView.loginFailed(msg);
    }
}
