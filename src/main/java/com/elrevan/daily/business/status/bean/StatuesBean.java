package com.elrevan.daily.business.status.bean;

/**
 * Whether the current user has liked (thumb) and collected one content.
 */
public class StatuesBean {

    private boolean thumb;
    private boolean collect;

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
