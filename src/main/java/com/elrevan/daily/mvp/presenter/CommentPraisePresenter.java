/*
 * Contract that takes a comment praise request as a string-to-string parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface CommentPraisePresenter {

    void uploadCommentPraise(HashMap<String, String> map);
}
