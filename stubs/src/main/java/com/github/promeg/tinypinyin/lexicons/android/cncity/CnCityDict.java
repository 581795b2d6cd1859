// Stand-in for TinyPinyin's Chinese city lexicon (not served by any registry), written for this project: only the members the app calls.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Pinyin of city names that the per-character rule gets wrong: names starting with a polyphone
 * (重庆 is CHONG, not ZHONG) or with a character outside the first GB2312 level (衢州, 亳州):
 * the prefecture-level cities for which that rule fails.
 */
public final class CnCityDict implements PinyinDict {
    private static CnCityDict instance;

    private final Map<String, String[]> words = new LinkedHashMap<>();

    private CnCityDict() {
        put("重庆", "CHONG QING");
        put("亳州", "BO ZHOU");
        put("衢州", "QU ZHOU");
        put("泸州", "LU ZHOU");
        put("漯河", "LUO HE");
        put("濮阳", "PU YANG");
        put("儋州", "DAN ZHOU");
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    private void put(String word, String pinyin) {
        words.put(word, pinyin.split(" "));
    }

    @Override
    public Set<String> words() {
        return Collections.unmodifiableSet(words.keySet());
    }

    @Override
    public String[] toPinyin(String word) {
        String[] pinyin = words.get(word);
        return pinyin == null ? null : pinyin.clone();
    }
}
