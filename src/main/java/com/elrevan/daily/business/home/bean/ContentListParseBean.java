package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

import java.util.List;

/**
 * Reply of the channel content list (and topic module page) call. Data is one page of items;
 * page 1 also carries the channel's banners.
 */
public class ContentListParseBean extends BaseWrapperBean {

    /**
     * data : {"current":1,"isAuto":0,"records":[],"banners":[],"lastId":1234,"hasMore":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * current : 当前页
         * isAuto : 是否自动更新 1 是
         * lastId : 本页最后一条的游标
         * hasMore : 是否还有更多 1 是
         */
        private int current;
        private int isAuto;
        private List<NewsItem> records;
        private List<NewsItem> banners;
        private int lastId;
        private int hasMore;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public List<NewsItem> getRecords() {
            return records;
        }

        public void setRecords(List<NewsItem> records) {
            this.records = records;
        }

        public List<NewsItem> getBanners() {
            return banners;
        }

        public int getLastId() {
            return lastId;
        }

        public int getHasMore() {
            return hasMore;
        }
    }
}
