/*
 * Binds iv_img of MailPicAdapter.MailPicViewHolder to the view with that id when ButterKnife.bind
 * runs in the holder's constructor, and fails if that view is absent or not an ImageView. unbind
 * nulls the field and throws IllegalStateException if called again.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailPicAdapter$MailPicViewHolder_ViewBinding implements Unbinder {
  private MailPicAdapter.MailPicViewHolder target;

  public MailPicAdapter$MailPicViewHolder_ViewBinding(MailPicAdapter.MailPicViewHolder target,
      View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailPicAdapter.MailPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
