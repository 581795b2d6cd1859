/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written for this
 * project: only the members the app calls.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item with children that the adapter can show below it (expand). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
