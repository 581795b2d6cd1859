/*
 * Binds the single title view of a paper text row to a PaperTextItemHolder, and nulls it on
 * unbind.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$PaperTextItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.PaperTextItemHolder target;

  public HomeNewsFragmentAdapter$PaperTextItemHolder_ViewBinding(HomeNewsFragmentAdapter.PaperTextItemHolder target,
      View source) {
    this.target = target;

    // This is the only required view. A layout without a TextView under tv_paper_title makes this
    // throw.
    target.tv_paper_title = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tv_paper_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.PaperTextItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws at the check above.
    this.target = null;

    target.tv_paper_title = null;
  }
}
