/*
 * Binds six views whose ids all share the martyrs prefix: title, description, tag, comment, icon
 * and praise. unbind() releases them and rejects a second call.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class NewsFragmentAdapter$MartyrsItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.MartyrsItemHolder target;

  public NewsFragmentAdapter$MartyrsItemHolder_ViewBinding(NewsFragmentAdapter.MartyrsItemHolder target,
      View source) {
    this.target = target;

    target.martyrsTitle = Utils.findRequiredViewAsType(source, R.id.martyrsTitle, "field 'martyrsTitle'", TextView.class);
    target.martyrsDescription = Utils.findRequiredViewAsType(source, R.id.martyrsDescription, "field 'martyrsDescription'", TextView.class);
    target.martyrsTag = Utils.findRequiredViewAsType(source, R.id.martyrsTag, "field 'martyrsTag'", TextView.class);
    target.martyrsComment = Utils.findRequiredViewAsType(source, R.id.martyrsComment, "field 'martyrsComment'", TextView.class);
    // The icon is the only view here checked as a SimpleDraweeView, and the other five must be
    // TextViews.
    target.martyrsIcon = Utils.findRequiredViewAsType(source, R.id.martyrsIcon, "field 'martyrsIcon'", SimpleDraweeView.class);
    target.martyrsPraise = Utils.findRequiredViewAsType(source, R.id.martyrsPraise, "field 'martyrsPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.MartyrsItemHolder target = this.target;
    // Throws if this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.martyrsTitle = null;
    target.martyrsDescription = null;
    target.martyrsTag = null;
    target.martyrsComment = null;
    target.martyrsIcon = null;
    target.martyrsPraise = null;
  }
}
