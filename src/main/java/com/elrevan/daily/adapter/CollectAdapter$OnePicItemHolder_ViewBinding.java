/*
 * Binds the title, icon, picture-count and comment-count fields of OnePicItemHolder to views found
 * by id in its row, and clears them on unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CollectAdapter$OnePicItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.OnePicItemHolder target;

  /**
   * Must run on the UI thread; source is the row view whose subtree holds all four ids.
   */
  @UiThread
  public CollectAdapter$OnePicItemHolder_ViewBinding(CollectAdapter.OnePicItemHolder target, View source) {
    this.target = target;

    target.one_pic_item_title = Utils.findRequiredViewAsType(source, R.id.one_pic_item_title, "field 'one_pic_item_title'", TextView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.OnePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading target into a local before nulling the field lets the method still reach the holder
    // while marking the binding cleared.
    this.target = null;

    target.one_pic_item_title = null;
    target.mNewsIcon = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
  }
}
