package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the "my messages" call. Data is a plain array: one page of the user's own messages.
 */
public class MessageListParseBean extends BaseWrapperBean {

    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }
}
