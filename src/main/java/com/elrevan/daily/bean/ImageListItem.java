/*
 * Serializable holder for one image: a title, display and original URLs, a description and a
 * download URL, each with a plain getter and setter.
 */
package com.elrevan.daily.bean;

import java.io.Serializable;

public class ImageListItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after compatible
     * changes, since Java would otherwise derive the ID from the class shape.
     */
    private static final long serialVersionUID = 122L;

    private String title;

    /**
     * Every field except title starts as an empty string, so it reads "" rather than null unless
     * set otherwise. Title stays null until set.
     */
    private String url = "";

    private String originalurl = "";

    private String description = "";

    /**
     * 下载大图的地址
     */
    private String downloadurl = "";

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
