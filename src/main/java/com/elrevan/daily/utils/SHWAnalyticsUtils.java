/*
 * Records analytics events for content detail screens through SHWAnalytics. Each event method
 * builds the shared property map with getPropertiesMap, adds its own extra keys where needed, and
 * records the event under a fixed name only when the stored "is_agree" preference is true. The map
 * is built before that check, so it is created even when nothing is sent.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.shuwen.analytics.SHWAnalytics;

public class SHWAnalyticsUtils {
    /**
     * Returns a new map on every call, so callers can add keys without touching another event's
     * properties. The professtion argument is stored under "profession" and targetId under
     * "targetID".
     */
    @NonNull
    public static ArrayMap<String, String> getPropertiesMap(String userId, String sex, String professtion, String age, String ip, String targetId, String url) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);
        map.put("sex", sex);
        map.put("profession", professtion);
        map.put("age", age);
        map.put("ip", ip);
        map.put("targetID", targetId);
        map.put("url", url);
        map.put("organization", "YOUR_ORGANIZATION_ID");
        map.put("applicationID", "YOUR_APPLICATION_ID");
        return map;
    }

    /**
     * 进入内容详情页
     */
    public static void enterDetail(String userId, String sex, String professtion, String age, String ip, String targetId, String url, Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // "is_agree" defaults to false, so no events are recorded while the preference was never
        // stored. Only an explicit true allows them.
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
        SHWAnalytics.recordEvent("comeIn", map, true);
    }


    /**
     * 退出内容详情页
     */
    public static void exitDetail(String userId, String sex, String professtion, String age, String ip, String targetId, String url, Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // Same consent gate as enterDetail, but the event is recorded as "leave" instead of
        // "comeIn".
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
        SHWAnalytics.recordEvent("leave", map, true);
    }


    /**
     * 点赞
     */
    public static void praiseDetail(String userId, String sex, String professtion, String age, String ip, String targetId, String url, Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // Only the event name "praise" differs from enterDetail; the properties are the base map
        // unchanged.
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
        SHWAnalytics.recordEvent("praise", map, true);
    }

    /**
     * 转发
     */
    public static void forwardDetail(String userId, String sex, String professtion, String age, String ip, String targetId, String url,Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // Same as praiseDetail, recorded under the name "forward".
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
        SHWAnalytics.recordEvent("forward", map, true);
    }


    /**
     * 评论
     */
    public static void commentDetail(String userId, String sex, String professtion, String age, String ip, String targetId, String url, String targetURL, String comment, Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // The comment fields are added after the base keys. Neither name occurs in
        // getPropertiesMap, so no base value is overwritten.
        map.put("targetURL", targetURL);
        map.put("comment", comment);
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
        SHWAnalytics.recordEvent("comment", map, true);
    }

    /**
     * 开始播放视频
     */
    public static void videoListPlay(String userId, String sex, String professtion, String age, String ip, String targetId, String url, String videoUrl, Context context) {
        ArrayMap<String, String> map = getPropertiesMap(userId, sex, professtion, age, ip, targetId, url);
        // videoUrl joins the base keys, and the event is recorded as "playVideo" under the same
        // consent rule.
        map.put("videoUrl", videoUrl);
        if (PreferenceUtils.getBoolPreference("is_agree",false,context))
            SHWAnalytics.recordEvent("playVideo", map, true);
    }

}
