/*
 * Ties the tag, cover image, title, source and time views of a large-image topic row to a
 * BigImgTopicItemHolder, and nulls all five in unbind. The lookups are the same as the small-image
 * topic binding, so the two layouts share these ids.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$BigImgTopicItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.BigImgTopicItemHolder target;

  public HomeNewsFragmentAdapter$BigImgTopicItemHolder_ViewBinding(
      HomeNewsFragmentAdapter.BigImgTopicItemHolder target, View source) {
    this.target = target;

    // If any of the five ids is missing from source, or the view has a different type, the
    // constructor throws. In that case the holder keeps only the fields set before the failing
    // line.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.BigImgTopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This runs before the fields are nulled, so a second unbind finds null and throws rather than
    // running twice.
    this.target = null;

    target.tv_tag = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_source = null;
    target.tv_time = null;
  }
}
