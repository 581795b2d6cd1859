package com.elrevan.daily.business.status.bean;

/**
 * Totals of one content (article or message): reads, likes, collections and comments.
 */
public class CountBean {

    /**
     * read : 14550
     * thumb : 1321
     * collect : 2239
     * comment : 18374
     */

    private int read;
    private int thumb;
    private int collect;
    private int comment;

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
