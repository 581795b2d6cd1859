/*
 * Connects a banner row holder to its banner widget, an indicator RecyclerView and a title text,
 * then clears all three in unbind().
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.SimpleImageBanner;

public class NewsFragmentAdapter$BannerItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.BannerItemHolder target;

  public NewsFragmentAdapter$BannerItemHolder_ViewBinding(NewsFragmentAdapter.BannerItemHolder target,
      View source) {
    this.target = target;

    // The banner must be the app's SimpleImageBanner type, and a plain view with this id fails the
    // type check with IllegalStateException.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    // Only the indicator list view is found here, and no adapter is attached to it.
    target.rv_indicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rv_indicator'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.BannerItemHolder target = this.target;
    // Binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rv_indicator = null;
    target.tv_title = null;
  }
}
