/*
 * Keeps a local collection record in line with the backend. Each method builds a callback, adds a
 * "sign" entry computed by SignUtils to the caller's map, and sends the map with bytePost. The
 * callback reads the "message" field of the JSON reply and then updates the local database through
 * DaoUtils. When there is no network, no request is sent and a toast is shown instead.
 */
package com.elrevan.daily.http;

import android.content.Context;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.ui.activity.CollectActivity;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将本地收藏与后台进行同步
 */

public class CollectSynchronize {
    public static void addSynchronize(final Context mContext, HashMap<String, String> paramsMap, final Collect_text collect_text) {
        //普通内容收藏同步
        OkHttpUtils.ResultCallback addCollectCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("true")) {//后台已收藏，标记为已收藏
                        collect_text.setState("1");
                    }
                    // This runs whether or not message was "true", so the record is stored either
                    // way, with state "1" only when the backend confirmed it. A reply without
                    // "message" throws JSONException, and then nothing is stored.
                    DaoUtils.getCollect_textDao(mContext).insertOrReplace(collect_text);
                    DaoUtils.closeDB();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        };
        //提交收藏同步请求
        if (NetCheckUtil.isNetConnected()) {
            try {
                //带上sign签名
                paramsMap.put("sign", SignUtils.getMD5SignStr(paramsMap));
            } catch (Exception e) {
                // If signing fails, the error is only printed and the request still goes out
                // without a sign entry.
                e.printStackTrace();
            }
            // When offline, the branch below casts mContext to CollectActivity, so a caller
            // passing any other Context gets a ClassCastException.
            OkHttpUtils.bytePost(NetUrls.USER_COLLECT_URL, addCollectCallback, paramsMap);
        } else {
            ((CollectActivity) mContext).toast("没有网络");
        }
    }

    public static void subSynchronize(final Context mContext, HashMap<String, String> paramsMap, final Collect_text collect_text) {
        //取消普通内容收藏同步
        OkHttpUtils.ResultCallback subCollectCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    //取消收藏同步成功则删除本地记录
                    if (message.equals("true")) {
                        // The local record is removed only when the reply is "true". After any
                        // other message, a failed request or a parse error, it stays.
                        DaoUtils.deleteCollect(mContext, collect_text);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        };
        //提交取消收藏同步请求
        if (NetCheckUtil.isNetConnected()) {
            try {
                //带上sign签名
                paramsMap.put("sign", SignUtils.getMD5SignStr(paramsMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.bytePost(NetUrls.USER_CANCEL_COLLECT_URL, subCollectCallback, paramsMap);
        } else {
            ((CollectActivity) mContext).toast("没有网络");
        }
    }
}
