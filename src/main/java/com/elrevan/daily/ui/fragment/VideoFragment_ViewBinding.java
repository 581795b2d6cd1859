/*
 * Wires VideoFragment's tab bar, pager, status bar place holder, top bar images and title from the
 * inflated layout when constructed, and sends taps on the back view to onBackClick. unbind clears
 * every bound field and detaches that listener; after it the binding cannot be used again.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;

/**
 * Binds the video column's tabs, pager and top bar; the back button goes to onBackClick.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View backView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mStatuesBarLayout = Utils.findRequiredView(source, R.id.view_status_bar_place_holder, "field 'mStatuesBarLayout'");
    target.topBar_background1 = Utils.findRequiredViewAsType(source, R.id.topBar_background1, "field 'topBar_background1'", SimpleDraweeView.class);
    // One lookup serves both the field and the click handler; the text names both in the error
    // thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Butterknife's debouncing listener ignores a repeat tap that comes before the previous one
    // has been handled, so a quick double tap does not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_top_bg_container = Utils.findRequiredViewAsType(source, R.id.ll_top_bg_container, "field 'll_top_bg_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatuesBarLayout = null;
    target.topBar_background1 = null;
    target.back = null;
    target.tvBarTitle = null;
    target.iv_bg = null;
    target.ll_top_bg_container = null;

    // Removing the listener means the back view no longer refers, through the anonymous listener,
    // to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
