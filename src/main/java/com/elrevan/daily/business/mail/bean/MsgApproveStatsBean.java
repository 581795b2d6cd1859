package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.status.bean.CountBean;

/**
 * Reply of the like count call for a message. Data holds the totals, like the count call's.
 */
public class MsgApproveStatsBean extends BaseWrapperBean {

    private CountBean data;

    public CountBean getData() {
        return data;
    }

    public void setData(CountBean data) {
        this.data = data;
    }
}
