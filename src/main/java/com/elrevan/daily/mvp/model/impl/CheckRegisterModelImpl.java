/*
 * Asks the server through a JSON POST whether a phone number is registered, and reports one of two
 * outcomes. Every error path goes to notRegistered with a message: a null or unparsable reply, a
 * transport failure and no network. Callers therefore reach notRegistered both for a free number
 * and for errors, and must tell them apart by the message.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.CheckPhoneBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CheckRegisterModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class CheckRegisterModelImpl implements CheckRegisterModel {

    @Override
    public void checkRegister(HashMap<String, Object> params, final CheckRegisterReCallListener listener) {
        OkHttpUtils.ResultCallback<CheckPhoneBean> resultCallback = new OkHttpUtils.ResultCallback<CheckPhoneBean>() {
            @Override
            public void onSuccess(CheckPhoneBean bean) {

                if (bean == null){
                    listener.notRegistered("数据异常！");
                    return;
                }

                try {
                    String code = bean.getCode() + "";

                    // Code 0 means the number is not registered; any other code, e.g. 1, is taken
                    // as registered.
                    if ("0".equalsIgnoreCase(code)) {
                        listener.notRegistered("该手机号未注册！");
                    } else {
                        listener.registered();
                    }
                } catch (Exception e) {
                    listener.notRegistered("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The message ends with the exception's toString, which includes its class name.
                listener.notRegistered("服务器异常！" + e.toString());
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.postJson(NetUrls.CHECK_PHONE_URL, resultCallback, params);
        } else {
            listener.notRegistered("没有网络");
        }
    }

    public interface CheckRegisterReCallListener {
        void registered();

        void notRegistered(String msg);
    }
}
