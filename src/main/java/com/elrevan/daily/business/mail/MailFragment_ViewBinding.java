/*
 * Binds a MailFragment's view fields and two click handlers to views found under a given root
 * view, and releases them in unbind. Only tv_right and fl_leave_msg carry handlers, so only those
 * two views are held here for unbind to detach. The other views live only in the fragment's
 * fields, and unbind may run once.
 */
package com.elrevan.daily.business.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailFragment_ViewBinding implements Unbinder {
  private MailFragment target;

  private View view2131297591;

  private View view2131296715;

  /**
   * There is no single-argument constructor, so the caller must pass a source view that contains
   * every id looked up here.
   */
  public MailFragment_ViewBinding(final MailFragment target, View source) {
    this.target = target;

    View view;
    // mStatuesBarLayout is bound as a plain View with no cast.
    target.mStatuesBarLayout = Utils.findRequiredView(source, R.id.view_status_bar_place_holder, "field 'mStatuesBarLayout'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onMyMsgClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyMsgClick();
      }
    });
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
    // fl_leave_msg gets only a click handler that calls onFlLeaveMsgClick, and the fragment keeps
    // no field for it.
    view = Utils.findRequiredView(source, R.id.fl_leave_msg, "method 'onFlLeaveMsgClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlLeaveMsgClick();
      }
    });
  }

  @Override
  public void unbind() {
    MailFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatuesBarLayout = null;
    target.tvBarTitle = null;
    target.tv_right = null;
    target.iv_dot = null;
    target.back = null;
    target.iv_bg = null;
    target.rl_common_empty_view = null;

    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
