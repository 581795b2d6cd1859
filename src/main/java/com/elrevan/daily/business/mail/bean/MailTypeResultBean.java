package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the category list call. Data is the question categories.
 */
public class MailTypeResultBean extends BaseWrapperBean {

    private List<MailTypeBean> data;

    public List<MailTypeBean> getData() {
        return data;
    }

    public void setData(List<MailTypeBean> data) {
        this.data = data;
    }
}
