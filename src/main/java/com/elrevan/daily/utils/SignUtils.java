/*
 * Signs a parameter map by joining its entries in key order and hashing that string with
 * StringUtils.getMD5Str; SignUtilsNew reuses joinSorted for Object-valued maps. For example {b=2,
 * a=1, sign=x} joins to "a=1&b=2".
 */
package com.elrevan.daily.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：按 key 排序后拼成 k1=v1&k2=v2...，取其 MD5（32 位小写十六进制）。
 * "sign" 本身不参与签名；值为 null 的项按空串计。
 */
public class SignUtils {

    public static String getMD5SignStr(Map<String, String> params) {
        return StringUtils.getMD5Str(joinSorted(params));
    }

    /**
     * 按 key 升序拼接参数。
     */
    static String joinSorted(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (String key : params.keySet()) {
            // Skipping "sign" gives a map that already carries its signature the same result when
            // signed again; null keys are dropped because Collections.sort would throw on them.
            if (key != null && !"sign".equals(key)) {
                keys.add(key);
            }
        }
        // Natural String order compares char codes, so "Z" sorts before "a" and "id10" before
        // "id2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value == null ? "" : String.valueOf(value));
        }
        return sb.toString();
    }
}
