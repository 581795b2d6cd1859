/*
 * Fills LoginActivity's view fields from a root view and connects three kinds of callbacks:
 * debounced clicks to onViewClick(view), and text changes of the phone, SMS code and password
 * fields to afterTextChanged, afterSmsCodeTextChanged and afterPwdTextChanged. The constructor
 * looks up each view by id and throws if one is missing or of the wrong type. It keeps the clicked
 * and watched views, and each TextWatcher instance, in its own fields so that unbind() can detach
 * exactly what it attached. unbind() clears the activity's fields and then removes every listener
 * and watcher; it must be called once, after which a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

/**
 * Binds LoginActivity's views, routes its clicks to onViewClick and the three text fields' changes
 * to their after-change handlers; unbind() releases all of it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); its null state is what makes a repeated
   * unbind() throw.
   */
  private LoginActivity target;

  private View phoneNumberView;
  /**
   * The watcher instance is kept because removeTextChangedListener has to be given the same object
   * that was added.
   */
  private TextWatcher phoneNumberTextWatcher;
  private View ivClearView;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View btnTimerView;
  private View loginView;
  private View registView;
  private View qqLoginLayoutView;
  private View forgetPasswordView;
  private View wechatLoginLayoutView;
  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the watcher: the view is found once, cast for
    // et_phoneNumber, then given the watcher.
    view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'et_phoneNumber' and method 'afterTextChanged'");
    target.et_phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'et_phoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only afterTextChanged forwards to the activity; the before and during callbacks are left
    // empty, so the activity sees the final text after each edit.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Gets the field's live Editable, so the handler reads the full current phone text, for
        // example "138" after a third digit is typed.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    // iv_clear, btn_timer, login, regist, QQLoginLayout, forgetPassword, WechatLoginLayout and
    // back all go to one onViewClick, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterSmsCodeTextChanged'");
    target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    etCodeView = view;
    // Same pattern as the phone watcher, but forwarding to afterSmsCodeTextChanged.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterSmsCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'et_password' and method 'afterPwdTextChanged'");
    target.et_password = Utils.castView(view, R.id.password, "field 'et_password'", EditText.class);
    passwordView = view;
    // Same pattern again, forwarding the password text to afterPwdTextChanged.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btn_timer' and method 'onViewClick'");
    target.btn_timer = Utils.castView(view, R.id.btn_timer, "field 'btn_timer'", Button.class);
    btnTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClick'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // The two dividers are bound as plain View with no cast, since the activity only needs them as
    // views.
    target.code_divider = Utils.findRequiredView(source, R.id.code_divider, "field 'code_divider'");
    target.pwd_divider = Utils.findRequiredView(source, R.id.pwd_divider, "field 'pwd_divider'");
    view = Utils.findRequiredView(source, R.id.QQLoginLayout, "field 'qq_loginLayout' and method 'onViewClick'");
    target.qq_loginLayout = Utils.castView(view, R.id.QQLoginLayout, "field 'qq_loginLayout'", LinearLayout.class);
    qqLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two containers get fields only; no listener is attached to them.
    target.ll_sms_code_container = Utils.findRequiredViewAsType(source, R.id.ll_sms_code_container, "field 'll_sms_code_container'", LinearLayout.class);
    target.ll_pwd_container = Utils.findRequiredViewAsType(source, R.id.ll_pwd_container, "field 'll_pwd_container'", LinearLayout.class);
    // These three have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onViewClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.WechatLoginLayout, "method 'onViewClick'");
    wechatLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call fails at the guard above.
    this.target = null;

    // Nulling the activity's fields lets the views be released along with the window, even if this
    // binding object is still referenced.
    target.et_phoneNumber = null;
    target.iv_clear = null;
    target.et_code = null;
    target.et_password = null;
    target.btn_timer = null;
    target.login = null;
    target.regist = null;
    target.tv_bar_title = null;
    target.code_divider = null;
    target.pwd_divider = null;
    target.qq_loginLayout = null;
    target.ll_sms_code_container = null;
    target.ll_pwd_container = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // Cleared only after the removal above, which needs this exact instance; nulling it first
    // would leave the watcher on the field.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    // Setting the click listener to null drops the anonymous listener and, with it, the captured
    // activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    btnTimerView.setOnClickListener(null);
    btnTimerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registView.setOnClickListener(null);
    registView = null;
    qqLoginLayoutView.setOnClickListener(null);
    qqLoginLayoutView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    wechatLoginLayoutView.setOnClickListener(null);
    wechatLoginLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
