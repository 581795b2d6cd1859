/*
 * Wires the poster activity's view fields and back button to views found under a root, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each view is looked up as required, so a missing id or wrong view type fails during binding
 * rather than later. The back button calls feedBack through a debouncing listener; unbind nulls
 * every field, drops the listener, and can run only once.
 */
package com.elrevan.daily.business.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  /**
   * Kept so unbind can remove the back-button listener.
   */
  private View view7f0900ba;

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    // Binding against the decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    View view;
    // Every view field of the activity is filled here, so none stays null after a successful bind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ll_img_txt_container = Utils.findRequiredViewAsType(source, R.id.ll_img_txt_container, "field 'll_img_txt_container'", LinearLayout.class);
    target.iv_newspaper = Utils.findRequiredViewAsType(source, R.id.iv_newspaper, "field 'iv_newspaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view7f0900ba = view;
    // The debouncing listener ignores a click that quickly follows another, so feedBack is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_bar_title = null;
    target.ll_container = null;
    target.iv_poster = null;
    target.iv_qr_code = null;
    target.tv_title = null;
    target.nsv = null;
    target.ll_img_txt_container = null;
    target.iv_newspaper = null;

    // The listener is removed so the back view stops pointing at the activity.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
