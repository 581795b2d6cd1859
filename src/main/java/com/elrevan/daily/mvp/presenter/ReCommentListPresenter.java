/*
 * Contract for loading a ReComment list, with a flag that marks whether the load is a refresh.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface ReCommentListPresenter {
    void loadReCommentList(HashMap<String ,String>map, boolean isRefresh);
}
