/*
 * Connects PaperActivity to its layout. The constructor finds the tab layout and the back button
 * in the source view and wires the back button's click to onBackClick. unbind reverses this, and
 * may run only once. The required-view lookups throw if a view is missing from the layout.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrevan.daily.R;

public class PaperActivity_ViewBinding implements Unbinder {
  private PaperActivity target;

  private View view7f090234;

  public PaperActivity_ViewBinding(PaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperActivity_ViewBinding(final PaperActivity target, View source) {
    this.target = target;

    View view;
    target.paperTopTabLayout = Utils.findRequiredViewAsType(source, R.id.paperTopTabLayout, "field 'paperTopTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaperActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paperTopTabLayout = null;

    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}
