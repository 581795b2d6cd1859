/*
 * Binds the dialog's tv_msg field to the view with id tv_msg in the inflated layout and sets it to
 * null on unbind. findRequiredViewAsType throws if that view is absent. A second unbind throws
 * because the first one clears target.
 */
package com.elrevan.daily.business.newstag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class ResultStatuesDialogFragment_ViewBinding implements Unbinder {
  private ResultStatuesDialogFragment target;

  public ResultStatuesDialogFragment_ViewBinding(ResultStatuesDialogFragment target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultStatuesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
  }
}
