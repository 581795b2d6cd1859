/*
 * Connects ContactUsFragment's view fields and its two click handlers to views found by id in the
 * inflated layout, and clears them again in unbind. The constructor finds each view with
 * Utils.findRequiredView or findRequiredViewAsType and assigns it to the fragment's field. It also
 * wraps onMyMsgClick and onFlLeaveMsgClick in DebouncingOnClickListener instances. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.elrevan.daily.business.mail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View viewTvRight;

  private View viewFlLeaveMsg;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
    // field or method name in the error.
    target.mStatuesBarLayout = Utils.findRequiredView(source, R.id.view_status_bar_place_holder, "field 'mStatuesBarLayout'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onMyMsgClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.contact_us_notice, "field 'mWebView'", WebView.class);
    // fl_leave_msg has no field in the fragment; the view is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.fl_leave_msg, "method 'onFlLeaveMsgClick'");
    viewFlLeaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlLeaveMsgClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind call throws instead of passing silently, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatuesBarLayout = null;
    target.tvBarTitle = null;
    target.tv_right = null;
    target.iv_dot = null;
    target.back = null;
    target.iv_bg = null;
    target.rl_common_empty_view = null;
    // After this, mWebView is null, so the null check in loadHtmlToWebView skips loading.
    target.mWebView = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewFlLeaveMsg.setOnClickListener(null);
    viewFlLeaveMsg = null;
  }
}
