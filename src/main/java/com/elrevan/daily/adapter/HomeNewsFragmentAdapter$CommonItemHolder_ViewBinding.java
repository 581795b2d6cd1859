/*
 * Binds the eleven views of a common news row to a CommonItemHolder, among them the icon, title,
 * tags, comment count, cover, praise count, approval icon and its container, time and a ding
 * label. unbind nulls all eleven. The constructor sets them in order, and an exception from any
 * lookup leaves the later fields unset.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.CommonItemHolder target;

  public HomeNewsFragmentAdapter$CommonItemHolder_ViewBinding(HomeNewsFragmentAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    // Here the newsIcon view is typed as a plain ImageView. The audio and large-row bindings type
    // it as SimpleDraweeView, which is itself an ImageView. A Fresco view with this id in this
    // layout therefore passes, and so does a plain ImageView.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    // ll_approve_container is typed as LinearLayout. A layout that wraps the approval icon in any
    // other ViewGroup makes this lookup throw.
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.tv_ding = Utils.findRequiredViewAsType(source, R.id.tv_ding, "field 'tv_ding'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.CommonItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first means a repeat call to unbind throws instead of silently clearing
    // fields again.
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
    target.praiseCount = null;
    target.iv_approve = null;
    target.ll_approve_container = null;
    target.tv_time = null;
    target.tv_topic_tag = null;
    target.tv_ding = null;
  }
}
