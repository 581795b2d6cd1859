/*
 * Wires a ChangePasswordActivity to its layout as a ButterKnife Unbinder. The constructor finds
 * each required view, assigns it to the activity's field and attaches text watchers and debounced
 * click listeners that forward to the activity's handlers. The views that have listeners, and
 * their watchers, are kept in this binding's fields. unbind uses them to detach every listener
 * after nulling the activity's fields, and it can succeed only once.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; a null value makes any later unbind
   * throw.
   */
  private ChangePasswordActivity target;

  /**
   * Holds the old-password field, paired with the next watcher field, so unbind can remove that
   * exact watcher.
   */
  private View view2131296670;

  private TextWatcher view2131296670TextWatcher;

  private View view2131296668;

  private TextWatcher view2131296668TextWatcher;

  private View view2131296493;

  private View view2131296827;

  private View view2131296828;

  private View view2131296442;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'et_old_password' and method 'afterTextChanged'");
    target.et_old_password = Utils.castView(view, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    view2131296670 = view;
    // Only afterTextChanged forwards, so the activity updates its clear icon and button once per
    // edit, with the final text.
    view2131296670TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296670TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'et_new_password' and method 'afterNewTextChanged'");
    target.et_new_password = Utils.castView(view, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    view2131296668 = view;
    view2131296668TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNewTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296668TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'changePassword'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131296493 = view;
    // The debouncing listener filters rapid repeated taps, so changePassword is less likely to
    // send duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    // Bound as a field only, with no listener, so no view reference is kept for unbind.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onOldClearClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOldClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'onNewClearClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClearClick();
      }
    });
    // The back view is bound only for its click handler and never assigned to an activity field.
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
    // this.target is nulled before the rest of the work, so a repeated call throws
    // IllegalStateException instead of running twice.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;
    target.btn_ok = null;
    target.tv_bar_title = null;
    target.iv_clear = null;
    target.iv_clear1 = null;

    ((TextView) view2131296670).removeTextChangedListener(view2131296670TextWatcher);
    // After its watcher is removed, the watcher and view references are dropped so this binding
    // stops holding the views.
    view2131296670TextWatcher = null;
    view2131296670 = null;
    ((TextView) view2131296668).removeTextChangedListener(view2131296668TextWatcher);
    view2131296668TextWatcher = null;
    view2131296668 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    // Clearing the last click listener completes the teardown of every listener attached in the
    // constructor.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
