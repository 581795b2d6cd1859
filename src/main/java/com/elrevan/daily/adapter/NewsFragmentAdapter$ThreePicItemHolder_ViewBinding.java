/*
 * Connects the three-picture row holder's fields to the views of its item layout, and clears them
 * again. The constructor looks up each id under source with Butter Knife's
 * Utils.findRequiredViewAsType. That call throws if a view is missing or of another type, and
 * quotes the field description in its message. unbind nulls every holder field and the stored
 * target, so the holder stops referring to the row's views. A binding can be cleared once; a
 * second unbind throws.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the three-picture news row: title, tag, the pictures and the tool bar.
 */
public class NewsFragmentAdapter$ThreePicItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, which uses null here to detect a repeated
   * call.
   */
  private NewsFragmentAdapter.ThreePicItemHolder target;

  /**
   * source is the root view of the row; every id below must exist somewhere under it, or
   * construction fails on the first missing one.
   */
  public NewsFragmentAdapter$ThreePicItemHolder_ViewBinding(NewsFragmentAdapter.ThreePicItemHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view is absent or has
    // the wrong class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // These picture fields require SimpleDraweeView in the layout; an ImageView with the same id
    // would fail the type check.
    target.mNewsIcon1 = Utils.findRequiredViewAsType(source, R.id.newsIcon1, "field 'mNewsIcon1'", SimpleDraweeView.class);
    target.mNewsIcon1New = Utils.findRequiredViewAsType(source, R.id.newsIcon1_new, "field 'mNewsIcon1New'", SimpleDraweeView.class);
    target.mNewsIcon2 = Utils.findRequiredViewAsType(source, R.id.newsIcon2, "field 'mNewsIcon2'", SimpleDraweeView.class);
    target.mNewsIcon3 = Utils.findRequiredViewAsType(source, R.id.newsIcon3, "field 'mNewsIcon3'", SimpleDraweeView.class);
    target.ll_23_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_23_pic_container, "field 'll_23_pic_container'", LinearLayout.class);
    // The tool bar uses the same video_item_* ids as the video row, so both layouts must define
    // them with these view classes.
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    // video_item_comment must be a TextView here, while collect and share are ImageViews.
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.rl_tools_container = Utils.findRequiredViewAsType(source, R.id.rl_tools_container, "field 'rl_tools_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared first, so any later unbind sees null and throws
    // instead of clearing twice.
    NewsFragmentAdapter.ThreePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the old row views once the binding is
    // released.
    target.tv_title = null;
    target.tv_tag = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
    target.mNewsIcon1 = null;
    target.mNewsIcon1New = null;
    target.mNewsIcon2 = null;
    target.mNewsIcon3 = null;
    target.ll_23_pic_container = null;
    target.video_item_collect = null;
    target.video_item_share = null;
    target.video_item_comment = null;
    target.iv_approve = null;
    target.tv_topic_tag = null;
    target.tv_approve = null;
    target.tv_time = null;
    target.ll_approve_container = null;
    target.rl_tools_container = null;
  }
}
