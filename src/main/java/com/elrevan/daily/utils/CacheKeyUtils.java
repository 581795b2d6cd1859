package com.elrevan.daily.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 网络缓存的 key：地址（不含参数）和 url(+请求体) 的 MD5。
 */
public class CacheKeyUtils {

    /**
     * 去掉 "?" 及之后的参数，例如 http://host/a/b?x=1 得到 http://host/a/b。
     */
    public static String getBaseUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * GET 请求的缓存 key。
     */
    public static String getCacheKey(String url) {
        return md5(url == null ? "" : url);
    }

    /**
     * POST 请求的缓存 key：同一地址、不同请求体的缓存分开保存。
     */
    public static String getCacheKey(String url, String body) {
        return md5((url == null ? "" : url) + "\n" + (body == null ? "" : body));
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, bytes).toString(16);
            StringBuilder sb = new StringBuilder();
            for (int i = hex.length(); i < 32; i++) {
                sb.append('0');
            }
            return sb.append(hex).toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
