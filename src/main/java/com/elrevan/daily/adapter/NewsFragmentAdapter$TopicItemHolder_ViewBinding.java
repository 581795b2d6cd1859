/*
 * Connects the topic row holder's fields to views of the row layout and later clears them. Each
 * lookup in the constructor goes through Utils.findRequiredViewAsType and throws if the id is
 * missing or the view has another class. unbind works once: it empties target and then every bound
 * field.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

/**
 * Binds the topic news row: title, cover, tags, time and the approve counter.
 */
public class NewsFragmentAdapter$TopicItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private NewsFragmentAdapter.TopicItemHolder target;

  public NewsFragmentAdapter$TopicItemHolder_ViewBinding(NewsFragmentAdapter.TopicItemHolder target,
      View source) {
    this.target = target;

    // All ids are searched under source, the row's root view.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    // In this row mNewsIcon and iv_cover must be plain ImageViews.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.TopicItemHolder target = this.target;
    // A second unbind reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's hold on the row's views.
    target.mNewsTitle = null;
    target.newsComment = null;
    target.newsTag = null;
    target.praiseCount = null;
    target.mNewsIcon = null;
    target.iv_cover = null;
    target.tv_topic_tag = null;
    target.tv_time = null;
    target.iv_approve = null;
    target.ll_approve_container = null;
  }
}
