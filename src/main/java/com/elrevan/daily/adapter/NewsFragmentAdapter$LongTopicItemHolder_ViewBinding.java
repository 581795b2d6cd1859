/*
 * Binds a long topic row: a title text, two images, a secondary title and an inner RecyclerView.
 * unbind() nulls them after checking that the binding is still live.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$LongTopicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.LongTopicItemHolder target;

  public NewsFragmentAdapter$LongTopicItemHolder_ViewBinding(NewsFragmentAdapter.LongTopicItemHolder target,
      View source) {
    this.target = target;

    target.tv_long_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_title, "field 'tv_long_topic_title'", TextView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.tv_sec_title = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tv_sec_title'", TextView.class);
    // The inner list is only found here, and its layout manager and adapter are left to the
    // holder.
    target.rv_inner = Utils.findRequiredViewAsType(source, R.id.rv_inner, "field 'rv_inner'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.LongTopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_long_topic_title = null;
    target.iv_title = null;
    target.iv_content = null;
    target.tv_sec_title = null;
    // Nulling rv_inner drops the holder's reference to the nested list view along with the other
    // views.
    target.rv_inner = null;
  }
}
