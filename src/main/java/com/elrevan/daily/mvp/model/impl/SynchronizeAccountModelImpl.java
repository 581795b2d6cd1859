/*
 * Synchronises account data by posting the string map and reading the JSON reply's ErrorCode and
 * ErrorInfo pair. Code 0 means success and any other code forwards ErrorInfo. A non-JSON body or
 * an exception from a listener call gives one fixed text, and transport failures give another.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SynchronizeAccountModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SynchronizeAccountModelImpl implements SynchronizeAccountModel {


    public interface SynchronizeAccountListener {
        void SynchronizeAccountSuccess();
        void SynchronizeAccountFailure(String msg);
    }

    @Override
    public void synchronize(HashMap<String, String> hashMap, SynchronizeAccountListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt reads a missing ErrorCode as 0, which counts as a successful sync.
                    // For example, {"ErrorCode":3,"ErrorInfo":"e"} calls the failure method with
                    // "e".
                    int code = jsonObject.optInt("ErrorCode");
                    String msg = jsonObject.optString("ErrorInfo");
                    if (code == 0) {
                        listener.SynchronizeAccountSuccess();
                    } else {
                        listener.SynchronizeAccountFailure(msg);
                    }
                } catch (Exception e) {
                    listener.SynchronizeAccountFailure("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception itself is dropped; only a fixed text reaches the listener.
                listener.SynchronizeAccountFailure("\u670d\u52a1\u5668\u5f02\u5e38\uff01");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // The map is posted as it is; nothing is added or signed here.
            OkHttpUtils.post(NetUrls.SYNCHRONIZE_ACCOUNT_URL, resultCallback, hashMap);
        } else {
            listener.SynchronizeAccountFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
