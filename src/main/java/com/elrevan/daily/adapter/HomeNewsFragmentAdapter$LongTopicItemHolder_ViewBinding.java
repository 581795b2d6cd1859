/*
 * Binds a long topic row's title, two images, second title and an inner RecyclerView into a
 * LongTopicItemHolder, and clears them in unbind. Each view is looked up by id under the row's
 * root and must have the stated type, or the constructor throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$LongTopicItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.LongTopicItemHolder target;

  public HomeNewsFragmentAdapter$LongTopicItemHolder_ViewBinding(HomeNewsFragmentAdapter.LongTopicItemHolder target,
      View source) {
    this.target = target;

    target.tv_long_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_title, "field 'tv_long_topic_title'", TextView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.tv_sec_title = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tv_sec_title'", TextView.class);
    // rv_inner is a nested RecyclerView. Only the reference is stored here; its adapter and layout
    // manager are not set by this binding.
    target.rv_inner = Utils.findRequiredViewAsType(source, R.id.rv_inner, "field 'rv_inner'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.LongTopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target already nulled, a repeat call throws at the check above, so the five fields
    // are released only once.
    this.target = null;

    target.tv_long_topic_title = null;
    target.iv_title = null;
    target.iv_content = null;
    target.tv_sec_title = null;
    target.rv_inner = null;
  }
}
