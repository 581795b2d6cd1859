/*
 * Wires a BigItemHolder's five view fields to the views in its row by id, and clears them again on
 * unbind. The constructor fills each field from source; unbind nulls the same fields and succeeds
 * only once.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CollectAdapter$BigItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; it becomes null after the first unbind.
   */
  private CollectAdapter.BigItemHolder target;

  @UiThread
  public CollectAdapter$BigItemHolder_ViewBinding(CollectAdapter.BigItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class. A layout that drops one of these ids therefore fails when the holder is built.
    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.tv_big_description = Utils.findRequiredViewAsType(source, R.id.tv_big_description, "field 'tv_big_description'", TextView.class);
    target.tv_big_tag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tv_big_tag'", TextView.class);
    target.tv_big_comment = Utils.findRequiredViewAsType(source, R.id.tv_big_comment, "field 'tv_big_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.BigItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_big_title = null;
    target.mNewsIcon = null;
    target.tv_big_description = null;
    target.tv_big_tag = null;
    target.tv_big_comment = null;
  }
}
