/*
 * Binds the one TextView of a plain text row to tv_paper_title and nulls it in unbind(), which
 * throws IllegalStateException if the binding was already released.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class NewsFragmentAdapter$PaperTextItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.PaperTextItemHolder target;

  public NewsFragmentAdapter$PaperTextItemHolder_ViewBinding(NewsFragmentAdapter.PaperTextItemHolder target,
      View source) {
    this.target = target;

    // If the source view has no tv_paper_title, or it is not a TextView, this lookup throws.
    target.tv_paper_title = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tv_paper_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.PaperTextItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paper_title = null;
  }
}
