/*
 * Connects a CommonItemHolder's icon, title, tag, comment and cover fields to the matching views
 * in the row it was built from, and releases them on unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CollectAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and the first unbind nulls it; a null here is what marks the
   * bindings as already cleared.
   */
  private CollectAdapter.CommonItemHolder target;

  @UiThread
  public CollectAdapter$CommonItemHolder_ViewBinding(CollectAdapter.CommonItemHolder target, View source) {
    this.target = target;

    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.CommonItemHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
  }
}
