/*
 * Sends a third-party login request and reports the result to a listener. Before the request is
 * posted, the caller's parameter map is signed in place. The response JSON is parsed into a
 * UserItemBean, and only a code of 0 counts as success. Every other outcome ends in
 * loginTripartiteFailure with a fixed message: no connection, a non-zero code, a parse error or a
 * transport failure.
 */
package com.elrevan.daily.mvp.model.impl;

import com.google.gson.Gson;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.LoginTripartiteModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

/**
 *
 * 三方登陆
 *
 */
public class LoginTripartiteModelImpl implements LoginTripartiteModel {

    /**
     * 登陆接口，并返回用户信息
     */
    @Override
    public void loginTripartite(HashMap<String, String> map, LoginTripartiteCallListener listener) {
        // Built before the connectivity check so it is ready for the post. When there is no
        // connection it is never used.
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                try {
                    UserItemBean userItemBean = new Gson().fromJson(resultStr, UserItemBean.class);
                    // Gson returns null for an empty body. getCode then throws, and the catch
                    // below reports the data-error message.
                    if (userItemBean.getCode() == 0) {
                        listener.loginTripartiteSuccess(userItemBean);
                    } else {
                        listener.loginTripartiteFailure("登录失败");
                    }
                } catch (Exception e) {
                    listener.loginTripartiteFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception ex) {
                listener.loginTripartiteFailure("数据异常");
            }
        };
        if(NetCheckUtil.isNetConnected()){
            try {
                // The sign is computed over the entries already in the map and then stored under
                // "sign". If signing throws, the exception is only printed and the post still goes
                // ahead without that entry.
                map.put("sign", SignUtils.getMD5SignStr(map));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.post(NetUrls.TRIPARTITE_LOGIN_URL, callback, map);
        }else{
            listener.loginTripartiteFailure("没有网络");
        }
    }

    /**
     * Receives either the parsed user bean or a short failure message.
     */
    public interface LoginTripartiteCallListener {
        void loginTripartiteSuccess(UserItemBean bean);
        void loginTripartiteFailure(String msg);
    }
}
