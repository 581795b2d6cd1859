/*
 * Uses the same lookup-and-release pattern as the audio row binding, but for a list variant with
 * only four views: icon, audio duration text, title and time.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class NewsFragmentAdapter$AudioItemListHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.AudioItemListHolder target;

  public NewsFragmentAdapter$AudioItemListHolder_ViewBinding(NewsFragmentAdapter.AudioItemListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type,
    // and the quoted label names the field in the error.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.AudioItemListHolder target = this.target;
    // The guard makes a repeated unbind() an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to these views, so they can be collected once the row
    // is gone.
    target.mNewsIcon = null;
    target.tv_audio_time = null;
    target.newsTitle = null;
    target.tv_time = null;
  }
}
