/*
 * Connects PaperScanActivity to its layout. The constructor looks up the text/picture toggle, the
 * title, the page label, both pagers and the back button in the source view and casts them into
 * the activity's fields. Clicks on four of those views are routed to the single onClick, which
 * branches on the view id. The view fields keep those four views so unbind can detach their
 * listeners; unbind nulls every field and may run only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class PaperScanActivity_ViewBinding implements Unbinder {
  private PaperScanActivity target;

  private View view7f0900fe;

  private View view7f090342;

  private View view7f090425;

  private View view7f090234;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public PaperScanActivity_ViewBinding(PaperScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperScanActivity_ViewBinding(final PaperScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_text_or_pic, "field 'btnTextOrPic' and method 'onClick'");
    target.btnTextOrPic = Utils.castView(view, R.id.btn_text_or_pic, "field 'btnTextOrPic'", TextView.class);
    view7f0900fe = view;
    // DebouncingOnClickListener drops near-simultaneous repeat clicks, so a quick double tap does
    // not flip the text/picture mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageTitle, "field 'pageTitle' and method 'onClick'");
    target.pageTitle = Utils.castView(view, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPage, "field 'selectPage' and method 'onClick'");
    target.selectPage = Utils.castView(view, R.id.selectPage, "field 'selectPage'", TextView.class);
    view7f090425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", ViewPager.class);
    // The back button has no activity field; it is kept only in view7f090234 so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperScanActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTextOrPic = null;
    target.pageTitle = null;
    target.selectPage = null;
    target.viewPager = null;
    target.vpList = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}
