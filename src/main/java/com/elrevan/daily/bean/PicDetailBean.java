/*
 * Serializable holder for one gallery picture: its image address and caption text, stored and
 * returned as given with no checks.
 */
package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * One picture of a gallery item (NewsItem.pictures) with its caption.
 */
public class PicDetailBean implements Serializable {

    /**
     * Fixed so that Java serialization does not compute an id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String introduction;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
