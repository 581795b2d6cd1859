/*
 * Sends each login request over HTTP by posting the parameter map to a fixed NetUrls endpoint. It
 * does this through helpers inherited from AbstractRemoteSource and passes the caller's callback
 * straight through.
 */
package com.elrevan.daily.business.login.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class LoginRemoteSource extends AbstractRemoteSource implements LoginDataSource {
    @Override
    public void getMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJson(NetUrls.GET_MOBILE_CODE, callback, map);
    }

    @Override
    public void checkMobileCode(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        // Unlike the other three calls, this one goes through postJsonRaw rather than postJson, so
        // its request and result handling follow that helper.
        postJsonRaw(NetUrls.CHECK_MOBILE_CODE, callback, map);
    }

    @Override
    public void login(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback) {
        postJson(NetUrls.LOGIN, callback, map);
    }

    @Override
    public void bindPhone(HashMap map, OkHttpUtils.ResultCallback<LoginResultBean> callback) {
        postJson(NetUrls.BIND_PHONE, callback, map);
    }
}
