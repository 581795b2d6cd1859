// Stand-in for TinyPinyin (not served by any registry), written for this project: only the members the app calls.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/**
 * A dictionary of words with their pinyin, used before the per-character rule.
 */
public interface PinyinDict {
    /**
     * The words this dictionary knows.
     */
    Set<String> words();

    /**
     * The pinyin of a known word, one upper-case syllable per character.
     */
    String[] toPinyin(String word);
}
