/*
 * Static checks used across the app: string, list and null tests, platform-name matching, and a
 * login gate that shows a toast as a side effect. No method keeps state, and validateLogin reads
 * the stored login flag on every call.
 */
package com.elrevan.daily.utils;

import android.text.TextUtils;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.sp.UserInfoUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检测工具
 */
public class CheckUtils {

    /**
     * 是否为微信或微信朋友圈平台
     */
    public static boolean isWechat(String platform) {
        // equalsIgnoreCase lets "WeChat" match, and a null platform returns false.
        if ("wechat".equalsIgnoreCase(platform)
                || "wechat_moments".equalsIgnoreCase(platform)) {
            return true;
        }
        return false;
    }

    /**
     * 验证登录，未登录时提示
     */
    public static boolean validateLogin() {
        boolean login = true;
        if (!UserInfoUtils.getIsLogin()) {
            ToastUtil.toast(MyApplication.getInstance(), "请登录");
            login = false;
        }
        return login;
    }

    /**
     * 是否是空白
     *
     * @return true:为空
     */
    public static boolean isEmptyStr(String str) {
        // trim drops leading and trailing chars up to space, so "  \t" counts as empty, as do null
        // and "".
        if (TextUtils.isEmpty(str) || str.equals(" ") || str.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 检测列表是否为空
     *
     * @return true:为空
     */
    public static boolean isEmptyList(List list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 过滤空白字符
     **/
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Whitespace runs are removed, not collapsed, so "a b\n c" becomes "abc"; null input
            // returns an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 检测对象是否为空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        } else {
            return false;
        }
    }

}
