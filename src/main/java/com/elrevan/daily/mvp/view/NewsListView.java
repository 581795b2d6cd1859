/*
 * News list callbacks: a refresh delivers the main list and then the top items, and addNews
 * delivers extra items. onReturnStatuesData passes a status with a count.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.NewsItem;

import java.util.List;

public interface NewsListView {
    void refreshNews(List<NewsItem> newsItemList,List<NewsItem> TopNews);

    void addNews(List<NewsItem> newsList);

    void showLoadFailMsg(String msg);

    void onReturnStatuesData(int status, int infosCount);
}
