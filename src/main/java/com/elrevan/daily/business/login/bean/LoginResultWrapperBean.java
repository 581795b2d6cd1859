/*
 * Holds a LoginResultBean under data, alongside the fields inherited from BaseWrapperBean.
 */
package com.elrevan.daily.business.login.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

public class LoginResultWrapperBean extends BaseWrapperBean {
    private LoginResultBean data;

    public LoginResultBean getData() {
        return data;
    }

    public void setData(LoginResultBean data) {
        this.data = data;
    }
}
