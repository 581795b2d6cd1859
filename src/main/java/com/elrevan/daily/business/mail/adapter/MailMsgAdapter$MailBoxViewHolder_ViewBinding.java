/*
 * Connects tv_title, tv_replay_status, tv_crate_time and iv_dot of
 * MailMsgAdapter.MailBoxViewHolder to their ids when ButterKnife.bind runs in the holder's
 * constructor, and clears all four in unbind.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailMsgAdapter$MailBoxViewHolder_ViewBinding implements Unbinder {
  private MailMsgAdapter.MailBoxViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or has another widget type, so
   * item_mine_leave_msg must hold all four. A second unbind throws because target is already null.
   */
  public MailMsgAdapter$MailBoxViewHolder_ViewBinding(MailMsgAdapter.MailBoxViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_replay_status = Utils.findRequiredViewAsType(source, R.id.tv_replay_status, "field 'tv_replay_status'", TextView.class);
    target.tv_crate_time = Utils.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tv_crate_time'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailMsgAdapter.MailBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_replay_status = null;
    target.tv_crate_time = null;
    target.iv_dot = null;
  }
}
