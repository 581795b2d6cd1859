/*
 * Binds FindPasswordActivity's views and callbacks from a root view, then undoes that binding on
 * unbind. The constructor looks up each required view by id and stores it in the activity's field.
 * It also attaches text watchers that forward edits of the phone, password and code fields, and
 * debounced click listeners for get-code, clear, find and back. The private fields keep the exact
 * views and watcher instances so that unbind can detach the same listeners later. unbind clears
 * the activity's fields first and then the listeners, and it can succeed only once.
 */
package com.elrevan.daily.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that rejects a second unbind.
   */
  private FindPasswordActivity target;

  private View etPhoneNumberView;

  /**
   * Each watcher is kept with its view because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher etPhoneNumberWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View etCodeView;

  private TextWatcher etCodeWatcher;

  private View btnGetCodeView;

  private View ivClearView;

  private View btnFindView;

  private View backView;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber' and method 'afterTextChanged'");
    target.et_phoneNumber = Utils.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    etPhoneNumberView = view;
    // Only afterTextChanged forwards to the activity, passing the full Editable after each edit;
    // the other two callbacks are empty.
    etPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterPwdChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterCodeChanged'");
    target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    etCodeView = view;
    etCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'getCode'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", TextView.class);
    btnGetCodeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so getCode is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // tv_bar_title and iv_clear1 get no listener, so no view reference is kept for unbind.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClearClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.iv_clear1 = Utils.findRequiredViewAsType(source, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btn_find' and method 'findPassword'");
    target.btn_find = Utils.castView(view, R.id.btn_find, "field 'btn_find'", Button.class);
    btnFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword();
      }
    });
    // back has no activity field; only its listener is bound, so the view is kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds these views after unbind.
    target.et_phoneNumber = null;
    target.et_password = null;
    target.et_code = null;
    target.btn_getCode = null;
    target.tv_bar_title = null;
    target.iv_clear = null;
    target.iv_clear1 = null;
    target.btn_find = null;

    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberWatcher);
    // Watchers are removed before the references are dropped; without the stored instance they
    // could not be removed.
    etPhoneNumberWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    // Clearing click listeners releases the anonymous listeners, which each hold the old target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnFindView.setOnClickListener(null);
    btnFindView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
