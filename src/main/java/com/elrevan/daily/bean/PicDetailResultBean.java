/*
 * Response wrapper whose data field holds one NewsItem, on top of what BaseWrapperBean carries.
 */
package com.elrevan.daily.bean;

public class PicDetailResultBean extends BaseWrapperBean {
    private NewsItem data;

    public NewsItem getData() {
        return data;
    }

    public void setData(NewsItem data) {
        this.data = data;
    }
}
