/*
 * Connects the four view fields of MessageViewHolderLeft to the views under a row root, and clears
 * them again through Butter Knife's Unbinder contract. The constructor looks up each view by id
 * and type. unbind nulls the fields and may run only once per binding.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class ChatMsgListAdapter$MessageViewHolderLeft_ViewBinding implements Unbinder {
  private ChatMsgListAdapter.MessageViewHolderLeft target;

  public ChatMsgListAdapter$MessageViewHolderLeft_ViewBinding(
      ChatMsgListAdapter.MessageViewHolderLeft target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at construction if the row lacks this id or holds a different
    // view type; the quoted string names the field in that error.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_face, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_sender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgListAdapter.MessageViewHolderLeft target = this.target;
    // The first call already set target to null, so a second unbind throws. The local copy lets
    // the fields be cleared after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_sender = null;
    target.tv_content_time = null;
    target.tv_context = null;
  }
}
