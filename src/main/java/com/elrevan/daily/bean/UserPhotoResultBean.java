/*
 * Response wrapper whose data field carries one UserItemBean on top of what BaseWrapperBean holds.
 */
package com.elrevan.daily.bean;

public class UserPhotoResultBean extends BaseWrapperBean {

    private UserItemBean data;

    public UserItemBean getData() {
        return data;
    }

    public void setData(UserItemBean data) {
        this.data = data;
    }
}
