/*
 * Binds and releases the image view of one indicator view holder: the constructor finds iv_img by
 * id in the given view and stores it in the holder, and unbind clears both the holder's field and
 * the stored target.
 */
package com.elrevan.daily.business.banner.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class BannerIndicatorAdapter$BannerIndicatorViewHolder_ViewBinding implements Unbinder {
  private BannerIndicatorAdapter.BannerIndicatorViewHolder target;

  public BannerIndicatorAdapter$BannerIndicatorViewHolder_ViewBinding(
      BannerIndicatorAdapter.BannerIndicatorViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerIndicatorAdapter.BannerIndicatorViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
