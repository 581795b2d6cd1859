/*
 * Pairs a group title with a list of NewsItem entries. getData hands back the held list itself, or
 * null until one is set.
 */
package com.elrevan.daily.bean;

import java.util.ArrayList;

/**
 * One titled group of items inside a topic.
 */
public class TopicGroupBean {

    private String title;
    private ArrayList<NewsItem> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<NewsItem> getData() {
        return data;
    }

    public void setData(ArrayList<NewsItem> data) {
        this.data = data;
    }
}
