/*
 * Connects a SearchItemViewHolder to the icon, title and time views inside its row view, and later
 * detaches them. The constructor looks up each view by id with a required, typed lookup, and
 * unbind sets the three fields to null.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class SearchResultAdapter$SearchItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchItemViewHolder target;

  public SearchResultAdapter$SearchItemViewHolder_ViewBinding(
      SearchResultAdapter.SearchItemViewHolder target, View source) {
    this.target = target;

    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SearchItemViewHolder target = this.target;
    // A second call to unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
