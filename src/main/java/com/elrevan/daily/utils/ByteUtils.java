/*
 * Turns request parameters into a form body of the shape k=v&k=v, URL-encoded and returned as
 * UTF-8 bytes.
 */
package com.elrevan.daily.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数转字节：k=v&k=v，URL 编码，UTF-8。
 */
public class ByteUtils {

    /**
     * 参数按 key 排序后拼接，null 值写成空串，null key 跳过；map 为空时返回空数组。
     */
    public static byte[] mapToBytes(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return new byte[0];
        }
        // Sorting by key makes the same parameters always give the same bytes, whatever the
        // HashMap's order. TreeMap rejects a null key, hence the check. Example: {b=2, a="x y"}
        // becomes "a=x+y&b=2".
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The separator goes before every pair except the first, so there is no leading or
            // trailing &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        try {
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return sb.toString().getBytes();
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding turns a space into + and other reserved characters into %XX escapes of
            // their UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
