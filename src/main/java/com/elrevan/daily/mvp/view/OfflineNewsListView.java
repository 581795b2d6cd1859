/*
 * Offline news callbacks: a refresh carries the offline list plus a top list, a further call adds
 * more items, and a failure arrives as text.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.NewsItem;

import java.util.List;

public interface OfflineNewsListView {
    void refreshOfflineNews(List<NewsItem> offLineNewsItemList, List<NewsItem> topNewsList);

    void addOfflineNews(List<NewsItem> morOfflineNewsItemList);
    void showLoadOfflineNewsFail(String error);
}
