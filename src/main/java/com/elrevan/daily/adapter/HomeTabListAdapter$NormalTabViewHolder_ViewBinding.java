/*
 * Finds the icon, title and dot views of a normal tab row and stores them in the holder, then
 * nulls them on unbind. The binding holds the holder only until unbind, which throws if called
 * twice.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeTabListAdapter$NormalTabViewHolder_ViewBinding implements Unbinder {
  private HomeTabListAdapter.NormalTabViewHolder target;

  @UiThread
  public HomeTabListAdapter$NormalTabViewHolder_ViewBinding(
      HomeTabListAdapter.NormalTabViewHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws when its id is absent or holds a view of another type, so
    // the normal tab layout must contain all three.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabListAdapter.NormalTabViewHolder target = this.target;
    // A cleared binding throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.iv_dot = null;
  }
}
