/*
 * Binds a large news row's title, image, description, tag, comment and praise views into a
 * BigItemHolder, and clears all six in unbind. Every view is required: a missing id or a
 * mismatched type throws while the holder is being constructed.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$BigItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.BigItemHolder target;

  public HomeNewsFragmentAdapter$BigItemHolder_ViewBinding(HomeNewsFragmentAdapter.BigItemHolder target,
      View source) {
    this.target = target;

    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    // The layout id is newsIcon but the holder field is mNewsIcon. The quoted name in the error
    // message follows the field, not the id.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_big_description = Utils.findRequiredViewAsType(source, R.id.tv_big_description, "field 'tv_big_description'", TextView.class);
    target.tv_big_tag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tv_big_tag'", TextView.class);
    target.tv_big_comment = Utils.findRequiredViewAsType(source, R.id.tv_big_comment, "field 'tv_big_comment'", TextView.class);
    target.tv_big_praise = Utils.findRequiredViewAsType(source, R.id.tv_big_praise, "field 'tv_big_praise'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.BigItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference lets the holder be collected once no one else holds it. It
    // also makes any repeat call fail at the check above.
    this.target = null;

    target.tv_big_title = null;
    target.mNewsIcon = null;
    target.tv_big_description = null;
    target.tv_big_tag = null;
    target.tv_big_comment = null;
    target.tv_big_praise = null;
  }
}
