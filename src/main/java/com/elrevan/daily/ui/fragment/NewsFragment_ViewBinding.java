/*
 * Connects NewsFragment's layout to its four view fields and routes taps on memoryImg to the
 * fragment's no-argument onClick. The memoryImg view is also kept here so unbind can remove its
 * listener. unbind clears all references and throws if called a second time.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.LoadingImageView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View memoryImgView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.memoryImg, "field 'memoryImg' and method 'onClick'");
    target.memoryImg = Utils.castView(view, R.id.memoryImg, "field 'memoryImg'", ImageView.class);
    memoryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
    target.iv_empty_icon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'iv_empty_icon'", LoadingImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.memoryImg = null;
    target.rl_common_empty_view = null;
    target.iv_empty_icon = null;

    memoryImgView.setOnClickListener(null);
    memoryImgView = null;
  }
}
