/*
 * Drives a news detail screen through progress show and hide calls, the loaded news item, or a
 * failure message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.NewsItem;

public interface NewsDetailView {

    void showNewsDetailContent(NewsItem newsDetail);

    void showProgress();

    void hideProgress();

    void showFailureMsg(String msg);
}
