package com.elrevan.daily.bean;

/**
 * A user's profile as the older account calls return it (login, third-party login, profile
 * edits, avatar upload). Those replies are parsed whole, so code and msg come with it; url is
 * the address of an uploaded avatar.
 */
public class UserItemBean extends BaseWrapperBean {

    private String id;
    private String name;
    private String photo;
    private String gender;
    private String province;
    private String token;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
