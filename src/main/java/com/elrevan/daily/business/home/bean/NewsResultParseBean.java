package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

import java.util.List;

/**
 * Reply of the advanced search call. Data is one page of matching news items.
 */
public class NewsResultParseBean extends BaseWrapperBean {

    /**
     * data : {"records":[],"total":3,"size":20,"current":1,"pages":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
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
}
