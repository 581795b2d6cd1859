/*
 * Wires TextListFragment's mRecyclerView to the layout's recycleView when constructed and clears
 * it on unbind, so the fragment stops holding the view.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

/**
 * Binds the page's single news list.
 */
public class TextListFragment_ViewBinding implements Unbinder {
  private TextListFragment target;

  public TextListFragment_ViewBinding(TextListFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks recycleView or it is not an XRecyclerView; the quoted text
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TextListFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
