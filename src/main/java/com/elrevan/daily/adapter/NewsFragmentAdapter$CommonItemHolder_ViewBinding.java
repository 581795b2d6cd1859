/*
 * Binds ten views of the common news row, from icon, title, tag and comment count through cover,
 * praise count, approve icon and its container to time and topic tag, and nulls them all in
 * unbind(). Unlike the audio and big-item bindings, this one requests the newsIcon id as a plain
 * ImageView.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.CommonItemHolder target;

  public NewsFragmentAdapter$CommonItemHolder_ViewBinding(NewsFragmentAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    // The type check accepts any ImageView subclass, so a SimpleDraweeView, which extends
    // ImageView, also passes here.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    // The approve icon and its LinearLayout container must both exist in this layout, and if
    // either is missing the constructor stops.
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.CommonItemHolder target = this.target;
    // A second unbind() throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
    target.praiseCount = null;
    target.iv_approve = null;
    target.ll_approve_container = null;
    target.tv_time = null;
    target.tv_topic_tag = null;
  }
}
