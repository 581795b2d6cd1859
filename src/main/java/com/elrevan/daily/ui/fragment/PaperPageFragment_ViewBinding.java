/*
 * Connects a PaperPageFragment to the views of its inflated layout and routes clicks on eight of
 * them to the fragment's single onClick method. The constructor looks up each view by id in source
 * and throws if one is absent. It then stores the view in a fragment field, wires a click
 * listener, or both. Clickable views are also kept in private fields, so unbind can detach their
 * listeners after the fragment's fields are cleared. unbind may run once; a second call throws.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.VerticalViewPager;

public class PaperPageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PaperPageFragment target;

  /**
   * The eight private View fields exist only so unbind can remove click listeners. Four of them
   * (paperPageBack, ll_share, ll_search, paperPageSearch) have no matching fragment field, so this
   * is the only reference kept to those views.
   */
  private View ivTextOrPicView;

  private View pageTitleView;

  private View selectPageView;

  private View nextPageTVView;

  private View paperPageBackView;

  private View llShareView;

  private View llSearchView;

  private View paperPageSearchView;

  public PaperPageFragment_ViewBinding(final PaperPageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_text_or_pic, "field 'iv_text_or_pic' and method 'onClick'");
    target.iv_text_or_pic = Utils.castView(view, R.id.iv_text_or_pic, "field 'iv_text_or_pic'", ImageView.class);
    ivTextOrPicView = view;
    // Every listener forwards to the same target.onClick, so that method has to tell the views
    // apart itself, for example by id. ButterKnife's debouncing listener drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageTitle, "field 'pageTitle' and method 'onClick'");
    target.pageTitle = Utils.castView(view, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    pageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPage, "field 'selectPage' and method 'onClick'");
    target.selectPage = Utils.castView(view, R.id.selectPage, "field 'selectPage'", ImageView.class);
    selectPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a click handler use the combined find-and-cast call and are not kept in
    // this class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
    target.paperTextListRV = Utils.findRequiredViewAsType(source, R.id.paperTextListRV, "field 'paperTextListRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextPageTV, "field 'nextPageTV' and method 'onClick'");
    target.nextPageTV = Utils.castView(view, R.id.nextPageTV, "field 'nextPageTV'", TextView.class);
    nextPageTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_xia = Utils.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.paper_relativeLayout_middle = Utils.findRequiredViewAsType(source, R.id.paper_relativeLayout_middle, "field 'paper_relativeLayout_middle'", RelativeLayout.class);
    // From here on, views are bound only for clicks and nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.paperPageBack, "method 'onClick'");
    paperPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paperPageSearch, "method 'onClick'");
    paperPageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws instead of
    // running again.
    this.target = null;

    // Nulls the fragment's view fields so it holds no views once its view is gone.
    target.iv_text_or_pic = null;
    target.pageTitle = null;
    target.selectPage = null;
    target.viewPager = null;
    target.paperTextListRV = null;
    target.nextPageTV = null;
    target.iv_xia = null;
    target.bottomLayout = null;
    target.iv_none = null;
    target.iv_loading = null;
    target.paper_relativeLayout_middle = null;

    // Removing each listener detaches the anonymous listener, and with it the captured target,
    // from the view.
    ivTextOrPicView.setOnClickListener(null);
    ivTextOrPicView = null;
    pageTitleView.setOnClickListener(null);
    pageTitleView = null;
    selectPageView.setOnClickListener(null);
    selectPageView = null;
    nextPageTVView.setOnClickListener(null);
    nextPageTVView = null;
    paperPageBackView.setOnClickListener(null);
    paperPageBackView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    paperPageSearchView.setOnClickListener(null);
    paperPageSearchView = null;
  }
}
