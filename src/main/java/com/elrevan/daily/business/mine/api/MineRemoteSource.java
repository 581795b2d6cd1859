/*
 * Sends each user-profile call through the AbstractRemoteSource helpers, pairing it with a fixed
 * NetUrls endpoint except editUserAttribute, which takes its URL from the caller. The caller's map
 * and callback are handed on untouched, so the callback passed in fixes the response bean type.
 */
package com.elrevan.daily.business.mine.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class MineRemoteSource extends AbstractRemoteSource implements MineDataSource {

    @Override
    public void getInfo(HashMap<String, Object> param, final OkHttpUtils.ResultCallback<UserItemBean> callback) {
        postJson(NetUrls.GET_INFO, callback, param);
    }

    @Override
    public void updateInfo(HashMap<String, Object> param, final OkHttpUtils.ResultCallback<UserInfoBean> callback) {
        postJson(NetUrls.UPDATE_USER_INFO, callback, param);
    }

    @Override
    public void editUserAttribute(String url,HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserItemBean> callback) {
        postJson(url, callback, param);
    }

    @Override
    public void updateUserName(HashMap<String, Object> param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        // Only this call here uses postJsonRaw instead of postJson.
        postJsonRaw(NetUrls.UPDATE_USER_NICK_NAME,callback,param);
    }
}
