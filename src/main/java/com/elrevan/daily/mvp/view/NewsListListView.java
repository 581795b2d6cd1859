/*
 * Receives a refreshed news list, with the top items as the first argument and the main list
 * second, or a failure message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

public interface NewsListListView {
    void refreshNews(ArrayList<NewsItem> topNewsList, List<NewsItem> newsItemList);

    void showLoadFailMsg(String msg);
}
