package com.elrevan.daily.business.home.bean;

import java.io.Serializable;

/**
 * One list picture of a news item. It travels inside NewsItem through Intents, so it is
 * Serializable.
 */
public class AbridgePicturesBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
