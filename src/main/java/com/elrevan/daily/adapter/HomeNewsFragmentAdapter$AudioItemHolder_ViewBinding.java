/*
 * Connects the views of one audio news row to the fields of its AudioItemHolder, and later lets go
 * of them. The constructor looks up each view by id inside the row's root view and stores it on
 * the holder. unbind nulls the same nine fields again. Each binding object is built once and may
 * be unbound only once.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$AudioItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it back to null, which marks the
   * binding as used up.
   */
  private HomeNewsFragmentAdapter.AudioItemHolder target;

  public HomeNewsFragmentAdapter$AudioItemHolder_ViewBinding(HomeNewsFragmentAdapter.AudioItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when source has no view with that id or the
    // view has another type. A layout that lacks any of these nine views therefore fails here, not
    // later when the holder is drawn.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.AudioItemHolder target = this.target;
    // A second unbind call finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.tv_audio_time = null;
    target.newsTitle = null;
    target.tv_topic_tag = null;
    target.tv_time = null;
    target.newsTag = null;
    target.praiseCount = null;
    target.iv_approve = null;
    target.ll_approve_container = null;
  }
}
