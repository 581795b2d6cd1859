/*
 * Binds ThreePicItemHolder's title, three Fresco image views and two count labels to its row by
 * id, and releases them on unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class CollectAdapter$ThreePicItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ThreePicItemHolder target;

  @UiThread
  public CollectAdapter$ThreePicItemHolder_ViewBinding(CollectAdapter.ThreePicItemHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The three icons are fetched as SimpleDraweeView, so the layout must use that class for
    // newsIcon1 to newsIcon3 or the lookup throws.
    target.mNewsIcon1 = Utils.findRequiredViewAsType(source, R.id.newsIcon1, "field 'mNewsIcon1'", SimpleDraweeView.class);
    target.mNewsIcon2 = Utils.findRequiredViewAsType(source, R.id.newsIcon2, "field 'mNewsIcon2'", SimpleDraweeView.class);
    target.mNewsIcon3 = Utils.findRequiredViewAsType(source, R.id.newsIcon3, "field 'mNewsIcon3'", SimpleDraweeView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ThreePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any repeated unbind throw at the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them reachable once unbound.
    target.tv_title = null;
    target.mNewsIcon1 = null;
    target.mNewsIcon2 = null;
    target.mNewsIcon3 = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
  }
}
