/*
 * Wires CommentActivity's views and click handling. The constructors look up the recycler and the
 * empty-state text into the activity's fields and attach click listeners to the back view and the
 * edit-layout view. unbind reverses all of this. Both click targets forward to the same
 * target.onClick, which gets the clicked view and must tell the two apart by its id. Binding has
 * to happen before the activity uses these fields.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view7f090123;

  private View view7f090128;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.noCommentText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'noCommentText'", TextView.class);
    // The view is kept in view7f090123 only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.commentBack, "method 'onClick'");
    view7f090123 = view;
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
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noCommentText = null;

    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
  }
}
