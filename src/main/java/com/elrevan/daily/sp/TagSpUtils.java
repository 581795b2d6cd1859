/*
 * Stores hot keywords and tag lists as JSON strings in the default preferences through the
 * inherited setDataList and getString, always with the application instance as context. The
 * readers return null when nothing is stored and otherwise let Gson rebuild the typed list.
 */
package com.elrevan.daily.sp;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TagSpUtils extends SharedPreferenceUtil {

    /**
     * Preference key for the hot keyword list; the tag lists use whatever key the caller passes.
     */
    public static final String HOT_KEY_WORD = "hot_key_word";
    public static final String TOTAL_TAG = "total_tag";
    public static final String OTHER_TAG = "other_tag";
    public static final String USER_TAG = "user_tag";

    /**
     * 保存热门关键词
     *
     * @param list
     */
    public static void saveHotKeywords(List<String> list) {
        setDataList(MyApplication.getInstance(), HOT_KEY_WORD, list);
    }

    /**
     * 获取热门关键词
     *
     * @return
     */
    public static List<String> getHotKeywords() {
        // An empty default lets one isEmpty check cover both a missing key and an empty stored
        // string, giving null rather than an empty list.
        String hotKeywords = getString(MyApplication.getInstance(), HOT_KEY_WORD, "");
        if (TextUtils.isEmpty(hotKeywords)) {
            return null;
        }
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // No try block wraps the parse, so malformed JSON makes Gson throw to the caller.
        List<String> list = GsonUtil.gson().fromJson(hotKeywords, type);
        return list;
    }

    /**
     * 保存标签列表
     *
     * @param list
     */
    public static void saveTagList(String type, List<TagBean> list) {
        // type is used directly as the preference key, so each category lives under its own key.
        setDataList(MyApplication.getInstance(), type, list);
    }


    /**
     * 获取标签列表
     *
     * @return
     */
    public static List<TagBean> getTagList(String type) {
        String tagList = getString(MyApplication.getInstance(), type, "");
        if (TextUtils.isEmpty(tagList)) {
            return null;
        }
        // The token asks Gson for an ArrayList<TagBean>, so each JSON element is built into a
        // TagBean.
        Type type1 = new TypeToken<ArrayList<TagBean>>() {
        }.getType();
        List<TagBean> list = GsonUtil.gson().fromJson(tagList, type1);
        return list;
    }
}
