package com.elrevan.daily.utils;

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
        return StringUtils.getMD5Str(url == null ? "" : url);
    }

    /**
     * POST 请求的缓存 key：同一地址、不同请求体的缓存分开保存。
     */
    public static String getCacheKey(String url, String body) {
        return StringUtils.getMD5Str((url == null ? "" : url) + "\n" + (body == null ? "" : body));
    }
}
