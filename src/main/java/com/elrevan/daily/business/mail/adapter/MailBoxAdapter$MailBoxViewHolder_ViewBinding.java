/*
 * Fills the view fields of MailBoxAdapter.MailBoxViewHolder from a row view and clears them again.
 * ButterKnife.bind in the holder's constructor reaches this constructor, which looks up six views
 * by id. unbind drops the target and nulls those fields, and it may run only once.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailBoxAdapter$MailBoxViewHolder_ViewBinding implements Unbinder {
  private MailBoxAdapter.MailBoxViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or holds a view of
   * another class, so the row layout must contain all six ids with matching widget types.
   */
  public MailBoxAdapter$MailBoxViewHolder_ViewBinding(MailBoxAdapter.MailBoxViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_replay_status = Utils.findRequiredViewAsType(source, R.id.tv_replay_status, "field 'tv_replay_status'", TextView.class);
    target.tv_crate_time = Utils.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tv_crate_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MailBoxAdapter.MailBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_img = null;
    target.iv_dot = null;
    target.tv_userName = null;
    target.tv_replay_status = null;
    target.tv_crate_time = null;
  }
}
