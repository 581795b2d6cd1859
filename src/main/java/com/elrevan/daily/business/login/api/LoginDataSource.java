/*
 * Declares the four login-related requests. Each takes its request parameters as an untyped
 * HashMap, returns nothing, and hands its result to the given callback instead.
 */
package com.elrevan.daily.business.login.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface LoginDataSource {
    public void getMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
    public void checkMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
    public void login(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback);
    public void bindPhone(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback);
}
