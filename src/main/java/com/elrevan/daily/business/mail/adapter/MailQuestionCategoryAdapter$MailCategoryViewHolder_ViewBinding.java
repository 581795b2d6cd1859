/*
 * Binds the category row holder's TextView to the view with id tv_category in the inflated row,
 * and unbind clears that reference again. ButterKnife.bind in the holder's constructor creates
 * this binding, so lookup happens once per holder.
 */
package com.elrevan.daily.business.mail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class MailQuestionCategoryAdapter$MailCategoryViewHolder_ViewBinding implements Unbinder {
  private MailQuestionCategoryAdapter.MailCategoryViewHolder target;

  public MailQuestionCategoryAdapter$MailCategoryViewHolder_ViewBinding(
      MailQuestionCategoryAdapter.MailCategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view is not
    // a TextView.
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
  }

  @Override
  public void unbind() {
    MailQuestionCategoryAdapter.MailCategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
  }
}
