/*
 * Binds the single image view of a center tab row to its holder and clears it on unbind. Unbind
 * may run only once; a second call throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeTabListAdapter$CenterTabViewHolder_ViewBinding implements Unbinder {
  private HomeTabListAdapter.CenterTabViewHolder target;

  @UiThread
  public HomeTabListAdapter$CenterTabViewHolder_ViewBinding(
      HomeTabListAdapter.CenterTabViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or it is not an image view.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabListAdapter.CenterTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
