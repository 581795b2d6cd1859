/*
 * Binds the iv_img and iv_close image views of MailFileAdapter.MailFileViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and clears both on unbind. A missing id or a
 * view that is not an ImageView makes the constructor fail. unbind works once, and a repeat call
 * throws IllegalStateException because target is already null.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailFileAdapter$MailFileViewHolder_ViewBinding implements Unbinder {
  private MailFileAdapter.MailFileViewHolder target;

  public MailFileAdapter$MailFileViewHolder_ViewBinding(MailFileAdapter.MailFileViewHolder target,
      View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailFileAdapter.MailFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_close = null;
  }
}
