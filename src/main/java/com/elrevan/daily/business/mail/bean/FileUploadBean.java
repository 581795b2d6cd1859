package com.elrevan.daily.business.mail.bean;

/**
 * One uploaded picture sent with a new message, in the "files" list of the request body.
 */
public class FileUploadBean {

    private String url;

    public FileUploadBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
