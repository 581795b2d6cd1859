/*
 * Plain holder for a user's profile and account state, reached through LoginResultBean's userInfo.
 * It has one getter and setter per field and no logic or validation between them.
 */
package com.elrevan.daily.business.login.bean;

public class UserInfoBean {
    private String area;
    private String address;
    /**
     * uid and all the Integer fields below are boxed, so each is null when never set, and unboxing
     * one into an int then throws NullPointerException.
     */
    private Integer uid;
    private String avatar;
    private String nickname;
    /**
     * sex is an Integer whose coding is not set out here. Compare it with equals rather than ==,
     * because == on boxed values compares references outside the small cached range.
     */
    private Integer sex;
    /**
     * The Bind fields and passwordSet are independent Integers, one per account type. This class
     * defines no codes for them and does not keep them consistent with each other or with mobile.
     */
    private Integer emailBind;
    private String mobile;
    private Integer mobileBind;
    private Integer weixinBind;
    private Integer passwordSet;
    private Integer qqBind;
    private Integer weiboBind;
    private Integer facebookBind;
    private Integer twitterBind;
    /**
     * originMobile is a String separate from mobile, and nothing here copies one into the other or
     * keeps them in step.
     */
    private String originMobile;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the boxed uid, which is null if absent, so callers that need an int must check it
     * first.
     */
    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getEmailBind() {
        return emailBind;
    }

    public void setEmailBind(Integer emailBind) {
        this.emailBind = emailBind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(Integer mobileBind) {
        this.mobileBind = mobileBind;
    }

    public Integer getWeixinBind() {
        return weixinBind;
    }

    public void setWeixinBind(Integer weixinBind) {
        this.weixinBind = weixinBind;
    }

    public Integer getPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(Integer passwordSet) {
        this.passwordSet = passwordSet;
    }

    public Integer getQqBind() {
        return qqBind;
    }

    public void setQqBind(Integer qqBind) {
        this.qqBind = qqBind;
    }

    public Integer getWeiboBind() {
        return weiboBind;
    }

    public void setWeiboBind(Integer weiboBind) {
        this.weiboBind = weiboBind;
    }

    public Integer getFacebookBind() {
        return facebookBind;
    }

    public void setFacebookBind(Integer facebookBind) {
        this.facebookBind = facebookBind;
    }

    public Integer getTwitterBind() {
        return twitterBind;
    }

    public void setTwitterBind(Integer twitterBind) {
        this.twitterBind = twitterBind;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
    }
}
