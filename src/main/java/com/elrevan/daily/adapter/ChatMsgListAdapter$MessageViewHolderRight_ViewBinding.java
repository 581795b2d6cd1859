/*
 * Binds MessageViewHolderRight in the same way, with three fields tied to the ids ending in 2 from
 * the right-side row layout; this row has no sender field. Construct once per holder, and unbind
 * at most once.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class ChatMsgListAdapter$MessageViewHolderRight_ViewBinding implements Unbinder {
  private ChatMsgListAdapter.MessageViewHolderRight target;

  public ChatMsgListAdapter$MessageViewHolderRight_ViewBinding(
      ChatMsgListAdapter.MessageViewHolderRight target, View source) {
    this.target = target;

    // These ids must match the @BindView annotations on MessageViewHolderRight, or a required view
    // is missing and the lookup throws.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_face2, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time2, "field 'tv_content_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context2, "field 'tv_context'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgListAdapter.MessageViewHolderRight target = this.target;
    // Guards against a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_content_time = null;
    target.tv_context = null;
  }
}
