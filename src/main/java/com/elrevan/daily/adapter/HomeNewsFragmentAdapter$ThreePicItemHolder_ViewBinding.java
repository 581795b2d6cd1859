/*
 * Looks up each view a three-picture news row uses from the inflated row view and stores it in the
 * matching field of the row's holder, then clears those fields again on unbind. The constructor
 * fills all the fields at once, so the holder's views can be used as soon as it returns. Unbind
 * may run only once per binding: it forgets the holder, and a second call throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$ThreePicItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; kept so unbind can clear them, and set to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private HomeNewsFragmentAdapter.ThreePicItemHolder target;

  @UiThread
  public HomeNewsFragmentAdapter$ThreePicItemHolder_ViewBinding(
      HomeNewsFragmentAdapter.ThreePicItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // given class, so the row layout must hold every id below with a matching type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mNewsIcon1 = Utils.findRequiredViewAsType(source, R.id.newsIcon1, "field 'mNewsIcon1'", SimpleDraweeView.class);
    target.mNewsIcon1New = Utils.findRequiredViewAsType(source, R.id.newsIcon1_new, "field 'mNewsIcon1New'", SimpleDraweeView.class);
    target.mNewsIcon2 = Utils.findRequiredViewAsType(source, R.id.newsIcon2, "field 'mNewsIcon2'", SimpleDraweeView.class);
    target.mNewsIcon3 = Utils.findRequiredViewAsType(source, R.id.newsIcon3, "field 'mNewsIcon3'", SimpleDraweeView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.ll_23_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_23_pic_container, "field 'll_23_pic_container'", LinearLayout.class);
    target.rl_tools_container = Utils.findRequiredViewAsType(source, R.id.rl_tools_container, "field 'rl_tools_container'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is nulled, so the rest of the method can
    // still clear the holder's views while the binding already counts as cleared.
    HomeNewsFragmentAdapter.ThreePicItemHolder target = this.target;
    // A second unbind on the same binding fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder has no views; any code that touches these fields after unbind
    // will meet nulls.
    target.tv_title = null;
    target.mNewsIcon1 = null;
    target.mNewsIcon1New = null;
    target.mNewsIcon2 = null;
    target.mNewsIcon3 = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
    target.tv_tag = null;
    target.ll_approve_container = null;
    target.iv_approve = null;
    target.tv_approve = null;
    target.video_item_collect = null;
    target.video_item_share = null;
    target.video_item_comment = null;
    target.ll_23_pic_container = null;
    target.rl_tools_container = null;
    target.tv_time = null;
    target.tv_topic_tag = null;
  }
}
