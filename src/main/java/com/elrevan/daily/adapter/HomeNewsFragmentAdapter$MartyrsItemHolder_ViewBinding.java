/*
 * Binds the title, description, tag, comment, image and praise views of a martyrs row to a
 * MartyrsItemHolder, and nulls all six in unbind. These ids are different from the newsIcon-style
 * ids of the other rows, so this holder needs its own layout with martyrs-prefixed views.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;

public class HomeNewsFragmentAdapter$MartyrsItemHolder_ViewBinding implements Unbinder {
  private HomeNewsFragmentAdapter.MartyrsItemHolder target;

  public HomeNewsFragmentAdapter$MartyrsItemHolder_ViewBinding(HomeNewsFragmentAdapter.MartyrsItemHolder target,
      View source) {
    this.target = target;

    target.martyrsTitle = Utils.findRequiredViewAsType(source, R.id.martyrsTitle, "field 'martyrsTitle'", TextView.class);
    target.martyrsDescription = Utils.findRequiredViewAsType(source, R.id.martyrsDescription, "field 'martyrsDescription'", TextView.class);
    target.martyrsTag = Utils.findRequiredViewAsType(source, R.id.martyrsTag, "field 'martyrsTag'", TextView.class);
    target.martyrsComment = Utils.findRequiredViewAsType(source, R.id.martyrsComment, "field 'martyrsComment'", TextView.class);
    // The image is cast to SimpleDraweeView. A plain ImageView under martyrsIcon would fail this
    // lookup, even though the common-row binding accepts one for its icon.
    target.martyrsIcon = Utils.findRequiredViewAsType(source, R.id.martyrsIcon, "field 'martyrsIcon'", SimpleDraweeView.class);
    target.martyrsPraise = Utils.findRequiredViewAsType(source, R.id.martyrsPraise, "field 'martyrsPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragmentAdapter.MartyrsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing the fields turns any later unbind into an
    // exception rather than a silent repeat.
    this.target = null;

    target.martyrsTitle = null;
    target.martyrsDescription = null;
    target.martyrsTag = null;
    target.martyrsComment = null;
    target.martyrsIcon = null;
    target.martyrsPraise = null;
  }
}
