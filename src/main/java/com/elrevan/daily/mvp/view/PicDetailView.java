/*
 * Drives a picture detail screen with progress hooks and the picture news item; it has no failure
 * callback.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.NewsItem;

public interface PicDetailView {
    void showPicDetailContent(NewsItem picNewsItem);

    void showProgress();

    void hideProgress();
}
