/*
 * Resets a password by posting the request map as raw JSON to the reset endpoint. A wrapper code
 * of "0" means success and any other code forwards the server's message. Transport failures add
 * the exception message to a fixed prefix.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.ResetPasswordModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class ResetPasswordModelImpl implements ResetPasswordModel {


    public interface ResetPasswordReCallListener {
        void resetSuccess();
        void resetFailure(String msg);
    }

    @Override
    public void reset(HashMap<String, Object> hashMap, ResetPasswordReCallListener listener) {
        OkHttpUtils.ResultCallback<BaseWrapperBean> resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                try {
                    // The "" + code comparison makes numeric 0 and the string "0" equivalent, as
                    // in registration.
                    if (response != null && "0".equalsIgnoreCase("" + response.getCode())) {
                        listener.resetSuccess();
                    } else {
                        listener.resetFailure(response.getMsg());
                    }
                } catch (Exception e) {
                    // Catches anything thrown while reading the wrapper or inside the listener and
                    // reports a fixed message.
                    listener.resetFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception message is joined on as it is, so a null message shows up as the
                // text "null".
                listener.resetFailure("\u5bc6\u7801\u627e\u56de\u5931\u8d25\uff01\uff1a" + e.getMessage());
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.postJsonRaw(NetUrls.RESET_PASSWORD_URL, resultCallback, hashMap);
        } else {
            listener.resetFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
