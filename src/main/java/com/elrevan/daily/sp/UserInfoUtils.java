/*
 * Keeps the current user's token, id, device id and login flag, each cached in a static field so
 * repeated reads skip preference IO. A cache getter fills an empty field on first use from
 * storage: the token from this class's user file, the user id from PreferenceUtils under
 * my_user_id, and the device id from DeviceIDUtils. clearUserInfo resets the cached token, id and
 * login flag and removes the stored profile keys. The setters change only the in-memory fields.
 */
package com.elrevan.daily.sp;

import android.text.TextUtils;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceIDUtils;
import com.elrevan.daily.utils.PreferenceUtils;

/**
 * 用户信息
 */
public class UserInfoUtils extends UserBasePreferenceUtils {
    /**
     * 缓存当前用户信息;
     */
    private static String userId = "";
    private static String token = "";
    private static String deviceId = "";

    /**
     * Once true it stays true until setIsLogin(false) or clearUserInfo resets it.
     */
    private static boolean isLogin = false; //判断是否登陆

    // 用户对象
    private static final String USER_ID = "user_id";

    private static final String USER_TOKEN = "user_token"; // 用户所有者的token

    private static final String DEVICE_ID = "device_id"; // 用户设备唯一标识符device_id


    /**************************
     * 保存用户某一属性
     ***********************************/
    public static void saveUserAttribute(String key, String value) {
        // Goes through PreferenceUtils, not the inherited methods that store the token.
        PreferenceUtils.saveStringPreference(key, value, MyApplication.getInstance());
    }

    /**
     * 获取当前用户某一属性;
     *
     * @param key
     * @return
     */
    public static String getUserAttribute(String key) {
        // A missing attribute reads as an empty string.
        return PreferenceUtils.getStringPreference(key, "",
                MyApplication.getInstance());
    }

    /**
     * 保存用户token
     *
     * @param token
     */
    public static void saveUserToken(String token) {
        // Persists the token only; the cached field keeps its old value until clearUserInfo or
        // setToken.
        saveStringPreference(USER_TOKEN, token, MyApplication.getInstance());
    }

    /**
     * 获取用户token
     *
     * @return
     */
    public static String getUserToken() {
        return getStringPreference(USER_TOKEN, "", MyApplication.getInstance());
    }


    /**
     * 为了减少IO操作获取token;
     *
     * @return token
     */
    public static String getCacheToken() {
        // An empty cache, including a token stored as empty, triggers a fresh read on each call.
        if (TextUtils.isEmpty(token)) {
            token = getUserToken();
        }
        return token;
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public static String getCacheDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            // clearUserInfo leaves this field in place, so a loaded device id stays for the
            // process.
            deviceId = DeviceIDUtils.getDeviceId(MyApplication.getInstance());
        }
        return deviceId;
    }

    /**
     * @return 获取当前登录用户的id
     */
    public static String getCacheUserId() {
        if (TextUtils.isEmpty(userId)) {
            // Reads the my_user_id attribute, which clearUserInfo removes.
            userId = getUserAttribute("my_user_id");
        }
        return userId;
    }

    /**
     * @isLogin true 表示登录
     */
    public static boolean getIsLogin() {
        // A false flag is checked again against the user id on each call, so a stored my_user_id
        // turns it true without setIsLogin.
        if (!isLogin) {
            isLogin = !CheckUtils.isEmptyStr(getCacheUserId());
        }
        return isLogin;
    }

    /**
     * 清除缓存信息
     */
    public static void clearUserInfo() {
        userId = "";
        token = "";
        isLogin = false;

        removePreference(USER_TOKEN, MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_id", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_name", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_photo", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_gender", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_province", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_mobile", MyApplication.getInstance());
        PreferenceUtils.removePreference("my_user_origin_mobile", MyApplication.getInstance());
        // Besides the removed keys, the stored isLogin and isQQLogin flags are set to false; the
        // cached deviceId is not touched.
        PreferenceUtils.saveBoolPreference("isLogin", false, MyApplication.getInstance());
        PreferenceUtils.saveBoolPreference("isQQLogin", false, MyApplication.getInstance());
    }


    public static void setIsLogin(boolean isLogin) {
        UserInfoUtils.isLogin = isLogin;
    }

    public static void setDeviceId(String deviceId) {
        UserInfoUtils.deviceId = deviceId;
    }

    /**
     * Sets only the cache; saveUserToken is what persists a token.
     */
    public static void setToken(String token) {
        UserInfoUtils.token = token;
    }
}
