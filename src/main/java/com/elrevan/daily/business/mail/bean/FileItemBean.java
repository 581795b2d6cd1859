package com.elrevan.daily.business.mail.bean;

/**
 * One picture attached to a message, as the server returns it.
 */
public class FileItemBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
