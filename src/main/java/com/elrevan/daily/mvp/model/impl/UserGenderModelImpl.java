/*
 * Changes the user's gender by signing the parameter map, posting it, and parsing the whole reply
 * into a UserItemBean with a new Gson instance. A code of 0 hands that bean to resetGenderSuccess.
 * Any other code, a parse error or a transport failure each produce a fixed failure text.
 */
package com.elrevan.daily.mvp.model.impl;

import com.google.gson.Gson;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.UserGenderModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

public class UserGenderModelImpl implements UserGenderModel {


    public interface ResetGenderReCallListener {
        void resetGenderSuccess(UserItemBean user);
        void resetGenderFailure(String msg);
    }

    @Override
    public void resetGender(HashMap<String, String> hashMap, ResetGenderReCallListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The whole reply is mapped onto UserItemBean, and its code field decides the
                    // outcome.
                    UserItemBean user = new Gson().fromJson(response, UserItemBean.class);
                    if (user.getCode() == 0) {
                        listener.resetGenderSuccess(user);
                    } else {
                        listener.resetGenderFailure("\u4fee\u6539\u6027\u522b\u5931\u8d25\uff01");
                    }
                } catch (Exception e) {
                    // Also reached when the reply is not valid JSON for the bean, or when Gson
                    // returns null for an empty body and getCode then throws.
                    listener.resetGenderFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.resetGenderFailure("\u670d\u52a1\u5668\u5f02\u5e38\uff01");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            try {
                // The signature is computed over the map before this call inserts "sign", and the
                // put changes the caller's own map. If signing throws, the error is only logged
                // and the request goes out without a sign entry.
                hashMap.put("sign", SignUtils.getMD5SignStr(hashMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.post(NetUrls.EDIT_GENDER_URL, resultCallback, hashMap);
        } else {
            // Offline, nothing is signed or sent and a fixed text is reported.
            listener.resetGenderFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
