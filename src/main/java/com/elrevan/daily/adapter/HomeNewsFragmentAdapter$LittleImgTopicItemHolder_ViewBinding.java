/*
 * Binds the tag, cover, title, source and time views of a small-image topic row to a
 * LittleImgTopicItemHolder, and nulls them in unbind. Apart from the holder type, the lookups and
 * their order match the large-image topic binding.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$LittleImgTopicItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.LittleImgTopicItemHolder target;

  public HomeNewsFragmentAdapter$LittleImgTopicItemHolder_ViewBinding(
      HomeNewsFragmentAdapter.LittleImgTopicItemHolder target, View source) {
    this.target = target;

    // Each view is required. A layout variant that leaves out, for example, tv_source makes the
    // constructor throw, with a message naming field 'tv_source'.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.LittleImgTopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, the check above rejects every further unbind, so the five fields are
    // cleared only once.
    this.target = null;

    target.tv_tag = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_source = null;
    target.tv_time = null;
  }
}
