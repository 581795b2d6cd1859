/*
 * Wires a BindPhoneActivity to its layout as a ButterKnife Unbinder. The constructor looks up each
 * required view under the source root and stores it in the activity's fields. It also attaches
 * text watchers, a checked-change listener and click listeners, each of which forwards to a method
 * on the activity. Every view that gets a listener is also kept in a field of this binding,
 * together with its watcher where there is one. That lets unbind detach exactly those listeners,
 * clear the activity's fields and drop the stored references. unbind may run only once per
 * binding.
 */
package com.elrevan.daily.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the watcher below from this same view; the other view fields play
   * the same role for their own listeners.
   */
  private View view2131296673;

  private TextWatcher view2131296673TextWatcher;

  private View view2131296672;

  private TextWatcher view2131296672TextWatcher;

  private View view2131296473;

  private View view2131296827;

  private View view2131296828;

  private View view2131296500;

  private View view2131296661;

  private TextWatcher view2131296661TextWatcher;

  private View view2131296511;

  private View view2131296442;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set, or the required lookups fail.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or has the wrong type; the quoted text
    // only names the field in that error.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    // The view is looked up once and reused for both the field and the watcher, so both refer to
    // the same object.
    view = Utils.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber' and method 'afterNameTextChanged'");
    target.et_phoneNumber = Utils.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    view2131296673 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing, so the
    // activity hears each edit once, after the text has changed.
    view2131296673TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296673TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterPwdTextChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view2131296672 = view;
    view2131296672TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296672TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btn_agreement' and method 'onAgreeCheckChange'");
    target.btn_agreement = Utils.castView(view, R.id.btn_agreement, "field 'btn_agreement'", CheckBox.class);
    view2131296473 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreeCheckChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onIvClearClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131296827 = view;
    // The debouncing base class calls doClick instead of onClick, which filters out taps that come
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'onIvClear1Click'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Click();
      }
    });
    // Bound as a field only: it gets no listener, so no view reference is kept for unbind.
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterCodeTextChanged'");
    target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    view2131296661 = view;
    view2131296661TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296661TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btn_timer' and method 'getCode'");
    target.btn_timer = Utils.castView(view, R.id.btn_timer, "field 'btn_timer'", Button.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Bound only for its click method and never stored in an activity field, so unbind just clears
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and then nulls this.target before any other work, so a second call fails
    // fast with IllegalStateException instead of nulling fields twice.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the views are still reachable through this
    // binding's own fields for the detaching below.
    target.tv_bar_title = null;
    target.ll_register = null;
    target.et_phoneNumber = null;
    target.et_password = null;
    target.btn_agreement = null;
    target.iv_clear = null;
    target.iv_clear1 = null;
    target.agreement = null;
    target.btn_register = null;
    target.et_code = null;
    target.btn_timer = null;

    ((TextView) view2131296673).removeTextChangedListener(view2131296673TextWatcher);
    // With the watcher removed, its reference and the view reference are dropped, so this binding
    // no longer holds onto the view tree.
    view2131296673TextWatcher = null;
    view2131296673 = null;
    ((TextView) view2131296672).removeTextChangedListener(view2131296672TextWatcher);
    view2131296672TextWatcher = null;
    view2131296672 = null;
    ((CompoundButton) view2131296473).setOnCheckedChangeListener(null);
    view2131296473 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    ((TextView) view2131296661).removeTextChangedListener(view2131296661TextWatcher);
    view2131296661TextWatcher = null;
    view2131296661 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    // The back view is detached last; after this every listener set in the constructor has been
    // removed.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
