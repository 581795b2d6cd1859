/*
 * Static entry points for HTTP calls, each handing the work to OkHttpUtils along with the caller's
 * callback. Only get and get2 do work of their own: they turn a parameter map into a query string
 * before making the GET request.
 */
package com.elrevan.daily.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：网络请求的抽象类
 */

public abstract class AbstractRemoteSource {
    private static final String TAG = "RemoteSource";

    public static void get(String url, OkHttpUtils.ResultCallback callback, HashMap<String, String> params) {
        //用于Get请求的url拼接
        StringBuilder tempParams = new StringBuilder(url);
        tempParams.append("?");

        //处理参数
        for (Map.Entry entry : params.entrySet()) {
            tempParams.append("&" + entry.getKey() + "=" + entry.getValue());
        }
        OkHttpUtils.get(tempParams.toString(), callback);
    }

    /**
     * Works like get but takes Object values. String concatenation turns each value into text
     * through toString, and a null value becomes "null".
     */
    public static void get2(String url, OkHttpUtils.ResultCallback callback, HashMap<String, Object> params) {
        //用于Get请求的url拼接
        StringBuilder tempParams = new StringBuilder(url);
        tempParams.append("?");

        //处理参数
        for (Map.Entry entry : params.entrySet()) {
            tempParams.append("&" + entry.getKey() + "=" + entry.getValue());
        }
        OkHttpUtils.get(tempParams.toString(), callback);
    }

    public static void post(String url, OkHttpUtils.ResultCallback callback, HashMap<String, String> params) {
        OkHttpUtils.post(url, callback, params);
    }

    public static void postJson(String url, OkHttpUtils.ResultCallback callback, HashMap<String, Object> params) {
        OkHttpUtils.postJson(url, callback, params);
    }

    public static void postJsonRaw(String url, OkHttpUtils.ResultCallback callback, HashMap<String, Object> params) {
        OkHttpUtils.postJsonRaw(url, callback, params);
    }

    public static void bytePost(String url, OkHttpUtils.ResultCallback callback, HashMap<String, String> params) {
        OkHttpUtils.bytePost(url, callback, params);
    }

    public static void postFile(String url, OkHttpUtils.ResultCallback callback, String fileName,
                         HashMap<String, String> params, File file) {
        OkHttpUtils.postFile(url, callback, fileName, params, file);
    }

}
