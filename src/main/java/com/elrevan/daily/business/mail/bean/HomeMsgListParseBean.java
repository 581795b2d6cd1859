package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the public message list call. Data is one page of messages.
 */
public class HomeMsgListParseBean extends BaseWrapperBean {

    /**
     * data : {"records":[],"total":8,"size":20,"current":1,"pages":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MessageBean> records;
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<MessageBean> getRecords() {
            return records;
        }

        public void setRecords(List<MessageBean> records) {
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
