/*
 * Connects GuideDialogFragment's view fields and its tv_next click to the inflated view tree, and
 * undoes this on unbind. The constructor looks up each view by id through ButterKnife's Utils,
 * which fails when a required view is missing or has the wrong type. It keeps tv_next in
 * tvNextView so unbind can remove its listener.
 */
package com.elrevan.daily.business.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class GuideDialogFragment_ViewBinding implements Unbinder {
  private GuideDialogFragment target;

  private View tvNextView;

  public GuideDialogFragment_ViewBinding(GuideDialogFragment target, View source) {
    this.target = target;

    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.tv_top_tips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tv_top_tips'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap cannot skip a
    // guide step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.tv_bottom_tips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tv_bottom_tips'", TextView.class);
    target.iv_bottom_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_icon, "field 'iv_bottom_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideDialogFragment target = this.target;
    // A second unbind throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_icon = null;
    target.tv_top_tips = null;
    target.tv_next = null;
    target.tv_bottom_tips = null;
    target.iv_bottom_icon = null;

    // The listener holds the fragment through target, so removing it ends that reference from the
    // view.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
