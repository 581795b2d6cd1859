package com.elrevan.daily.business.searchhistory.typedefinition;

/**
 * 用来存放搜索页面的历史记录
 */
public interface ISearchHistory {

    /**
     * 保存搜索的历史记录
     *
     * @param searchType 分为 报纸搜索 和 常规搜索
     * @param value 搜索的值
     */
    void saveHistory(String searchType, String value);

    /**
     * 删除搜索记录
     */
    void deleteHistory(String searchType, String value);
    /**
     * 清空搜索记录
     */
    void clearHistory(String type);
}
