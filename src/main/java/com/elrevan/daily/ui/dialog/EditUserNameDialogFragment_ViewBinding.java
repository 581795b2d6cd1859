/*
 * Binds the nickname dialog's views and handlers. The constructor resolves each id and assigns et,
 * iv_clear, tv_right and tv_title on the fragment. It attaches one TextWatcher to the input and
 * debounced click listeners to the clear icon, the save text and back. It keeps every view that
 * got a listener, and the watcher itself, so unbind can detach them.
 */
package com.elrevan.daily.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class EditUserNameDialogFragment_ViewBinding implements Unbinder {
  private EditUserNameDialogFragment target;

  private View et;
  private TextWatcher etTextWatcher;
  private View ivClear;
  private View tvRight;
  private View back;

  public EditUserNameDialogFragment_ViewBinding(final EditUserNameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et, "field 'et', method 'afterTextChanged', and method 'onTextChanged'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    et = view;
    // One watcher serves both callbacks: during a change it forwards to onTextChanged, and after
    // the change to afterTextChanged; beforeTextChanged does nothing. castParam throws if the text
    // is not an Editable, and an EditText's text is one.
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClearText'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    // The title is only stored in a field; it gets no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. It clears the four fragment fields and removes the watcher through
   * the stored reference, because removal needs the same instance. It then clears the click
   * listeners before dropping the views.
   */
  @Override
  public void unbind() {
    EditUserNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.iv_clear = null;
    target.tv_right = null;
    target.tv_title = null;

    ((TextView) et).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    et = null;
    ivClear.setOnClickListener(null);
    ivClear = null;
    tvRight.setOnClickListener(null);
    tvRight = null;
    back.setOnClickListener(null);
    back = null;
  }
}
