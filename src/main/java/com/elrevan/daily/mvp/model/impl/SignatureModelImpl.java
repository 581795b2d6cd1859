/*
 * Requests a signature string by posting the parameter map, then pulls the "usersig" field out of
 * the JSON reply. Any reply that parses as a JSON object is reported as success, whatever else it
 * holds.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SignatureModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户登录鉴权
 */

public class SignatureModelImpl implements SignatureModel {


    public interface OnSignatureListener {
        void onSuccess(String usersig);
        void onFailure(String errorMsg);
    }

    @Override
    public void getSignature(HashMap<String, String> hashMap, OnSignatureListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when "usersig" is missing, so onSuccess can
                    // receive an empty signature. Callers that need a value have to test for that.
                    String usersig = jsonObject.optString("usersig");
                    listener.onSuccess(usersig);
                } catch (Exception e) {
                    // Reached when the body is not a JSON object or when the success callback
                    // throws.
                    listener.onFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("\u52a0\u8f7d\u5931\u8d25\uff01");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // Offline calls send nothing and report a fixed text at once.
            OkHttpUtils.post(NetUrls.SIGNATURE_URL, resultCallback, hashMap);
        } else {
            listener.onFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
