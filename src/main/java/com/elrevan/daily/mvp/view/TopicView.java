/*
 * Drives a topic screen with progress show and hide hooks plus one bean holding the topic list;
 * there is no failure callback.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.TopicListBean;

public interface TopicView {
    /**
     * 显示加载
     */
    void showProgress();

    /**
     * 隐藏加载
     */
    void hideProgress();

    /**
     * 显示返回数据
     *
     * @param topicList
     */
    void showTopicList(TopicListBean topicList);
}
