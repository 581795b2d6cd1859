/*
 * Connects TopicListActivity to the views in its layout and can later undo that link. The
 * constructor looks up each required view under a root view, casts it to the declared widget type
 * and stores it in a field of the activity. Eight of the views also get a debouncing click
 * listener that hands the clicked view to the activity's single onClick method. Those eight views
 * are kept in this object's private fields so that unbind can detach their listeners. unbind may
 * run only once; afterwards the activity's view fields are null.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.elrevan.daily.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TopicListActivity target;

  /**
   * Held only so that unbind can remove the listener from the commentBottomShare view. The other
   * seven View fields below do the same job for their own views.
   */
  private View view2131230928;

  private View view2131230760;

  private View view2131230885;

  private View view2131231155;

  private View view2131230897;

  private View view2131230883;

  private View view2131230909;

  private View view2131230908;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. If it is
   * not, every required lookup in the other constructor throws.
   */
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if no view with this ID exists under source, or if the view is not the named
    // class. The quoted text names the field in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'progressBar'", ProgressBar.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitle'", TextView.class);
    target.singleTopicPic = Utils.findRequiredViewAsType(source, R.id.singleTopicPic, "field 'singleTopicPic'", SimpleDraweeView.class);
    target.singleTopicDes = Utils.findRequiredViewAsType(source, R.id.singleTopicDes, "field 'singleTopicDes'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once. It is then cast for the field,
    // stored for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.commentBottomShare, "field 'commentBottomShare' and method 'onClick'");
    target.commentBottomShare = Utils.castView(view, R.id.commentBottomShare, "field 'commentBottomShare'", ImageView.class);
    view2131230928 = view;
    // The debouncing listener drops a click that comes too soon after another. Every listener here
    // passes the clicked view to target.onClick, so that one method must tell the eight views
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "field 'commentEditLayout' and method 'onClick'");
    target.commentEditLayout = Utils.castView(view, R.id.commentEditLayout, "field 'commentEditLayout'", RelativeLayout.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctl_outer = Utils.findRequiredViewAsType(source, R.id.ctl_outer, "field 'ctl_outer'", CommonTabLayout.class);
    // topicBack, back, shareCancel and shareBlack have no field in the activity. Only a listener
    // is bound to each, and the view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.topicBack, "method 'onClick'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    // Because this.target is checked and cleared first, a repeated unbind throws instead of
    // running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twelve view fields stops the activity from keeping the view tree alive after
    // unbinding.
    target.progressBar = null;
    target.topicTitle = null;
    target.singleTopicPic = null;
    target.singleTopicDes = null;
    target.expandableListView = null;
    target.shareLayout = null;
    target.commentBottomShare = null;
    target.commentNum = null;
    target.commentEditLayout = null;
    target.tv_bar_title = null;
    target.iv_right = null;
    target.ctl_outer = null;

    // Each anonymous listener captures the activity. Removing the listener drops the view's path
    // back to the activity, and nulling the field releases the view itself.
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
