/*
 * Binds MainTabFragment's views and click handlers. The constructor finds each required view by
 * id, stores it in the matching fragment field and attaches debouncing click listeners that call
 * onRadioClick, onSearchClick or onViewClicked. The views that carry listeners are kept so unbind
 * can detach them after it nulls every bound field. unbind works once per binding; a second call
 * throws IllegalStateException.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MainTabFragment target;

  /**
   * Kept so unbind can remove listeners, including those on ll_search, homeAR and homeSearch,
   * which have no field in the fragment.
   */
  private View radioClickView;
  private View homeScanClickView;
  private View addChannelClickView;
  private View searchLayoutClickView;
  private View homeArClickView;
  private View homeSearchClickView;

  public MainTabFragment_ViewBinding(final MainTabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or has another type; the quoted text names the
    // field in that failure.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.noNetText = Utils.findRequiredViewAsType(source, R.id.noNetText, "field 'noNetText'", TextView.class);
    target.topBar_background = Utils.findRequiredViewAsType(source, R.id.topBar_background, "field 'topBar_background'", SimpleDraweeView.class);
    target.top_background = Utils.findRequiredViewAsType(source, R.id.top_background, "field 'top_background'", ImageView.class);
    target.iv_jfjb_logo = Utils.findRequiredViewAsType(source, R.id.iv_jfjb_logo, "field 'iv_jfjb_logo'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // Looked up as a plain View and then cast, because this one view fills a field and also
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.iv_radio, "field 'iv_radio' and method 'onRadioClick'");
    target.iv_radio = Utils.castView(view, R.id.iv_radio, "field 'iv_radio'", ImageView.class);
    radioClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioClick();
      }
    });
    // The scan icon and the add button both call onViewClicked with the clicked view, and the
    // fragment chooses the action by its id.
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "field 'iv_home_scan' and method 'onViewClicked'");
    target.iv_home_scan = Utils.castView(view, R.id.iv_home_scan, "field 'iv_home_scan'", ImageView.class);
    homeScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addChannel, "field 'addChannel' and method 'onViewClicked'");
    target.addChannel = Utils.castView(view, R.id.addChannel, "field 'addChannel'", ImageView.class);
    addChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatuesBarLayout = Utils.findRequiredView(source, R.id.view_status_bar_place_holder, "field 'mStatuesBarLayout'");
    target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // ll_search is only a click source, so nothing is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchClick'");
    searchLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // homeAR, like the scan icon, leads to the camera permission request in onViewClicked.
    view = Utils.findRequiredView(source, R.id.homeAR, "method 'onViewClicked'");
    homeArClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSearch, "method 'onViewClicked'");
    homeSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so any later call finds null and throws.
    MainTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.rvTab = null;
    target.mViewPager = null;
    target.noNetText = null;
    target.topBar_background = null;
    target.top_background = null;
    target.iv_jfjb_logo = null;
    target.iv_search = null;
    target.iv_radio = null;
    target.iv_home_scan = null;
    target.addChannel = null;
    target.mStatuesBarLayout = null;
    target.tv_search_text = null;
    target.view_flipper = null;

    // Removing each listener stops the views from holding handlers that point at the fragment.
    radioClickView.setOnClickListener(null);
    radioClickView = null;
    homeScanClickView.setOnClickListener(null);
    homeScanClickView = null;
    addChannelClickView.setOnClickListener(null);
    addChannelClickView = null;
    searchLayoutClickView.setOnClickListener(null);
    searchLayoutClickView = null;
    homeArClickView.setOnClickListener(null);
    homeArClickView = null;
    homeSearchClickView.setOnClickListener(null);
    homeSearchClickView = null;
  }
}
