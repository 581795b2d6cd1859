/*
 * Connects FloatAddTagDialogFragment to its layout: ll_container is found, cast into the
 * fragment's field and given a debounced click listener that calls onLlContainerClick. unbind
 * clears the field and listener once and throws IllegalStateException if called again.
 */
package com.elrevan.daily.business.newstag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class FloatAddTagDialogFragment_ViewBinding implements Unbinder {
  private FloatAddTagDialogFragment target;

  private View llContainerView;

  public FloatAddTagDialogFragment_ViewBinding(final FloatAddTagDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container' and method 'onLlContainerClick'");
    target.ll_container = Utils.castView(view, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    FloatAddTagDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;

    // Detaching the listener stops a late click from reaching a fragment whose field is already
    // null.
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
