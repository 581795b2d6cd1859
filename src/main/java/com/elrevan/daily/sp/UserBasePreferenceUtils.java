/*
 * Reads and writes booleans, strings and ints in a private preferences file named by
 * CONFIG_FILE_NAME, apart from the default preferences that SharedPreferenceUtil uses. Every
 * method opens the file through the given context on each call and keeps no state of its own.
 * Saves and removals use apply, so they return before the data reaches disk, while later reads in
 * the same process already see the new value.
 */
package com.elrevan.daily.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存放用户配置设置;
 */
public class UserBasePreferenceUtils {

    /**
     * Name of the preferences file that every method here opens.
     */
    private static final String CONFIG_FILE_NAME = "user";

    public static boolean getBoolPreference(String key,
                                            boolean defaultValue, Context context) {
        // There is no null check on context, so a null context throws NullPointerException.
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static void saveBoolPreference(String key, boolean value,
                                          Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveStringPreference(String key, String value,
                                            Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPreference(String key, String defaultValue,
                                             Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static void saveIntPreference(String key, int value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPreference(String key, int defaultValue,
                                       Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns defaultValue.
        return settings.getInt(key, defaultValue);
    }

    /**
     * 默认false;
     *
     * @param key
     * @param context
     * @return
     */
    public static boolean getBoolPreference(String key, Context context) {
        // Overload that reads false when the key is absent.
        return getBoolPreference(key, false, context);
    }

    /**
     * Removing a key that isn't stored changes nothing.
     */
    public static void removePreference(String key, Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }
}
