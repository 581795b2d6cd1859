package com.elrevan.daily.business.browsehistory.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

import java.util.List;

/**
 * One page of the browse history. It is fetched with postJson, so the reply's data object is
 * parsed straight into this bean and code/msg are copied in from the envelope.
 */
public class BrowseHistoryListResultBean extends BaseWrapperBean {

    /**
     * records : [NewsItem]
     * total : 35
     * size : 20
     * current : 1
     * pages : 2
     */

    private List<NewsItem> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<NewsItem> getRecords() {
        return records;
    }

    public void setRecords(List<NewsItem> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
