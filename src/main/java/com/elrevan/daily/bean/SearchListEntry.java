package com.elrevan.daily.bean;

/**
 * One newspaper article found by SEARCH_NEWSPAPER. id is the article id opened through
 * GET_NEWSPAPER_DETAIL; paperDate is the issue date shown in the list.
 */
public class SearchListEntry {

    private String id;
    private String title;
    private String img;
    private String paperDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPaperDate() {
        return paperDate;
    }
}
