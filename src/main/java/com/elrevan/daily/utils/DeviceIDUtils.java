package com.elrevan.daily.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备 id：首次取 ANDROID_ID（不可用时生成 UUID），保存到 SharedPreferences，之后一直使用同一个值。
 */
public class DeviceIDUtils {
    private static final String PREFS_NAME = "device_id_prefs";
    private static final String KEY_DEVICE_ID = "device_id";
    /* 部分设备上所有机器共用的无效 ANDROID_ID */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = createId(context);
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    private static String createId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(androidId) && !INVALID_ANDROID_ID.equalsIgnoreCase(androidId)
                && !"0000000000000000".equals(androidId)) {
            return androidId;
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
