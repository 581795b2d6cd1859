/*
 * Binds TopicListNewActivity to its layout in the same way as the TopicListActivity binding, with
 * five more views. The constructor resolves every required view from a root, casts each one to its
 * widget type and assigns it to the activity. Eight views get a debouncing listener that forwards
 * the clicked view to the activity's onClick method. The binding keeps those eight views so that
 * unbind can later remove the listeners and clear the activity's seventeen view fields. A binding
 * serves one bind/unbind cycle; a second unbind throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.CustomTabLayout;

public class TopicListNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. That null check is what stops a repeated unbind.
   */
  private TopicListNewActivity target;

  /**
   * Private copy of the commentBottomShare view, used only to detach its listener in unbind. The
   * remaining seven View fields serve the same purpose for the other clickable views.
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
   * Convenience form that uses the window's decor view as the search root. It only works once the
   * activity's content view is in place.
   */
  public TopicListNewActivity_ViewBinding(TopicListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicListNewActivity_ViewBinding(final TopicListNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the ID is absent under source or the found view is of
    // another class. The quoted description appears in that exception's message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'progressBar'", ProgressBar.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitle'", TextView.class);
    target.singleTopicPic = Utils.findRequiredViewAsType(source, R.id.singleTopicPic, "field 'singleTopicPic'", SimpleDraweeView.class);
    target.singleTopicDes = Utils.findRequiredViewAsType(source, R.id.singleTopicDes, "field 'singleTopicDes'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // The view is fetched once and used for three things: cast into the activity's field,
    // remembered for unbind, and wired to the click listener.
    view = Utils.findRequiredView(source, R.id.commentBottomShare, "field 'commentBottomShare' and method 'onClick'");
    target.commentBottomShare = Utils.castView(view, R.id.commentBottomShare, "field 'commentBottomShare'", ImageView.class);
    view2131230928 = view;
    // The debouncing listener ignores a click that arrives too close to the previous one. All
    // eight listeners call the same target.onClick with the clicked view, so that method decides
    // what each view does.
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
    // ctl, rv, rl_topic_desc, tv_header_title and tv_header_content are the views
    // TopicListActivity's binding lacks. They are bound as fields only, with no listener.
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CustomTabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rl_topic_desc = Utils.findRequiredViewAsType(source, R.id.rl_topic_desc, "field 'rl_topic_desc'", RelativeLayout.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.tv_header_content = Utils.findRequiredViewAsType(source, R.id.tv_header_content, "field 'tv_header_content'", TextView.class);
    // These four views are click targets without an activity field. The binding holds them itself
    // solely so unbind can clear their listeners.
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
    TopicListNewActivity target = this.target;
    // Clearing this.target right after the check means any later unbind call fails fast with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set by the constructor are nulled so the activity no longer references
    // the layout's views.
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
    target.ctl = null;
    target.rv = null;
    target.rl_topic_desc = null;
    target.tv_header_title = null;
    target.tv_header_content = null;

    // The listeners capture the activity. Detaching them removes the view-to-activity reference,
    // and the view fields are dropped afterwards.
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
