/*
 * Assigns the CommentInnerViewHolder's two TextView fields from the item view and nulls them on
 * unbind; findRequiredViewAsType throws if either id is missing or not a TextView, and a second
 * unbind throws IllegalStateException because the target reference is cleared first.
 */
package com.elrevan.daily.business.comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CommentInnerAdapter$CommentInnerViewHolder_ViewBinding implements Unbinder {
  private CommentInnerAdapter.CommentInnerViewHolder target;

  public CommentInnerAdapter$CommentInnerViewHolder_ViewBinding(
      CommentInnerAdapter.CommentInnerViewHolder target, View source) {
    this.target = target;

    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_replay_content = Utils.findRequiredViewAsType(source, R.id.tv_replay_content, "field 'tv_replay_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentInnerAdapter.CommentInnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_userName = null;
    target.tv_replay_content = null;
  }
}
