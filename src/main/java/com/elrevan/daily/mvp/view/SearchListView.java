/*
 * Search callbacks: searchForNews and addNews each deliver a list of search entries, and a failure
 * delivers a message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.SearchListEntry;

import java.util.List;

public interface SearchListView {
    void searchForNews(List<SearchListEntry> searchEntryItemList);

    void addNews(List<SearchListEntry> searchEntryItemList);

    void showLoadFailMsg(String msg);
}
