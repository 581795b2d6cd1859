/*
 * Binds the same five views as the large-image topic binding (tag, cover, title, source, time),
 * using the same ids, for a small-image topic row holder; only the holder type differs.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$LittleImgTopicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.LittleImgTopicItemHolder target;

  public NewsFragmentAdapter$LittleImgTopicItemHolder_ViewBinding(NewsFragmentAdapter.LittleImgTopicItemHolder target,
      View source) {
    this.target = target;

    // The ids are shared with the large-image layout, so each of the two row layouts must define
    // all five of them, or this constructor throws IllegalStateException.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.LittleImgTopicItemHolder target = this.target;
    // Guards against releasing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_source = null;
    target.tv_time = null;
  }
}
