/*
 * Fills the four view fields of TopicRvAdapter.TopicRvViewHolder with views looked up by id in an
 * inflated item layout, and nulls them again on unbind so the holder stops referencing them.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class TopicRvAdapter$TopicRvViewHolder_ViewBinding implements Unbinder {
  private TopicRvAdapter.TopicRvViewHolder target;

  @UiThread
  public TopicRvAdapter$TopicRvViewHolder_ViewBinding(TopicRvAdapter.TopicRvViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and cast to the given type. The quoted field name is only used in
    // the error raised when the id is missing from source or has another view type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sortTitle, "field 'sortTitle'", TextView.class);
    target.expandImg = Utils.findRequiredViewAsType(source, R.id.expandImg, "field 'expandImg'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRvAdapter.TopicRvViewHolder target = this.target;
    // Unbinding works only once. The first call nulls target, so any later call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sortTitle = null;
    target.expandImg = null;
    target.rl_title = null;
  }
}
