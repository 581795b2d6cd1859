/*
 * Contract for user-profile network calls: each method takes a request parameter map and a
 * callback typed to the response bean, and delivers its result only through that callback.
 */
package com.elrevan.daily.business.mine.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface MineDataSource {

    /**
     * 获取用户信息
     * @param param
     * @param callback
     */
    void getInfo(HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserItemBean> callback);

    /**
     * 更新用户信息
     * @param param
     * @param callback
     */
    void updateInfo(HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserInfoBean> callback);

    /**
     * The caller picks the endpoint, so one method can serve several attribute edits that all
     * answer with a UserItemBean.
     */
    void editUserAttribute(String url,HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserItemBean> callback);

    void updateUserName(HashMap<String, Object> param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
}
