/*
 * Preference keys that keep newspaper and regular search histories in separate entries.
 */
package com.elrevan.daily.business.searchhistory.typedefinition;

/**
 * 搜索记录类型，报纸搜索和常规搜索的历史记录分开存储
 */
public interface SearchType {
    String PAPER_SEARCH_HISTORY = "paper_search_history";
    String COMMON_SEARCH_HISTORY = "common_search_history";
}
