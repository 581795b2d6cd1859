/*
 * Fills an AudioItemListHolder with four views of an audio list row: icon, audio time, title and
 * time. unbind clears them again. It uses the same ids as the audio row binding, but binds fewer
 * of them.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$AudioItemListHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.AudioItemListHolder target;

  public HomeNewsFragmentAdapter$AudioItemListHolder_ViewBinding(HomeNewsFragmentAdapter.AudioItemListHolder target,
      View source) {
    this.target = target;

    // The icon is cast to SimpleDraweeView, so the view with this id in the list-row layout must
    // be that Fresco type.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.AudioItemListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, so a repeated unbind meets the
    // null check above and throws.
    this.target = null;

    target.mNewsIcon = null;
    target.tv_audio_time = null;
    target.newsTitle = null;
    target.tv_time = null;
  }
}
