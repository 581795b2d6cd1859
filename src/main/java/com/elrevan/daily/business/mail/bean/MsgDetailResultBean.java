package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

/**
 * Reply of the message detail call. Data is the message.
 */
public class MsgDetailResultBean extends BaseWrapperBean {

    private MessageBean data;

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }
}
