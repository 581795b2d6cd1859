/*
 * Binds the eleven views of one comment row to the holder's fields, and later clears them. The
 * constructor looks up each id in the inflated row and assigns the cast view to the matching
 * holder field. unbind may then run only once, nulling the same fields so the holder no longer
 * keeps the views.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class CommentListAdapter$CommonCommentHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CommentListAdapter.CommonCommentHolder target;

  public CommentListAdapter$CommonCommentHolder_ViewBinding(
      CommentListAdapter.CommonCommentHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // field text names the field in the error raised when the id is missing or the view has
    // another type.
    target.textCommentGoodLayout = Utils.findRequiredViewAsType(source, R.id.textCommentGoodLayout, "field 'textCommentGoodLayout'", RelativeLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'userStatus'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", RelativeLayout.class);
    target.replyName = Utils.findRequiredViewAsType(source, R.id.replyName, "field 'replyName'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.replyTime, "field 'replyTime'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListAdapter.CommonCommentHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCommentGoodLayout = null;
    target.userAvatar = null;
    target.userName = null;
    target.commentTime = null;
    target.userStatus = null;
    target.commentNum = null;
    target.commentContent = null;
    target.replyLayout = null;
    target.replyName = null;
    target.replyTime = null;
    target.replyContent = null;
  }
}
