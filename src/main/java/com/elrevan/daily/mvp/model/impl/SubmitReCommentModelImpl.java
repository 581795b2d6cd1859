/*
 * Posts a reply to a comment to the reply-upload endpoint and reports success only when the JSON
 * reply holds "result": true. A transport failure gives the same fixed text as a false result, so
 * the listener cannot tell the two apart.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SubmitReCommentModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitReCommentModelImpl implements SubmitReCommentModel {


    public interface SubmitReCommentListener {
        void onSubmitReCommentSuccess(String result);
        void onSubmitReCommentFailure(String msg);
    }

    @Override
    public void submitReComment(HashMap<String, String> hashMap, SubmitReCommentListener listener) {
        // No caching or checking happens here; the call goes straight to the network helper.
        submitReCommentToNet(hashMap, listener);
    }

    private void submitReCommentToNet(HashMap<String, String> hashMap, SubmitReCommentListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Starts as false, so an unparsable body, a missing key or a non-boolean value all
                // fall through to onSubmitReCommentFailure.
                boolean result = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    result = jsonObject.getBoolean("result");
                } catch (JSONException e) {
                    // Only JSONException is caught; the error is logged and result stays false.
                    e.printStackTrace();
                }

                if (result) {
                    listener.onSubmitReCommentSuccess("\u8bc4\u8bba\u6210\u529f");
                } else {
                    listener.onSubmitReCommentFailure("\u8bc4\u8bba\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSubmitReCommentFailure("\u8bc4\u8bba\u5931\u8d25");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // Offline calls skip the request and report a fixed text at once.
            OkHttpUtils.post(NetUrls.UPLOAD_RECOMMENT_URL, resultCallback, hashMap);
        } else {
            listener.onSubmitReCommentFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
