/*
 * Wires RegisterActivity to its layout. For each field it finds the view by id under a root view,
 * casts it and stores it on the activity, and for each handler it attaches a listener that calls
 * the matching activity method. The three text fields get watchers that forward only
 * afterTextChanged, the agreement box forwards check changes, and the clickable views use
 * DebouncingOnClickListener. Each view that received a listener is also kept in a field here, so
 * unbind can detach that listener and clear the references; unbind may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the binding as
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * Each view field holds the view a listener was attached to, and each TextWatcher field the
   * exact watcher instance, because removeTextChangedListener needs that same object to detach it.
   */
  private View view7f0801cf;
  private TextWatcher view7f0801cfTextWatcher;
  private View view7f0801d0;
  private TextWatcher view7f0801d0TextWatcher;
  private View view7f080088;
  private View view7f08041c;
  private View view7f080421;
  private View view7f080099;
  private View view7f0801be;
  private TextWatcher view7f0801beTextWatcher;
  private View view7f0800a0;
  private View view7f08015a;

  /**
   * Uses the window's decor view as the search root, so every bound id must be found somewhere in
   * the activity's window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw with a message naming the field or method when the id is
    // absent, and castView throws when the view is not of the requested class, so a layout
    // mismatch surfaces at binding time.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber' and method 'afterNameTextChanged'");
    target.et_phoneNumber = Utils.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    view7f0801cf = view;
    // Empty beforeTextChanged and onTextChanged bodies make the watcher forward only the settled
    // text, matching the AFTER_TEXT_CHANGED callback declared on afterNameTextChanged.
    view7f0801cfTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801cfTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterPwdTextChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f0801d0 = view;
    view7f0801d0TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801d0TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btn_agreement' and method 'onAgreeCheckChange'");
    target.btn_agreement = Utils.castView(view, R.id.btn_agreement, "field 'btn_agreement'", CheckBox.class);
    // The new checked state is passed on, but onAgreeCheckChange ignores it and recomputes the
    // button style by reading all fields, including btn_agreement.isChecked().
    view7f080088 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean checked) {
        target.onAgreeCheckChange(view, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onIvClearClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f08041c = view;
    // DebouncingOnClickListener routes clicks to doClick and suppresses rapid repeat clicks; the
    // same listener type guards btn_register and btn_timer below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'onIvClear1Click'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view7f080421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Click();
      }
    });
    // agreement has no handler, so it is only looked up and assigned; its link taps come from the
    // spans set in initRegisterListener.
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterCodeTextChanged'");
    target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    view7f0801be = view;
    view7f0801beTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801beTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btn_timer' and method 'getCode'");
    target.btn_timer = Utils.castView(view, R.id.btn_timer, "field 'btn_timer'", Button.class);
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The activity has no field for back, so the view reference lives only in view7f08015a, where
    // unbind uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each listener through the stored view
   * and watcher references; afterwards all bound fields on the activity read null.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_bar_title, ll_register and agreement had no listeners, so nulling them is all they need;
    // the other fields also have listeners removed below.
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

    ((TextView) view7f0801cf).removeTextChangedListener(view7f0801cfTextWatcher);
    view7f0801cfTextWatcher = null;
    view7f0801cf = null;
    ((TextView) view7f0801d0).removeTextChangedListener(view7f0801d0TextWatcher);
    view7f0801d0TextWatcher = null;
    view7f0801d0 = null;
    ((CompoundButton) view7f080088).setOnCheckedChangeListener(null);
    view7f080088 = null;
    // Click and check listeners are detached by setting null, while text watchers need
    // removeTextChangedListener with the stored instance, which is why only the three EditTexts
    // keep watcher fields.
    view7f08041c.setOnClickListener(null);
    view7f08041c = null;
    view7f080421.setOnClickListener(null);
    view7f080421 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
    ((TextView) view7f0801be).removeTextChangedListener(view7f0801beTextWatcher);
    view7f0801beTextWatcher = null;
    view7f0801be = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
