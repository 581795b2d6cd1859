/*
 * Fills the CommentViewHolder's view fields from the inflated item layout and clears them again on
 * unbind. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which throws when a view is absent or has another type, and stores
 * each result straight into the holder's package-visible fields. unbind drops its own reference to
 * the holder first and then nulls every field, so a second call throws instead of running again.
 */
package com.elrevan.daily.business.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  /**
   * The quoted field names are only used to build the error message when a lookup fails.
   */
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_time_container = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'll_time_container'", LinearLayout.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    target.tv_approve_num = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tv_approve_num'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.rv_inner = Utils.findRequiredViewAsType(source, R.id.rv_inner, "field 'rv_inner'", RecyclerView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A null target means unbind already ran, so calling it twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the holder even though the
    // holder object lives on.
    this.target = null;

    target.iv_user_logo = null;
    target.tv_userName = null;
    target.tv_content = null;
    target.ll_time_container = null;
    target.ll_approve_container = null;
    target.tv_time = null;
    target.tv_replay = null;
    target.tv_approve_num = null;
    target.iv_approve = null;
    target.rv_inner = null;
    target.tv_delete = null;
  }
}
