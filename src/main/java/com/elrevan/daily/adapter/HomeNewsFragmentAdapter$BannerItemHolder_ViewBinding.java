/*
 * Binds a banner row's image banner, its indicator list and its title to the fields of a
 * BannerItemHolder, and clears them in unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.SimpleImageBanner;

public class HomeNewsFragmentAdapter$BannerItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.BannerItemHolder target;

  public HomeNewsFragmentAdapter$BannerItemHolder_ViewBinding(HomeNewsFragmentAdapter.BannerItemHolder target,
      View source) {
    this.target = target;

    // The lookup casts to the app's own SimpleImageBanner. The view with id banner must be that
    // widget or a subclass, or this line throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    // The indicator is a RecyclerView of its own inside the row, looked up by its id alone.
    target.rv_indicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rv_indicator'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.BannerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind throw instead of nulling fields a second
    // time.
    this.target = null;

    target.banner = null;
    target.rv_indicator = null;
    target.tv_title = null;
  }
}
