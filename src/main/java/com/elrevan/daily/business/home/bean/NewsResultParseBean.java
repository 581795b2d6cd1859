package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

import java.util.List;

/**
 * Reply of the advanced search call. Data is one page of matching news items.
 */
public class NewsResultParseBean extends BaseWrapperBean {

    /**
     * data : {"records":[]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewsItem> records;

        public List<NewsItem> getRecords() {
            return records;
        }
    }
}
