/*
 * Submits a comment by sending the string map through OkHttpUtils.bytePost to the comment-upload
 * endpoint, the same endpoint the message sender uses. Success depends only on a boolean "result"
 * field in the JSON reply. The listener gets fixed texts for both outcomes rather than any server
 * message.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SubmitCommentModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCommentModelImpl implements SubmitCommentModel {



    public interface SubmitCommentListener {
        void onSubmitCommentSuccess(String result);
        void onSubmitCommentFailure(String msg);
    }

    @Override
    public void submitComment(HashMap<String, String> hashMap, SubmitCommentListener listener) {
        // Nothing is cached or checked here; the call goes straight to the network helper.
        submitCommentToNet(hashMap, listener);
    }

    private void submitCommentToNet(HashMap<String, String> hashMap, SubmitCommentListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Starts as false, so a malformed body, a missing "result" key, or a value
                // getBoolean cannot read as a boolean all end in the failure callback.
                boolean result = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    result = jsonObject.getBoolean("result");
                } catch (JSONException e) {
                    // Only JSONException is caught here; the parse error is logged and the failure
                    // branch below runs.
                    e.printStackTrace();
                }

                if (result) {
                    listener.onSubmitCommentSuccess("\u8bc4\u8bba\u6210\u529f");
                } else {
                    listener.onSubmitCommentFailure("\u8bc4\u8bba\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures forward the exception message, which may be null.
                listener.onSubmitCommentFailure(e.getMessage());
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // Offline calls skip the upload and report a fixed text.
            OkHttpUtils.bytePost(NetUrls.UPLOAD_COMMENT_URL, resultCallback, hashMap);
        } else {
            listener.onSubmitCommentFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
