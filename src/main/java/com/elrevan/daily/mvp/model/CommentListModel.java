/*
 * Model contract for loading comments, with the results passed to OnLoadCommentListListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CommentListImpl;

import java.util.HashMap;

/**
 * desc:获取评论列表
 */

public interface CommentListModel {
    void loadCommentList(HashMap<String, String> paramsMap, CommentListImpl.OnLoadCommentListListener listener);
}
