package com.elrevan.daily.business.news.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;

/**
 * Reply of the newspaper article detail call. Data is the article as a news item.
 */
public class PaperDetailParseBean extends BaseWrapperBean {

    private NewsItem data;

    public NewsItem getData() {
        return data;
    }

    public void setData(NewsItem data) {
        this.data = data;
    }
}
