/*
 * Binds HeightLevelSearchActivity's layout views to its fields with ButterKnife and wires each
 * clickable view to the matching handler method. Each clickable view is kept in a field so that
 * unbind can detach its listener. Lookups fail if a required id is missing from the layout or the
 * view has the wrong type. unbind clears everything once, and a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HeightLevelSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HeightLevelSearchActivity target;

  private View newsCategoryView;

  private View startTimeView;

  private View endTimeView;

  private View channelView;

  private View resetView;

  private View confirmView;

  private View closeView;

  @UiThread
  public HeightLevelSearchActivity_ViewBinding(HeightLevelSearchActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightLevelSearchActivity_ViewBinding(final HeightLevelSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_author = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'et_author'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_news_category, "field 'tv_news_category' and method 'onNewsCategoryClick'");
    target.tv_news_category = Utils.castView(view, R.id.tv_news_category, "field 'tv_news_category'", TextView.class);
    newsCategoryView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tv_time_start' and method 'onTvStartTimeClick'");
    target.tv_time_start = Utils.castView(view, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end' and method 'onTvEndTimeClick'");
    target.tv_time_end = Utils.castView(view, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEndTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel, "field 'tv_channel' and method 'onChannelClick'");
    target.tv_channel = Utils.castView(view, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    // Reset, confirm and close have handlers but no fields, so only the view reference is kept,
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onResetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCancelClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onCancelClick takes a View parameter.
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightLevelSearchActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call trips the check above.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.et_title = null;
    target.et_author = null;
    target.et_content = null;
    target.tv_news_category = null;
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.tv_channel = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    newsCategoryView.setOnClickListener(null);
    newsCategoryView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
