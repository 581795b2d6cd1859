/*
 * Fills a large news row holder with six views, one icon and five texts for title, description,
 * tag, comment and praise, and releases them in unbind().
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class NewsFragmentAdapter$BigItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.BigItemHolder target;

  public NewsFragmentAdapter$BigItemHolder_ViewBinding(NewsFragmentAdapter.BigItemHolder target,
      View source) {
    this.target = target;

    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    // The field is mNewsIcon while the layout id is newsIcon, and the quoted label uses the field
    // name, so a failed lookup points at the holder's field and not at the id.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_big_description = Utils.findRequiredViewAsType(source, R.id.tv_big_description, "field 'tv_big_description'", TextView.class);
    target.tv_big_tag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tv_big_tag'", TextView.class);
    target.tv_big_comment = Utils.findRequiredViewAsType(source, R.id.tv_big_comment, "field 'tv_big_comment'", TextView.class);
    // If any id here is missing, the constructor throws before the remaining fields are assigned,
    // and the holder is left partly filled.
    target.tv_big_praise = Utils.findRequiredViewAsType(source, R.id.tv_big_praise, "field 'tv_big_praise'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.BigItemHolder target = this.target;
    // Binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_big_title = null;
    target.mNewsIcon = null;
    target.tv_big_description = null;
    target.tv_big_tag = null;
    target.tv_big_comment = null;
    target.tv_big_praise = null;
  }
}
