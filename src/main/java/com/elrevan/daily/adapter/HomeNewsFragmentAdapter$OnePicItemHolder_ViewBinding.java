/*
 * Binds a single-picture row's title, image, picture count, comment count and praise count to an
 * OnePicItemHolder, and clears them in unbind. Each of the five views must exist in the row with
 * the stated type, or the constructor throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$OnePicItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.OnePicItemHolder target;

  public HomeNewsFragmentAdapter$OnePicItemHolder_ViewBinding(HomeNewsFragmentAdapter.OnePicItemHolder target,
      View source) {
    this.target = target;

    target.one_pic_item_title = Utils.findRequiredViewAsType(source, R.id.one_pic_item_title, "field 'one_pic_item_title'", TextView.class);
    // This reuses the shared newsIcon id as a SimpleDraweeView, the same typing the audio and
    // large rows use for it.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // The praise count uses its own id, one_pic_praise_count, not the praiseCount id of the audio
    // and common rows.
    target.one_pic_praise_count = Utils.findRequiredViewAsType(source, R.id.one_pic_praise_count, "field 'one_pic_praise_count'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.OnePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is cleared, a second unbind reaches the null check and throws instead of
    // clearing the fields again.
    this.target = null;

    target.one_pic_item_title = null;
    target.mNewsIcon = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
    target.one_pic_praise_count = null;
  }
}
