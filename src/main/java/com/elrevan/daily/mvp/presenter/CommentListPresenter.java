/*
 * Contract for loading a comment list, with a flag that marks whether the load is a refresh.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface CommentListPresenter {
    void loadCommentList(HashMap<String, String> map, boolean isRefresh);
}
