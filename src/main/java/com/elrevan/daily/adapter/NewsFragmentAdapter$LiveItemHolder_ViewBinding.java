/*
 * Binds eleven views of a live row: title, cover, tag, comment text, collect and share icons,
 * approve icon, video duration, time, a bottom RelativeLayout and source text. unbind() first
 * clears the holder reference and then nulls each of these fields. It throws if called a second
 * time.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$LiveItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.LiveItemHolder target;

  public NewsFragmentAdapter$LiveItemHolder_ViewBinding(NewsFragmentAdapter.LiveItemHolder target,
      View source) {
    this.target = target;

    target.live_item_title = Utils.findRequiredViewAsType(source, R.id.live_item_title, "field 'live_item_title'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.liveTag, "field 'liveTag'", TextView.class);
    target.liveComment = Utils.findRequiredViewAsType(source, R.id.liveComment, "field 'liveComment'", TextView.class);
    // The collect, share and approve views are all looked up as ImageView, and a layout that uses
    // a different widget type for one of them fails the type check here.
    target.liveCollect = Utils.findRequiredViewAsType(source, R.id.liveCollect, "field 'liveCollect'", ImageView.class);
    target.liveShare = Utils.findRequiredViewAsType(source, R.id.liveShare, "field 'liveShare'", ImageView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The bottom bar must be a RelativeLayout or a subclass of it, or the lookup throws
    // IllegalStateException.
    target.live_item_bottom = Utils.findRequiredViewAsType(source, R.id.live_item_bottom, "field 'live_item_bottom'", RelativeLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.LiveItemHolder target = this.target;
    // Release is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_item_title = null;
    target.live_cover = null;
    target.liveTag = null;
    target.liveComment = null;
    target.liveCollect = null;
    target.liveShare = null;
    target.iv_approve = null;
    target.tv_video_time = null;
    target.tv_time = null;
    target.live_item_bottom = null;
    target.tv_source = null;
  }
}
