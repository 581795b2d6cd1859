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

    public static class DataBean {
        private List<MessageBean> records;

        public List<MessageBean> getRecords() {
            return records;
        }
    }
}
