// Stand-in for TinyPinyin (not served by any registry), written for this project: only the members the app calls.
package com.github.promeg.pinyinhelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chinese to pinyin. No pinyin table is served here, so: words of the dictionaries given to init
 * get their full pinyin (longest match first); any other Chinese character gets only its
 * upper-case initial letter, found by the classic GB2312 method (the character is compared with
 * Collator.getInstance(Locale.CHINA) against the first character of each initial: 啊 A, 芭 B
 * ... 匝 Z); characters past the first GB2312 level (after 座) cannot be placed that way and give
 * "#"; other characters are kept as they are.
 */
public final class Pinyin {
    private static final String BOUNDARY_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String BOUNDARY_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String LAST_LEVEL_ONE_CHAR = "座";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private static volatile List<PinyinDict> dicts = new ArrayList<>();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /**
     * Replaces the dictionaries in use with those of the config.
     */
    public static void init(Config config) {
        dicts = config == null ? new ArrayList<PinyinDict>() : new ArrayList<>(config.dicts);
    }

    /**
     * The pinyin of str with separator between the parts of each character (see the class
     * comment for what each character gives).
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] match = null;
            int matchLength = 0;
            for (PinyinDict dict : dicts) {
                for (String word : dict.words()) {
                    if (word.length() > matchLength && str.startsWith(word, i)) {
                        String[] pinyin = dict.toPinyin(word);
                        if (pinyin != null && pinyin.length == word.length()) {
                            match = pinyin;
                            matchLength = word.length();
                        }
                    }
                }
            }
            if (match != null) {
                for (String part : match) {
                    append(sb, part, separator);
                }
                i += matchLength;
            } else {
                append(sb, charToPinyin(str.charAt(i)), separator);
                i++;
            }
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part, String separator) {
        if (sb.length() > 0 && separator != null) {
            sb.append(separator);
        }
        sb.append(part);
    }

    private static String charToPinyin(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return String.valueOf(c);
        }
        String s = String.valueOf(c);
        if (COLLATOR.compare(s, LAST_LEVEL_ONE_CHAR) > 0) {
            return "#";
        }
        for (int i = BOUNDARY_CHARS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(BOUNDARY_CHARS.charAt(i))) >= 0) {
                return String.valueOf(BOUNDARY_LETTERS.charAt(i));
            }
        }
        return "#";
    }

    /**
     * Settings for init: the dictionaries to use.
     */
    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
