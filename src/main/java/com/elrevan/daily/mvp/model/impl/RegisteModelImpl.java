/*
 * Registers a new user by posting the request map as raw JSON to the registration endpoint. The
 * wrapper's code decides the outcome: "0" delivers the contained login result to registerSuccess.
 * Any other code passes the server's own message to registerFailure.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.business.login.bean.LoginResultWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.RegisteModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class RegisteModelImpl implements RegisteModel {
    public interface RegisteReCallListener {
        void registerSuccess(LoginResultBean user);
        void registerFailure(String msg);
    }

    @Override
    public void registe(HashMap<String, Object> hashMap, RegisteReCallListener listener) {
        OkHttpUtils.ResultCallback<LoginResultWrapperBean> resultCallback = new OkHttpUtils.ResultCallback<LoginResultWrapperBean>() {
            @Override
            public void onSuccess(LoginResultWrapperBean response) {
                try {
                    // Concatenating with an empty string turns the code into text whatever its
                    // type, so both numeric 0 and string "0" count as success. A null code becomes
                    // "null" and fails.
                    if ("0".equalsIgnoreCase("" + response.getCode())) {
                        listener.registerSuccess(response.getData());
                    } else {
                        listener.registerFailure(response.getMsg());
                    }
                } catch (Exception e) {
                    // Reached when reading the wrapper or calling the listener throws.
                    listener.registerFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Uses the transport exception's own message when there is one, and a fixed text
                // otherwise.
                listener.registerFailure(e.getMessage() != null ? e.getMessage() : "\u670d\u52a1\u5668\u5f02\u5e38");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.postJsonRaw(NetUrls.USER_REGISTER_URL, resultCallback, hashMap);
        } else {
            listener.registerFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
