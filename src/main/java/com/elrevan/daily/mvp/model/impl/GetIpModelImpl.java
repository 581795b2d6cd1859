/*
 * Looks up the public IP with a GET to a fixed external service whose reply is script text holding
 * a JSON object. The object is cut out of the text, and its cip field becomes the result. Any
 * problem ends in onGetIpFailure.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.GetIpModel;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.NetCheckUtil;

import org.json.JSONObject;

public class GetIpModelImpl implements GetIpModel{

    @Override
    public void getIp(getIpListener listener) {
        getIpByNet(listener);
    }

    private void getIpByNet(getIpListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String Ip = "";
                if (!CheckUtils.isEmptyStr(response)){
                    try {
                        // The JSON runs from the first "{" up to, but not including, the first
                        // ";". For example, "{" at index 10 and ";" at 40 gives substring(10, 40).
                        // If either is missing (indexOf gives -1) or ";" comes first, substring
                        // throws.
                        int startIndex = response.indexOf("{");
                        int endIndex = response.indexOf(";");
                        String json = response.substring(startIndex,endIndex);
                        JSONObject jo = new JSONObject(json);
                        Ip = jo.getString("cip");
                    }catch (Exception e){
                        listener.onGetIpFailure("");
                        return;
                    }
                }
                // An empty response skips parsing and leaves Ip empty, so it falls through to the
                // failure branch here.
                if (!CheckUtils.isEmptyStr(Ip)){
                    listener.onGetIpSuccess(Ip);
                }else {
                    listener.onGetIpFailure("");
                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetIpFailure("");

            }
        };
        if (NetCheckUtil.isNetConnected()){
            final String iP_URL = "http://pv.sohu.com/cityjson";
            OkHttpUtils.get(iP_URL,resultCallback);
        }else {
            listener.onGetIpFailure("没有网络");
        }
    }

    public interface getIpListener{
        void onGetIpSuccess(String ip);
        void onGetIpFailure(String msg);
    }




}
