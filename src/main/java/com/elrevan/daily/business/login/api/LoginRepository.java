/*
 * Single shared entry point for login requests. getInstance creates the instance on its first call
 * and returns that same instance afterwards. Each method forwards its arguments unchanged to the
 * data source chosen in the constructor.
 */
package com.elrevan.daily.business.login.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class LoginRepository implements LoginDataSource {
    private static LoginRepository loginRepository;

    /**
     * Fixed to a LoginRemoteSource when the instance is built. No setter exists, so this is the
     * only place to change the backing source.
     */
    private LoginDataSource loginDataSource;

    private LoginRepository() {
        loginDataSource = new LoginRemoteSource();
    }

    public static LoginRepository getInstance() {
        if (loginRepository == null) {
            loginRepository = new LoginRepository();
        }
        return loginRepository;
    }

    @Override
    public void getMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        loginDataSource.getMobileCode(map, callback);
    }

    @Override
    public void checkMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        loginDataSource.checkMobileCode(map, callback);
    }

    @Override
    public void login(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback) {
        loginDataSource.login(map, callback);
    }

    @Override
    public void bindPhone(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback) {
        loginDataSource.bindPhone(map, callback);
    }
}
