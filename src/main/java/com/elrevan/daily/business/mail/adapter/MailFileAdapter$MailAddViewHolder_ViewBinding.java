/*
 * Binds the single iv_btn ImageView of MailFileAdapter.MailAddViewHolder when ButterKnife.bind
 * runs in the holder's constructor. The constructor fails if the layout lacks iv_btn as an
 * ImageView, and unbind throws IllegalStateException if called a second time.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailFileAdapter$MailAddViewHolder_ViewBinding implements Unbinder {
  private MailFileAdapter.MailAddViewHolder target;

  public MailFileAdapter$MailAddViewHolder_ViewBinding(MailFileAdapter.MailAddViewHolder target,
      View source) {
    this.target = target;

    target.iv_btn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailFileAdapter.MailAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_btn = null;
  }
}
