/*
 * Model contract for loading the list of replies, with the results passed to
 * onLoadReCommentListListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.ReCommentListImpl;

import java.util.HashMap;

/**
 * desc:获取回复列表页面Model
 */

public interface ReCommentListModel {
    void loadReCommentList(HashMap<String, String> paramsMap, ReCommentListImpl.onLoadReCommentListListener listener);
}
