/*
 * Logs in with a JSON POST. On server code 0 it stores the returned token and then passes the user
 * bean to the listener. Every other outcome reaches loginFailure with a message.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.LoginModel;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void login(HashMap<String, Object> params, LoginReCallListener listener) {
        OkHttpUtils.ResultCallback<UserItemBean> resultCallback = new OkHttpUtils.ResultCallback<UserItemBean>() {
            @Override
            public void onSuccess(UserItemBean bean) {

                try {
                    // A null bean throws here and is reported as a data error; getCode 0 becomes
                    // "0" and means success.
                    String code = bean.getCode() + "";

                    if ("0".equalsIgnoreCase(code)) {

                        // Both token calls run before loginSuccess, so anything the listener
                        // triggers happens after the token is stored.
                        UserInfoUtils.setToken(bean.getToken());
                        UserInfoUtils.saveUserToken(bean.getToken());
                        listener.loginSuccess(bean);
                    } else {

                        // Any non-zero code is shown as a wrong phone number or password, whatever
                        // the server's actual reason was.
                        listener.loginFailure("手机号或密码错误！\n登录失败！");
                    }

                } catch (Exception e) {
                    listener.loginFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.loginFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.postJson(NetUrls.USER_LOGIN_URL, resultCallback, params);
        } else {
            listener.loginFailure("没有网络");
        }

    }


    public interface LoginReCallListener {
        void loginSuccess(UserItemBean bean);

        void loginFailure(String msg);
    }
}
