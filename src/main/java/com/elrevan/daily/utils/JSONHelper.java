package com.elrevan.daily.utils;

import android.text.TextUtils;

/**
 * JSON 解析（Gson）。
 */
public class JSONHelper {

    /**
     * 把 JSON 文本解析成 clazz 的对象；空文本返回 null，格式错误时抛出 Gson 的 JsonSyntaxException。
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.gson().fromJson(json, clazz);
    }
}
