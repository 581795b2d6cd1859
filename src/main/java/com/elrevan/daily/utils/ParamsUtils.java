/*
 * Builds the parameter maps requests are sent with: base params (wbId and, when a user is cached,
 * userId), maps padded with wbId, device id and a seconds timestamp before signing, and full maps
 * ready for signing. Each method returns a fresh HashMap, and putIfAbsent lets values the caller
 * already supplied win over the defaults.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrevan.daily.sp.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数的公共部分。
 * 基础参数：wbId（本应用在平台上的编号，固定 100），登录后再加 userId。所有值都是 String，
 * 因为同一个 map 也会用在 multipart 上传里（那里把每个值当 String 用）。
 */
public class ParamsUtils {

    /**
     * 本应用的 wbId（其他地方也写死为 100）。
     */
    private static final int WB_ID = 100;

    public static int obtainWbId() {
        return WB_ID;
    }

    /**
     * 带基础参数的新 map。调用处把它当作 HashMap&lt;String, Object&gt;、HashMap&lt;String, String&gt;
     * 或 Map&lt;String, Object&gt; 使用，所以值类型由调用处决定（基础参数的值都是 String）。
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> obtainParamsMap() {
        // Built as Object-valued and cast at the end so one helper serves whatever value type the
        // caller picks; it holds only Strings here, so reading them as String works.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wbId", String.valueOf(WB_ID));
        String userId = UserInfoUtils.getCacheUserId();
        // A logged-out user has no cached id, so userId is left out rather than sent empty.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        return (HashMap<String, V>) map;
    }

    /**
     * 不带任何基础参数的新 map（登录、注册等尚无用户时用）。
     */
    public static HashMap<String, Object> obtainEmptyParamsMap() {
        return new HashMap<>();
    }

    /**
     * 旧接口签名前的参数：复制调用者的参数，补上 wbId、设备 id 与时间戳（秒）。
     * sign 由后续的 SignUtils.getMD5SignStr 计算并放入。
     */
    public static HashMap<String, String> getSignParamsMap(Context context, HashMap<String, String> params) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        putIfAbsent(result, "wbId", String.valueOf(WB_ID));
        // If getDeviceId returns null, putIfAbsent leaves deviceId out of the map.
        putIfAbsent(result, "deviceId", DeviceIDUtils.getDeviceId(context));
        // Milliseconds divided by 1000 gives whole seconds, for example 12,345 ms becomes "12"; a
        // timestamp the caller already supplied is kept.
        putIfAbsent(result, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return result;
    }

    /**
     * 新接口签名前的参数，规则同 getSignParamsMap。
     */
    public static HashMap<String, Object> getSignParamsMapNew(Context context, HashMap<String, Object> params) {
        HashMap<String, Object> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        putIfAbsent(result, "wbId", String.valueOf(WB_ID));
        putIfAbsent(result, "deviceId", DeviceIDUtils.getDeviceId(context));
        putIfAbsent(result, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return result;
    }

    /**
     * 完整参数：调用者的参数加上缺少的基础参数与时间戳，用于计算 sign 后上传。
     */
    public static HashMap<String, Object> getWholeParamsMapNew(HashMap<String, Object> params) {
        // Base params go in first and putAll follows, so a caller's wbId or userId replaces the
        // base one; timestamp is added only if the caller gave none.
        HashMap<String, Object> result = obtainParamsMap();
        if (params != null) {
            result.putAll(params);
        }
        putIfAbsent(result, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return result;
    }

    /**
     * Skips keys already present so caller values survive, and skips null values so no key ever
     * maps to null.
     */
    private static <V> void putIfAbsent(Map<String, V> map, String key, V value) {
        if (!map.containsKey(key) && value != null) {
            map.put(key, value);
        }
    }
}
