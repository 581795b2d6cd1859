/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written for this
 * project: only the members the app calls.
 */
package com.chad.library.adapter.base.entity;

/** A list item that says which of the adapter's item types (layouts) it uses. */
public interface MultiItemEntity {
    int getItemType();
}
