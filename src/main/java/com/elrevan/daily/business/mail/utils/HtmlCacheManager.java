/*
 * Stores one HTML string under a fixed key in an app-private SharedPreferences file, so it can be
 * read back later, checked for or cleared. Writes go through apply(), so they return before the
 * value reaches disk.
 */
package com.elrevan.daily.business.mail.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * HTML内容缓存管理器
 * 使用SharedPreferences缓存接口返回的HTML内容
 */
public class HtmlCacheManager {

    private static final String PREF_NAME = "contact_us_cache";
    private static final String KEY_HTML_CONTENT = "html_content";

    private SharedPreferences prefs;

    public HtmlCacheManager(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存HTML内容到缓存
     *
     * @param htmlContent HTML内容
     */
    public void saveHtml(String htmlContent) {
        // Null or empty content is skipped, so saving "" never overwrites or clears an earlier
        // cached page; clearCache is the way to drop it.
        if (htmlContent != null && !htmlContent.isEmpty()) {
            prefs.edit()
                    .putString(KEY_HTML_CONTENT, htmlContent)
                    .apply();
        }
    }

    /**
     * 获取缓存的HTML内容
     *
     * @return HTML内容，如果没有缓存则返回null
     */
    public String getHtml() {
        return prefs.getString(KEY_HTML_CONTENT, null);
    }

    /**
     * 检查是否有缓存内容
     *
     * @return 是否有缓存
     */
    public boolean hasCache() {
        return prefs.contains(KEY_HTML_CONTENT);
    }

    /**
     * 清除HTML缓存
     */
    public void clearCache() {
        prefs.edit().remove(KEY_HTML_CONTENT).apply();
    }
}
