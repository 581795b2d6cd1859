package com.elrevan.daily.bean;

/**
 * One related item under a detail page (TEXT_ABOUT_LIST_URL). type is the content attribute
 * that IntentUtils.recommendRedirect routes on.
 */
public class RecommendBean {

    private String id;
    private int type;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
