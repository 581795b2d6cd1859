/*
 * Binds the rank and title views of a hot search row to its holder, and clears them on unbind.
 * Unbind may be called once; a second call throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HotSearchListAdapter$NormalTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound, or null once unbind has run.
   */
  private HotSearchListAdapter.NormalTabViewHolder target;

  @UiThread
  public HotSearchListAdapter$NormalTabViewHolder_ViewBinding(
      HotSearchListAdapter.NormalTabViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or holds a view of another type, naming
    // the field in the error.
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchListAdapter.NormalTabViewHolder target = this.target;
    // Repeated unbinds are refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.tv_title = null;
  }
}
