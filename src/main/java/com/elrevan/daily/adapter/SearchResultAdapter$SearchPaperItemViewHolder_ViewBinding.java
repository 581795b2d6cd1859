/*
 * Binds the four text views of a SearchPaperItemViewHolder from its row view: source, published
 * time, title and detail link. It releases them again on unbind. Each lookup is required, so a
 * layout that lacks one of these ids fails while the holder is being built.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class SearchResultAdapter$SearchPaperItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchPaperItemViewHolder target;

  public SearchResultAdapter$SearchPaperItemViewHolder_ViewBinding(
      SearchResultAdapter.SearchPaperItemViewHolder target, View source) {
    this.target = target;

    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_published_time = Utils.findRequiredViewAsType(source, R.id.tv_published_time, "field 'tv_published_time'", TextView.class);
    target.tv_paper_item_title = Utils.findRequiredViewAsType(source, R.id.tv_paper_item_title, "field 'tv_paper_item_title'", TextView.class);
    target.tv_to_detail = Utils.findRequiredViewAsType(source, R.id.tv_to_detail, "field 'tv_to_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SearchPaperItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.tv_source = null;
    target.tv_published_time = null;
    target.tv_paper_item_title = null;
    target.tv_to_detail = null;
  }
}
