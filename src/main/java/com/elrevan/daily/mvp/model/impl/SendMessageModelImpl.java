/*
 * Uploads a message by sending the string map through OkHttpUtils.bytePost to the comment-upload
 * endpoint. The JSON reply's ErrorCode and ErrorInfo fields then choose between sendSuccess and
 * sendFailed.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SendMessageModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SendMessageModelImpl implements SendMessageModel {

    public interface SendListener {
        void sendSuccess();
        void sendFailed(String msg);
    }

    @Override
    public void send(HashMap<String, String> hashMap, SendListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when ErrorCode is absent or not numeric, so a reply like
                    // {"ErrorInfo":"x"} counts as success. Only a non-zero code reaches
                    // sendFailed, carrying ErrorInfo.
                    int code = jsonObject.optInt("ErrorCode");
                    String msg = jsonObject.optString("ErrorInfo");
                    if (code == 0) {
                        listener.sendSuccess();
                    } else {
                        listener.sendFailed(msg);
                    }
                } catch (Exception e) {
                    // Reached when the body is not a JSON object, so the JSONObject constructor
                    // throws, or when a listener call throws.
                    listener.sendFailed("\u6570\u636e\u5f02\u5e38\uff01");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The transport exception's message is passed on unchanged and may be null.
                listener.sendFailed(e.getMessage());
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.bytePost(NetUrls.UPLOAD_COMMENT_URL, resultCallback, hashMap);
        } else {
            listener.sendFailed("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
