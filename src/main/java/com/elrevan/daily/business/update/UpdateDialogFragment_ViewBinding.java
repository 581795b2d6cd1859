/*
 * Connects UpdateDialogFragment's annotated fields and click handlers to views under the given
 * root. The constructor looks up stv_version, rv_tips and iv_close and fails if any required view
 * is missing or of the wrong type. It then sets debounced listeners on iv_close and tv_update that
 * call onCancelClick and onConfirmClick. unbind undoes this once by clearing the fields and
 * listeners.
 */
package com.elrevan.daily.business.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  private View ivCloseView;

  private View tvUpdateView;

  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    target.stv_version = Utils.findRequiredViewAsType(source, R.id.stv_version, "field 'stv_version'", TextView.class);
    target.rv_tips = Utils.findRequiredViewAsType(source, R.id.rv_tips, "field 'rv_tips'", RecyclerView.class);
    View view;
    // iv_close is kept both as the typed fragment field and as ivCloseView, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onCancelClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // tv_update has no field in the fragment; only its view is kept here, so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onConfirmClick'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv_version = null;
    target.rv_tips = null;
    target.iv_close = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
