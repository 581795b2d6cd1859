/*
 * Binds SettingActivity's views and click handlers: the constructor looks up each required view by
 * id in the given root, assigns the typed views to the activity's fields and attaches debouncing
 * click listeners that forward to the matching handler methods. It keeps its own references to
 * every clicked view so that unbind can detach those listeners and null both the activity's fields
 * and its own. unbind may be called only once per binding.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener from each clicked view, including views that have
   * no field in the activity.
   */
  private View wifiPicSwitchView;
  private View nightSwitchView;
  private View grayModeSwitchView;
  private View settingBtnExitView;
  private View backView;
  private View rlCleanCacheView;
  private View fontSizeLayoutView;
  private View pushLayoutView;
  private View feedbackLayoutView;
  private View userAgreementView;
  private View userPrivateView;
  private View checkUpdateView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    target.fontSizeText = Utils.findRequiredViewAsType(source, R.id.fontSize, "field 'fontSizeText'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler; castView then checks the type
    // before assigning the field.
    view = Utils.findRequiredView(source, R.id.wifiPicSwitch, "field 'wifiPicSwitch' and method 'loadPicWifiOrNot'");
    target.wifiPicSwitch = Utils.castView(view, R.id.wifiPicSwitch, "field 'wifiPicSwitch'", ImageView.class);
    wifiPicSwitchView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not run loadPicWifiOrNot twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPicWifiOrNot();
      }
    });
    // Only a field is bound here; taps for push are handled on pushLayout, which calls
    // openOrClosePush.
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.pushSwitch, "field 'pushSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nightSwitch, "field 'nightSwitch' and method 'openNight'");
    target.nightSwitch = Utils.castView(view, R.id.nightSwitch, "field 'nightSwitch'", ImageView.class);
    nightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNight();
      }
    });
    view = Utils.findRequiredView(source, R.id.grayModeSwitch, "field 'grayModeSwitch' and method 'openGrayMode'");
    target.grayModeSwitch = Utils.castView(view, R.id.grayModeSwitch, "field 'grayModeSwitch'", ImageView.class);
    grayModeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGrayMode();
      }
    });
    target.indexVersionStr = Utils.findRequiredViewAsType(source, R.id.indexVersionStr, "field 'indexVersionStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingBtnExit, "field 'settingBtnExit' and method 'onClick'");
    target.settingBtnExit = Utils.castView(view, R.id.settingBtnExit, "field 'settingBtnExit'", RelativeLayout.class);
    settingBtnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // back has no field, only a handler, so the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'settingBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBack();
      }
    });
    // The remaining views are clickable rows bound only to handler methods, each kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSizeLayout, "method 'intoFontSizeChange'");
    fontSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoFontSizeChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.pushLayout, "method 'openOrClosePush'");
    pushLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrClosePush();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'intoFeedback'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'toMyUserAgreementAty'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyUserAgreementAty();
      }
    });
    view = Utils.findRequiredView(source, R.id.userPrivate, "method 'toMyUserPrivate'");
    userPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyUserPrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'checkUpdateManual'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdateManual();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call made partway through also sees the
    // binding as cleared.
    this.target = null;

    target.cache_size = null;
    target.fontSizeText = null;
    target.wifiPicSwitch = null;
    target.pushSwitch = null;
    target.nightSwitch = null;
    target.grayModeSwitch = null;
    target.indexVersionStr = null;
    target.settingBtnExit = null;
    target.tv_bar_title = null;

    // Detaching each listener drops the listener's reference to the activity as well as this
    // binding's view reference.
    wifiPicSwitchView.setOnClickListener(null);
    wifiPicSwitchView = null;
    nightSwitchView.setOnClickListener(null);
    nightSwitchView = null;
    grayModeSwitchView.setOnClickListener(null);
    grayModeSwitchView = null;
    settingBtnExitView.setOnClickListener(null);
    settingBtnExitView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    fontSizeLayoutView.setOnClickListener(null);
    fontSizeLayoutView = null;
    pushLayoutView.setOnClickListener(null);
    pushLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userPrivateView.setOnClickListener(null);
    userPrivateView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
