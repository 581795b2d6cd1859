/*
 * Binds PersonalActivity's views and click handlers from a root view, and later releases them. The
 * constructor looks up each view by id and assigns the ones the activity declares as fields. For
 * each of seven clickable rows it attaches a debounced click listener that calls a no-argument
 * method on the activity. Each clickable view is also kept in a field of this class so unbind can
 * remove its listener. Call unbind only once; a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as released and makes any later unbind
   * call fail.
   */
  private PersonalActivity target;

  /**
   * Keeps the rl_rePassword view so unbind can detach its click listener; each of the view fields
   * below does the same for one other clickable view.
   */
  private View view7f0903bf;

  private View view7f0903b4;

  private View view7f0900ba;

  private View view7f0903d1;

  private View view7f0903c0;

  private View view7f0903c1;

  private View view7f0903ab;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when source has no view with the id or the view has another
    // type; the quoted text names the field in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // This view is both the rlRePassword field and a click target, so it is found once untyped,
    // then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_rePassword, "field 'rlRePassword' and method 'rePassword'");
    target.rlRePassword = Utils.castView(view, R.id.rl_rePassword, "field 'rlRePassword'", RelativeLayout.class);
    view7f0903bf = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not start rePassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'rl_delete_account' and method 'deleteAccount'");
    target.rl_delete_account = Utils.castView(view, R.id.rl_delete_account, "field 'rl_delete_account'", RelativeLayout.class);
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // Views bound only to a method are kept in this class and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_icon, "method 'editIcon'");
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rename, "method 'reName'");
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resetGender, "method 'resetGender'");
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'resetArea'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetArea();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against a repeated call: target is nulled on the next line, so a second unbind
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from using views that belong to a released layout.
    target.iv_icon = null;
    target.tv_userName = null;
    target.tv_gender = null;
    target.tv_area = null;
    target.rlRePassword = null;
    target.rl_delete_account = null;
    target.tv_bar_title = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured final target parameter.
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
