package com.elrevan.daily.business.comment.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;

import java.util.List;

/**
 * Reply of the comment list call. Data holds one page of top-level comments and the total
 * comment count of the content.
 */
public class CommentResultParseBean extends BaseWrapperBean {

    /**
     * data : {"total":12,"records":[]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<CommentListBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommentListBean> getRecords() {
            return records;
        }

        public void setRecords(List<CommentListBean> records) {
            this.records = records;
        }
    }
}
