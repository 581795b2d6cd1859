/*
 * Connects CommentAllDialogFragment to its inflated layout. It looks up the list and three
 * clickable views by id, puts the list into the fragment's rv field, and sends each click to its
 * handler through a debouncing listener. The views are kept so unbind can detach their listeners
 * and clear the fragment's field. Unbind works once; a second call throws IllegalStateException.
 */
package com.elrevan.daily.business.comment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

public class CommentAllDialogFragment_ViewBinding implements Unbinder {
  private CommentAllDialogFragment target;

  private View viewTvComment;

  private View viewBlank;

  private View viewIvClose;

  public CommentAllDialogFragment_ViewBinding(final CommentAllDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not an XRecyclerView; the string names the
    // field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onTvCommentClick'");
    viewTvComment = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one input
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlankClick'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onIvClose takes a View parameter.
        target.onIvClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentAllDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.rv = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
