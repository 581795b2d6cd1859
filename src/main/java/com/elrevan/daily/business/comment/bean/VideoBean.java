package com.elrevan.daily.business.comment.bean;

import java.io.Serializable;

/**
 * One video of a news item. It travels inside NewsItem through Intents, so it is Serializable.
 */
public class VideoBean implements Serializable {

    /**
     * url : 视频地址
     * cover : 封面图
     * duration : 时长（秒，字符串）
     * horizontal : 1 竖屏
     */

    private String url;
    private String cover;
    private String duration;
    private int horizontal;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHorizontal() {
        return horizontal;
    }
}
