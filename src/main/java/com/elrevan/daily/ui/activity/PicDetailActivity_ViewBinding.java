/*
 * Binds PicDetailActivity's layout to its fields and routes thirteen clickable views to the
 * activity's single onClick method. Views needed only for display are looked up and assigned to
 * activity fields. Clickable views are also stored in this class so unbind can detach their
 * listeners. Every listener passes the clicked View to onClick, so the activity has to tell the
 * sources apart by that view, for example by its id. Call unbind once, when the activity's views
 * are no longer used; a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.MyViewPager;

public class PicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private PicDetailActivity target;

  /**
   * Keeps picDetailLike for listener removal in unbind; each following view field pairs with one
   * clickable view in the same way.
   */
  private View view7f090363;

  private View view7f090129;

  private View view7f0903ca;

  private View view7f090234;

  private View view7f090127;

  private View view7f09035f;

  private View view7f0903b0;

  private View view7f090360;

  private View view7f090128;

  private View view7f09012c;

  private View view7f09042e;

  private View view7f09042c;

  private View view7f09025c;

  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    // Searches from the decor view, which requires setContentView to have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    this.target = target;

    View view;
    // picViewPager must be a MyViewPager in the layout; otherwise the typed lookup throws instead
    // of returning null.
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.picViewPager, "field 'picViewPager'", MyViewPager.class);
    target.picProgressBar = Utils.findRequiredViewAsType(source, R.id.picProgressBar, "field 'picProgressBar'", ProgressBar.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
    target.picTitle = Utils.findRequiredViewAsType(source, R.id.picTitle, "field 'picTitle'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.picCount, "field 'picCount'", TextView.class);
    target.picContent = Utils.findRequiredViewAsType(source, R.id.picContent, "field 'picContent'", TextView.class);
    target.tv_editor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tv_editor'", TextView.class);
    // Three views, picDetailLike, commentNum and rl_thumbNum_container, are both fields and click
    // targets, so each is found untyped, cast to its field type, and then given a listener.
    view = Utils.findRequiredView(source, R.id.picDetailLike, "field 'picDetailLike' and method 'onClick'");
    target.picDetailLike = Utils.castView(view, R.id.picDetailLike, "field 'picDetailLike'", ImageView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so the shared onClick handler gets this view and decides
        // the action itself.
        target.onClick(p0);
      }
    });
    target.picThumb = Utils.findRequiredViewAsType(source, R.id.picThumb, "field 'picThumb'", ImageView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    view7f090129 = view;
    // Debounced like every other listener here, so rapid repeated taps on commentNum do not reach
    // onClick one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thumbNum = Utils.findRequiredViewAsType(source, R.id.thumbNum, "field 'thumbNum'", TextView.class);
    target.tv_current_position = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tv_current_position'", TextView.class);
    target.tv_total_position = Utils.findRequiredViewAsType(source, R.id.tv_total_position, "field 'tv_total_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_thumbNum_container, "field 'rl_thumbNum_container' and method 'onClick'");
    target.rl_thumbNum_container = Utils.castView(view, R.id.rl_thumbNum_container, "field 'rl_thumbNum_container'", RelativeLayout.class);
    view7f0903ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only and are never assigned to the activity's
    // fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentDownload, "method 'onClick'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picDetailBack, "method 'onClick'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commentNum_container, "method 'onClick'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picDetailDown, "method 'onClick'");
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "method 'onClick'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentShare, "method 'onClick'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shareCancel and shareBlack also go through onClick; any difference in what they do is
    // decided there.
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view7f09042e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicDetailActivity target = this.target;
    // Throws on a repeated call because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seventeen fields assigned in the constructor, so the activity cannot touch views
    // after unbind.
    target.picViewPager = null;
    target.picProgressBar = null;
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mContentLayout = null;
    target.picTitle = null;
    target.picCount = null;
    target.picContent = null;
    target.tv_editor = null;
    target.picDetailLike = null;
    target.picThumb = null;
    target.shareLayout = null;
    target.commentNum = null;
    target.thumbNum = null;
    target.tv_current_position = null;
    target.tv_total_position = null;
    target.rl_thumbNum_container = null;

    // Each removal releases one anonymous listener and, through it, the captured activity; the
    // view reference is dropped right after.
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09042e.setOnClickListener(null);
    view7f09042e = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
  }
}
