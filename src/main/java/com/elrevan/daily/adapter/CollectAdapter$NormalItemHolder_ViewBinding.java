/*
 * Fills the six view fields of NormalItemHolder from the views of its row layout, and nulls them
 * on unbind. NormalItemHolder is the holder type that CollectAdapter inflates for every row.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class CollectAdapter$NormalItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.NormalItemHolder target;

  /**
   * Must run on the UI thread; source is the inflated row, and its subtree must hold every id
   * looked up below.
   */
  @UiThread
  public CollectAdapter$NormalItemHolder_ViewBinding(CollectAdapter.NormalItemHolder target, View source) {
    this.target = target;

    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    // rl_img_container is looked up as a RelativeLayout. If the layout declares that id with
    // another view class, the lookup throws rather than casting wrongly.
    target.rl_img_container = Utils.findRequiredViewAsType(source, R.id.rl_img_container, "field 'rl_img_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.NormalItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind call hits the null check
    // above.
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsComment = null;
    target.iv_cover = null;
    target.iv_check = null;
    target.rl_img_container = null;
  }
}
