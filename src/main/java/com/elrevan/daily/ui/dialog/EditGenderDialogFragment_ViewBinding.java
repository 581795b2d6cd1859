/*
 * Connects the gender dialog's layout to its fields and handlers. ButterKnife.bind creates this
 * class by name. The constructor resolves each id, assigns rg on the fragment, and attaches
 * listeners that forward to onCheckChange, onCancelClick and onConfirmClick. Each view is kept so
 * that unbind can remove its listener later.
 */
package com.elrevan.daily.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class EditGenderDialogFragment_ViewBinding implements Unbinder {
  private EditGenderDialogFragment target;

  private View rb1;
  private View rb2;
  private View rb3;
  private View tvCancel;
  private View tvConfirm;

  /**
   * Each required lookup throws if the id is missing from the layout. The three radio buttons all
   * route to one shared handler.
   */
  public EditGenderDialogFragment_ViewBinding(final EditGenderDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb1, "method 'onCheckChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    rb1 = view;
    view = Utils.findRequiredView(source, R.id.rb2, "method 'onCheckChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    rb2 = view;
    view = Utils.findRequiredView(source, R.id.rb3, "method 'onCheckChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    rb3 = view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancel = view;
    // Debouncing ignores a repeat click that lands before the previous click has been handled,
    // which avoids duplicate callbacks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Allowed once; a repeated call throws. It nulls the fragment's rg, removes every listener and
   * releases the view references so the dialog can be collected.
   */
  @Override
  public void unbind() {
    EditGenderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    ((CompoundButton) rb1).setOnCheckedChangeListener(null);
    rb1 = null;
    ((CompoundButton) rb2).setOnCheckedChangeListener(null);
    rb2 = null;
    ((CompoundButton) rb3).setOnCheckedChangeListener(null);
    rb3 = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
