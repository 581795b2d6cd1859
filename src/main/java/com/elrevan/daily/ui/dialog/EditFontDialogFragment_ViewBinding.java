/*
 * Connects the font dialog's views to its fields and handlers. ButterKnife.bind finds this class
 * by name and constructs it. The constructor looks up each view by id, stores rg on the fragment,
 * and attaches listeners that forward to onCheckChange, onCancelClick and onConfirmClick. Each
 * view is kept so that unbind can detach its listener.
 */
package com.elrevan.daily.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class EditFontDialogFragment_ViewBinding implements Unbinder {
  private EditFontDialogFragment target;

  private View rb1;
  private View rb2;
  private View rb3;
  private View tvCancel;
  private View tvConfirm;

  /**
   * findRequiredView throws if an id is absent from the layout, and the message names the field or
   * method. All three radio buttons share one checked-change handler.
   */
  public EditFontDialogFragment_ViewBinding(final EditFontDialogFragment target, View source) {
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
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a double tap confirms only once.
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
   * A second call throws. It clears the fragment's rg and every listener, then drops the view
   * references so neither side keeps the other alive.
   */
  @Override
  public void unbind() {
    EditFontDialogFragment target = this.target;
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
