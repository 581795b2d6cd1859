/*
 * Receives reply comments for a list screen in the same shape as the comment list view. It has two
 * success calls carrying ArrayLists of the comment bean, plus a failure message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.CommentListBean;

import java.util.ArrayList;

public interface ReCommentListView {
    /**
     * 下拉刷新回复评论数据
     *
     * @param newsItemList
     */
    void refreshReCommentList(ArrayList<CommentListBean> newsItemList);

    /**
     * 上拉加载回复评论数据
     *
     * @param commentListBeans
     */
    void showReCommentList(ArrayList<CommentListBean> commentListBeans);

    /**
     * 加载出错
     *
     * @param msg
     */
    void showLoadReCommentFailMsg(String msg);
}
