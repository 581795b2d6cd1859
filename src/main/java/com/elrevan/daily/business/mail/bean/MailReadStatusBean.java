package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

/**
 * Reply of the read status call. Data is the number of the user's replied messages not yet read.
 */
public class MailReadStatusBean extends BaseWrapperBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
