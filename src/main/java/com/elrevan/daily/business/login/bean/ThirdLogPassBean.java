package com.elrevan.daily.business.login.bean;

import java.io.Serializable;

/**
 * The third-party account a login was authorized with (platform, its user id, name and avatar),
 * handed to the bind-phone screen as an Intent extra.
 */
public class ThirdLogPassBean implements Serializable {

    private String avatar;
    private String name;
    /**
     * qq 或 weixin
     */
    private String platformType;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
