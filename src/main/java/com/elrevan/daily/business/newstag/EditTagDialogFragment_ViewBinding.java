/*
 * Wires EditTagDialogFragment to its inflated layout: each required view is looked up by id, cast
 * into the fragment's field, and given listeners that forward to the fragment's annotated methods.
 * The constructor runs when the fragment calls ButterKnife.bind, and unbind undoes every step.
 * unbind can run only once, since a second call finds target null and throws.
 */
package com.elrevan.daily.business.newstag;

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
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

public class EditTagDialogFragment_ViewBinding implements Unbinder {
  private EditTagDialogFragment target;

  private View etView;

  private TextWatcher etTextWatcher;

  private View ivClearView;

  private View tvRightView;

  private View backView;

  public EditTagDialogFragment_ViewBinding(final EditTagDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting the description string, if the id is missing from the
    // layout, so a renamed id breaks here at bind time.
    view = Utils.findRequiredView(source, R.id.et, "field 'et', method 'afterTextChanged', and method 'onTextChanged'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    etView = view;
    // One watcher serves both handlers: afterTextChanged gets the Editable as is, onTextChanged
    // gets the CharSequence converted to the Editable it declares, and beforeTextChanged is
    // unused.
    etTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClearText'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    // Views without listeners are cast directly and not kept here, since unbind has nothing to
    // detach from them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_title'", TextView.class);
    target.flw = Utils.findRequiredViewAsType(source, R.id.flw, "field 'flw'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTagDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.et = null;
    target.iv_clear = null;
    target.tv_right = null;
    target.tv_title = null;
    target.flw = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
