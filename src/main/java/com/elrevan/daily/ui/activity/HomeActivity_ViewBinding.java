/*
 * Binds HomeActivity's share layout, bottom RecyclerView, blurred background view and frame
 * container to its fields. It routes clicks on both shareCancel and shareBlack to one
 * onClick(View) handler. Only the two clickable views are kept, so that unbind can remove their
 * listeners. unbind works once; a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.BlurBGImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View shareCancelView;

  private View shareBlackView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.BbgView = Utils.findRequiredViewAsType(source, R.id.bbg_view, "field 'BbgView'", BlurBGImageView.class);
    target.layFrame = Utils.findRequiredViewAsType(source, R.id.layFrame, "field 'layFrame'", FrameLayout.class);
    // Both share views call the same onClick, and the clicked view is passed along so the handler
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same handler as shareCancel; only the view passed as p0 differs.
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against unbinding twice, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.rvBottom = null;
    target.BbgView = null;
    target.layFrame = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
  }
}
