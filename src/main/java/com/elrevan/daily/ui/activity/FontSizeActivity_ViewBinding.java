/*
 * Binds FontSizeActivity's three labels and three check-mark images, and connects four click
 * targets to its back and size methods. Views are found under a root view, and click-only views
 * are stored here so unbind can clear their listeners. unbind nulls the activity's fields, then
 * removes the listeners, and may run only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  private View fontSizeBackView;

  private View fontSizeBigView;

  private View fontSizeMiddleView;

  private View fontSizeSmallView;

  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; these six get no listener, so
    // nothing is kept for unbind.
    target.mTv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'mTv0'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mIv0 = Utils.findRequiredViewAsType(source, R.id.select0, "field 'mIv0'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.select1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.select2, "field 'mIv2'", ImageView.class);
    // fontSizeBack and the three size rows have no activity field; their views are kept only so
    // unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.fontSizeBack, "method 'fontSizeBack'");
    fontSizeBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSize0, "method 'fontSizeBig'");
    fontSizeBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSize1, "method 'fontSizeMiddle'");
    fontSizeMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeMiddle();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSize2, "method 'fontSizeSmall'");
    fontSizeSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeSmall();
      }
    });
  }

  @Override
  public void unbind() {
    FontSizeActivity target = this.target;
    // target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv0 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mIv0 = null;
    target.mIv1 = null;
    target.mIv2 = null;

    // Removing each listener drops its reference to the old target before the view reference is
    // dropped.
    fontSizeBackView.setOnClickListener(null);
    fontSizeBackView = null;
    fontSizeBigView.setOnClickListener(null);
    fontSizeBigView = null;
    fontSizeMiddleView.setOnClickListener(null);
    fontSizeMiddleView = null;
    fontSizeSmallView.setOnClickListener(null);
    fontSizeSmallView = null;
  }
}
