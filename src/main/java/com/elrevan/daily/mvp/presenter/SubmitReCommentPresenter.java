package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

/**
 * Contract that submits a ReComment described by a string-to-string parameter map.
 */
public interface SubmitReCommentPresenter {
    void submitReComment(HashMap<String,String>map);
}
