/*
 * Single callback signalling that tags have loaded; it carries no data.
 */
package com.elrevan.daily.mvp.view;

public interface TagsView {
    void tagsLoadOK();
}
