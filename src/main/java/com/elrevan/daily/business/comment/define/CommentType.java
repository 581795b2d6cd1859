/*
 * Integer codes one to three for the kinds of commented content.
 */
package com.elrevan.daily.business.comment.define;

public interface CommentType {

    int TYPE_NEWS = 1;

    int TYPE_TV = 2;

    int TYPE_COMMENT_REPLAY = 3;
}
