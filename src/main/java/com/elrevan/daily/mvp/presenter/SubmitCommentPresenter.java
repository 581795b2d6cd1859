package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

/**
 * Contract that submits a comment described by a string-to-string parameter map.
 */
public interface SubmitCommentPresenter {
    void submitComment(HashMap<String, String> map);

}
