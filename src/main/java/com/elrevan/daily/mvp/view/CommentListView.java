/*
 * Receives comment data for a list screen through three callbacks. Both success calls carry an
 * ArrayList of the same comment bean type and differ only in which loading gesture produced them.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.CommentListBean;

import java.util.ArrayList;

public interface CommentListView {
    /**
     * 下拉刷新评论数据
     *
     * @param commentListBeans
     */
    void refreshCommentList(ArrayList<CommentListBean> commentListBeans);

    /**
     * 上拉加载评论数据
     *
     * @param commentListBeans
     */
    void showCommentList(ArrayList<CommentListBean> commentListBeans);

    /**
     * 加载数据失败
     *
     * @param msg
     */
    void showLoadFailMsg(String msg);
}
