/*
 * Connects MineLeaveMsgActivity's three bound fields and its feedBack click handler to views under
 * a root view, and clears them in unbind. Only the back view is held here, so that unbind can
 * remove its click listener.
 */
package com.elrevan.daily.business.mail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

public class MineLeaveMsgActivity_ViewBinding implements Unbinder {
  private MineLeaveMsgActivity target;

  private View view2131296442;

  /**
   * Searches the activity's window decor view, so the content view must already be set when this
   * runs.
   */
  public MineLeaveMsgActivity_ViewBinding(MineLeaveMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineLeaveMsgActivity_ViewBinding(final MineLeaveMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
    target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
    // The back view is not stored on the activity. It is used here only to route clicks to
    // feedBack, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  public void unbind() {
    MineLeaveMsgActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops referencing the views.
    target.tv_bar_title = null;
    target.rv = null;
    target.rl_common_empty_view = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
