/*
 * Typed get, save, remove and contains helpers over the default SharedPreferences file, looking
 * the file up from the given context on each call. Writes use apply(), so they reach memory at
 * once and disk later in the background.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用配置的读写，使用默认 SharedPreferences 文件（与 sp/SharedPreferenceUtil 同一个文件；
 * sp/UserBasePreferenceUtils 用的是另外的 "user" 文件）。context 不能为空。
 */
public class PreferenceUtils {

    private static SharedPreferences getSettings(Context context) {
        // The same SharedPreferences instance comes back for the same file, so values saved
        // through any helper here are seen by the others.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolPreference(String key, boolean defaultValue, Context context) {
        return getSettings(context).getBoolean(key, defaultValue);
    }

    /**
     * 默认 false。
     */
    public static boolean getBoolPreference(String key, Context context) {
        return getBoolPreference(key, false, context);
    }

    public static void saveBoolPreference(String key, boolean value, Context context) {
        // apply() reports no failure; a later read sees the new value at once even while the disk
        // write is still pending.
        getSettings(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringPreference(String key, String defaultValue, Context context) {
        return getSettings(context).getString(key, defaultValue);
    }

    public static void saveStringPreference(String key, String value, Context context) {
        getSettings(context).edit().putString(key, value).apply();
    }

    public static int getIntPreference(String key, int defaultValue, Context context) {
        // Reading a key saved with another type, such as a String read through getIntPreference,
        // throws ClassCastException instead of returning the default.
        return getSettings(context).getInt(key, defaultValue);
    }

    public static void saveIntPreference(String key, int value, Context context) {
        getSettings(context).edit().putInt(key, value).apply();
    }

    public static void removePreference(String key, Context context) {
        getSettings(context).edit().remove(key).apply();
    }

    /**
     * key 是否已保存过（值为任意类型）。
     */
    public static boolean containsPreference(String key, Context context) {
        return getSettings(context).contains(key);
    }
}
