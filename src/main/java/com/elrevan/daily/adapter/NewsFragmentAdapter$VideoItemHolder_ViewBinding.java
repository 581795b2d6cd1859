/*
 * Connects the video row holder's fields to the views of its layout and clears them on unbind. The
 * constructor resolves each id under source through Utils.findRequiredViewAsType, which throws,
 * naming the field, when a view is absent or not of the expected class. unbind then clears target
 * and every field, and may run only once per binding.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

/**
 * Binds the video news row: the player, its cover and title, and the tool bar.
 */
public class NewsFragmentAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; that null is what rejects a second
   * call.
   */
  private NewsFragmentAdapter.VideoItemHolder target;

  public NewsFragmentAdapter$VideoItemHolder_ViewBinding(NewsFragmentAdapter.VideoItemHolder target,
      View source) {
    this.target = target;

    // video_item_img must be a JCVideoPlayerStandard in the layout, not an image view, or the type
    // check throws.
    target.video_item_img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'video_item_img'", JCVideoPlayerStandard.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    // The two RelativeLayout fields fail the lookup if the layout declares those ids with another
    // container class.
    target.video_item_img_layout = Utils.findRequiredViewAsType(source, R.id.video_item_img_layout, "field 'video_item_img_layout'", RelativeLayout.class);
    target.video_item_img_new = Utils.findRequiredViewAsType(source, R.id.video_item_img_new, "field 'video_item_img_new'", ImageView.class);
    target.video_item_title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'video_item_title'", TextView.class);
    // Collect, share and comment use the same ids and classes as the three-picture row's tool bar.
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.video_item_great = Utils.findRequiredViewAsType(source, R.id.video_item_great, "field 'video_item_great'", TextView.class);
    // Three separate time views are bound: video_item_time, tv_video_time and tv_time; each needs
    // its own id in the layout.
    target.video_item_time = Utils.findRequiredViewAsType(source, R.id.video_item_time, "field 'video_item_time'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.video_item_bottom = Utils.findRequiredViewAsType(source, R.id.video_item_bottom, "field 'video_item_bottom'", RelativeLayout.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.VideoItemHolder target = this.target;
    // Reading into a local and clearing the field first makes any later unbind throw rather than
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the holder keeps no reference to the row's views after
    // release.
    target.video_item_img = null;
    target.iv_approve = null;
    target.video_item_img_layout = null;
    target.video_item_img_new = null;
    target.video_item_title = null;
    target.video_item_collect = null;
    target.video_item_share = null;
    target.video_item_comment = null;
    target.video_item_great = null;
    target.video_item_time = null;
    target.tv_video_time = null;
    target.tv_topic_tag = null;
    target.tv_time = null;
    target.video_item_bottom = null;
    target.ll_approve_container = null;
  }
}
