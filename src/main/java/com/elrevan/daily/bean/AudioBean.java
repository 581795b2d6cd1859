package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * One audio attachment of a content item (NewsItem.audios). duration is in seconds as a string;
 * type 1 means a plain audio track.
 */
public class AudioBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String duration;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
