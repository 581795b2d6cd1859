package com.elrevan.daily.business.collection.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

import java.util.List;

/**
 * Paged news list reply shared by the collection, read-history and liked-history calls. Data is
 * one page: its records and the paging counters.
 */
public class CommonResultBean extends BaseWrapperBean {

    /**
     * data : {"records":[],"total":35,"size":20,"current":1,"pages":2}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewsItem> records;
        private int pages;

        public List<NewsItem> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }
    }
}
