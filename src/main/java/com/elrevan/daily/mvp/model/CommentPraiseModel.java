/*
 * Model contract for uploading a comment praise, with no callback for the result.
 */
package com.elrevan.daily.mvp.model;

import java.util.HashMap;

/**
 * desc:评论点赞Model
 */

public interface CommentPraiseModel {
    void uploadCommentPraise(HashMap<String, String> paramsMap);
}
