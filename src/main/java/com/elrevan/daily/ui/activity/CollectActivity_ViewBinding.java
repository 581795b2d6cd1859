/*
 * Binds CollectActivity's annotated fields and click handlers to views in its layout and later
 * releases them. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id and throws, naming the field or method, if a required
 * view is missing or has the wrong type. Each handler is wrapped in a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind nulls the activity's fields, detaches every listener and
 * may run only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private CollectActivity target;

  /**
   * Views given click listeners are kept here so that unbind can detach them. Views bound only as
   * fields need no such reference.
   */
  private View viewTopTitle;

  private View viewRight;

  private View viewTagEdit;

  private View viewRlContent;

  private View viewCreateLabel;

  private View viewDelete;

  private View viewBlank;

  private View viewBack;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'mRecyclerView'", XRecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title' and method 'onTopTitleClick'");
    target.tv_top_title = Utils.castView(view, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    viewTopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onTvRightClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClick();
      }
    });
    target.iv_top_statues_img = Utils.findRequiredViewAsType(source, R.id.iv_top_statues_img, "field 'iv_top_statues_img'", ImageView.class);
    target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
    target.ll_pop_container = Utils.findRequiredViewAsType(source, R.id.ll_pop_container, "field 'll_pop_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
    target.rl_tag_container = Utils.findRequiredViewAsType(source, R.id.rl_tag_container, "field 'rl_tag_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_edit, "field 'tv_tag_edit' and method 'onTvTagEditClick'");
    target.tv_tag_edit = Utils.castView(view, R.id.tv_tag_edit, "field 'tv_tag_edit'", TextView.class);
    viewTagEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTagEditClick();
      }
    });
    target.flw = Utils.findRequiredViewAsType(source, R.id.flw, "field 'flw'", TagFlowLayout.class);
    target.rl_bottom_container = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rl_bottom_container'", RelativeLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    // A view used only for clicks is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_content_container, "method 'onRlContentContainerCLick'");
    viewRlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlContentContainerCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_label, "method 'onCreateLabelClick'");
    viewCreateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateLabelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDeleteItemClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlackClick'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mRecyclerView = null;
    target.tv_top_title = null;
    target.tv_right = null;
    target.iv_top_statues_img = null;
    target.rl_common_empty_view = null;
    target.ll_pop_container = null;
    target.ll_empty_container = null;
    target.rl_tag_container = null;
    target.tv_tag_edit = null;
    target.flw = null;
    target.rl_bottom_container = null;
    target.tv_empty_msg = null;

    // Clearing each listener drops the view's reference back to the activity, held through the
    // anonymous listener.
    viewTopTitle.setOnClickListener(null);
    viewTopTitle = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewTagEdit.setOnClickListener(null);
    viewTagEdit = null;
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
    viewCreateLabel.setOnClickListener(null);
    viewCreateLabel = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
