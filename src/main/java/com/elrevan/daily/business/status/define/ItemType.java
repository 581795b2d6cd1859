/*
 * String constants naming the two item kinds, article and comment.
 */
package com.elrevan.daily.business.status.define;

public interface ItemType {
    String ARTICLE="article";
    String COMMENT="comment";
}
