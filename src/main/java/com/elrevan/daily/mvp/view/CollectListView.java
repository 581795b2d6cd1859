/*
 * Collection list callbacks: refreshNews and addNews each deliver a list of collect items, and a
 * failure delivers a message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.CollectItem;

import java.util.List;

public interface CollectListView {
    void refreshNews(List<CollectItem> collectItems);

    void addNews(List<CollectItem> collectItems);

    void showLoadFailMsg(String msg);

}
