/*
 * Finds the otherGridView by id in the inflated layout and stores it on a TagsFragment, throwing
 * if it is missing. unbind clears that field and may be called only once.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.OtherGridView;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  public TagsFragment_ViewBinding(TagsFragment target, View source) {
    this.target = target;

    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'otherGridView'", OtherGridView.class);
  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherGridView = null;
  }
}
