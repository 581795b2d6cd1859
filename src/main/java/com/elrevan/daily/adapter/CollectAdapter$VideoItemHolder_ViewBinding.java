/*
 * Binds the ten view fields of VideoItemHolder to views found by id in the row, and clears them on
 * unbind. These fields are the player widget, the title, the share and collect icons, and several
 * text labels. Construction and unbind form a pair: the constructor sets target, and unbind reads
 * it once and leaves it null.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

public class CollectAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; null once unbind has run.
   */
  private CollectAdapter.VideoItemHolder target;

  /**
   * Must run on the UI thread with source being the inflated video row; every one of the ten ids
   * must exist in it with the stated class.
   */
  @UiThread
  public CollectAdapter$VideoItemHolder_ViewBinding(CollectAdapter.VideoItemHolder target, View source) {
    this.target = target;

    target.video_item_title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'video_item_title'", TextView.class);
    target.video_item_img_layout = Utils.findRequiredViewAsType(source, R.id.video_item_img_layout, "field 'video_item_img_layout'", RelativeLayout.class);
    // video_item_img is the JCVideoPlayerStandard player, not an ImageView, so the view under that
    // id in the layout must be that player class.
    target.video_item_img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'video_item_img'", JCVideoPlayerStandard.class);
    target.video_item_bottom = Utils.findRequiredViewAsType(source, R.id.video_item_bottom, "field 'video_item_bottom'", RelativeLayout.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.video_item_great = Utils.findRequiredViewAsType(source, R.id.video_item_great, "field 'video_item_great'", TextView.class);
    target.video_item_time = Utils.findRequiredViewAsType(source, R.id.video_item_time, "field 'video_item_time'", TextView.class);
    target.video_item_collect_time = Utils.findRequiredViewAsType(source, R.id.video_item_collect_time, "field 'video_item_collect_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.VideoItemHolder target = this.target;
    // Calling unbind twice throws IllegalStateException with the message shown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.video_item_title = null;
    target.video_item_img_layout = null;
    target.video_item_img = null;
    target.video_item_bottom = null;
    target.video_item_share = null;
    target.video_item_collect = null;
    target.video_item_comment = null;
    target.video_item_great = null;
    target.video_item_time = null;
    target.video_item_collect_time = null;
  }
}
