/*
 * Keeps one search-history string per type key in shared preferences, through the inherited
 * SharedPreferenceUtil helpers, with the application instance as context.
 */
package com.elrevan.daily.business.searchhistory;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.sp.SharedPreferenceUtil;

/**
 * 用来存放搜索页面的历史记录
 */
public class SearchHistoryUtils extends SharedPreferenceUtil {


    /**
     * 获取搜索历史
     *
     * @param type
     * @return
     */
    public static String getSearchHistory(String type) {
        // Passes null as the default, so a type with nothing stored comes back as null.
        return getString(MyApplication.getInstance(), type, null);
    }

    /**
     * 保存搜索的历史记录
     *
     * @param type
     * @param value
     */
    public static void saveHistory(String type, String value) {
        putString(MyApplication.getInstance(), type, value);
    }

    /**
     * 清空搜索记录
     */
    public static void clearHistory(String type) {
        // Unlike the read and write helpers, the inherited clear is given only the key, with no
        // context.
        clear(type);
    }
}
