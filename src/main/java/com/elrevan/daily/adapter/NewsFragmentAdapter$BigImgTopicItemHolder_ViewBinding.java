/*
 * Looks up the tag, cover, title, source and time views of a large-image topic row and stores them
 * on the holder. unbind() reverses this once and throws if it is called again.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$BigImgTopicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.BigImgTopicItemHolder target;

  public NewsFragmentAdapter$BigImgTopicItemHolder_ViewBinding(NewsFragmentAdapter.BigImgTopicItemHolder target,
      View source) {
    this.target = target;

    // The order of fields here matches the nulling order in unbind(), and keeping the two lists in
    // step makes sure every view bound here is also released.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.BigImgTopicItemHolder target = this.target;
    // target is read into a local first so that the field can be cleared before the holder's views
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_source = null;
    target.tv_time = null;
  }
}
