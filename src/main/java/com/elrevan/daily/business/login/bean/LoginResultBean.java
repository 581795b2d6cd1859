/*
 * Result of the login and bindPhone requests, holding tokens, the login type and the user's
 * profile on top of whatever BaseWrapperBean carries. It is a plain holder with a getter and
 * setter per field.
 */
package com.elrevan.daily.business.login.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

public class LoginResultBean extends BaseWrapperBean {
    private String access_token;
    private String im_token;
    /**
     * loginType is a boxed Integer and userInfo is a nested UserInfoBean, and both are null when
     * never set.
     */
    private Integer loginType;
    private UserInfoBean userInfo;
    private String jwt;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
