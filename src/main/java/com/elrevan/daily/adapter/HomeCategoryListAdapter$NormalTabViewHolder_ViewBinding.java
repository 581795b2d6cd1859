/*
 * Fills the tab holder's indicator image and title text fields by view id, failing if either view
 * is missing or of the wrong type, and nulls both on unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeCategoryListAdapter$NormalTabViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryListAdapter.NormalTabViewHolder target;

  public HomeCategoryListAdapter$NormalTabViewHolder_ViewBinding(
      HomeCategoryListAdapter.NormalTabViewHolder target, View source) {
    this.target = target;

    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryListAdapter.NormalTabViewHolder target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_indicator = null;
    target.tv_title = null;
  }
}
