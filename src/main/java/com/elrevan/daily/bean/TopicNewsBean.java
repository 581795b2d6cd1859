/*
 * Plain data holder for one news item in a topic: numeric id, content id, content home, type, app
 * style, title and publish time, each with a plain getter and setter and no checks.
 */
package com.elrevan.daily.bean;

public class TopicNewsBean {

    private int id;
    private String contentId;
    private int contentHome;
    private int contentType;
    private int appStyle;
    private String title;
    /**
     * The only boxed number here, so it alone can stay null when no publish time is set, whereas
     * the int fields default to 0.
     */
    private Long publishDt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentHome() {
        return contentHome;
    }

    public void setContentHome(int contentHome) {
        this.contentHome = contentHome;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(int appStyle) {
        this.appStyle = appStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(Long publishDt) {
        this.publishDt = publishDt;
    }
}
