/*
 * Fills a topic row holder's fields with the views found under their ids in the row view, and
 * nulls them all again on unbind. The binding keeps the holder only until unbind, which may be
 * called once; a second call throws.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$TopicItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound, or null once unbind has run, which unbind checks.
   */
  private HomeNewsFragmentAdapter.TopicItemHolder target;

  @UiThread
  public HomeNewsFragmentAdapter$TopicItemHolder_ViewBinding(
      HomeNewsFragmentAdapter.TopicItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes construction throw, naming the field in the
    // message.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.tv_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tv_topic_tag'", TextView.class);
    target.ll_approve_container = Utils.findRequiredViewAsType(source, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsFragmentAdapter.TopicItemHolder target = this.target;
    // Guards against a double unbind, which would otherwise clear an already cleared holder
    // without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
    target.praiseCount = null;
    target.iv_approve = null;
    target.tv_topic_tag = null;
    target.ll_approve_container = null;
    target.tv_time = null;
  }
}
