/*
 * Binds MoreLeaveMsgActivity's title, list and empty-view fields from the layout and routes
 * back-button clicks to feedBack through a debouncing listener. unbind nulls those fields, removes
 * the listener, and throws if it is called twice.
 */
package com.elrevan.daily.business.mail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

public class MoreLeaveMsgActivity_ViewBinding implements Unbinder {
  private MoreLeaveMsgActivity target;

  private View view7f0900ba;

  @UiThread
  public MoreLeaveMsgActivity_ViewBinding(MoreLeaveMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreLeaveMsgActivity_ViewBinding(final MoreLeaveMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", XRecyclerView.class);
    target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreLeaveMsgActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.recyclerView = null;
    target.rl_common_empty_view = null;

    // view7f0900ba is kept only so this listener can be removed.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
