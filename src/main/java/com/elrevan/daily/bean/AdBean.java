package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * One splash-screen ad (GET_SPLASH_LIST / GET_SPLASH). splashType 0 shows imageUrl for duration
 * seconds; any other type plays the video at svgaUrl. contentVo is the item opened on a tap.
 */
public class AdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int splashType;
    private String imageUrl;
    private int duration;
    private String svgaUrl;
    private NewsItem contentVo;

    public int getSplashType() {
        return splashType;
    }

    public void setSplashType(int splashType) {
        this.splashType = splashType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public NewsItem getContentVo() {
        return contentVo;
    }
}
