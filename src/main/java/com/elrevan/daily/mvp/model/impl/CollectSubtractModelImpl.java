/*
 * Removes an item from the user's favourites, following the same steps as the add call. It signs
 * the parameters, sends them with the byte POST helper, and counts the reply as success only when
 * its JSON message field equals "true".
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CollectSubtractModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectSubtractModelImpl implements CollectSubtractModel {
    @Override
    public void subtractCollect(HashMap<String, String> params, final subtractCollectCallListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String msg = jo.getString("message");

                    // equals is case-sensitive, so "True" counts as failure; a missing message
                    // field or a non-JSON body throws and gives the data-error message.
                    if (msg.equals("true")) {
                        listener.subtractCollectSuccess();
                    } else {
                        listener.subtractCollectError("取消收藏失败！");
                    }
                } catch (Exception e) {
                    listener.subtractCollectError("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Unlike the add call, transport failures pass on the raw exception message, which
                // may be null.
                listener.subtractCollectError(e.getMessage());
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            try {
                // The sign entry is added to the caller's map in place; if signing throws, the
                // request is sent anyway.
                params.put("sign", SignUtils.getMD5SignStr(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.bytePost(NetUrls.USER_CANCEL_COLLECT_URL, resultCallback, params);
        } else {
            listener.subtractCollectError("没有网络");
        }
    }


    public interface subtractCollectCallListener {
        void subtractCollectSuccess();

        void subtractCollectError(String msg);
    }
}
