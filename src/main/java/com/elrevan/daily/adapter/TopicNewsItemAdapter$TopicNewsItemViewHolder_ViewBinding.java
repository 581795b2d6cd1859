/*
 * Connects a TopicNewsItemViewHolder's six view fields to children of its item view by resource
 * id, and clears them again in unbind. The constructor looks each view up with
 * Utils.findRequiredViewAsType. Unbind works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class TopicNewsItemAdapter$TopicNewsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private TopicNewsItemAdapter.TopicNewsItemViewHolder target;

  public TopicNewsItemAdapter$TopicNewsItemViewHolder_ViewBinding(
      TopicNewsItemAdapter.TopicNewsItemViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing or wrongly typed view in the
    // layout can be traced to that field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.tv_approve_num = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tv_approve_num'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicNewsItemAdapter.TopicNewsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before its fields are cleared, so a later unbind fails on the
    // null check.
    this.target = null;

    // Clearing the view references stops the holder from keeping the row's views reachable.
    target.iv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_approve_container = null;
    target.tv_approve_num = null;
    target.iv_approve = null;
  }
}
