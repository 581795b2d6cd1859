package com.elrevan.daily.business.mail.bean;

/**
 * One entry of the picture grid on the write-message screen: an uploaded picture (type 0, with
 * its url) or the add button (type 1).
 */
public class FileInfoBean {

    private int type;
    private String url;

    public FileInfoBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
