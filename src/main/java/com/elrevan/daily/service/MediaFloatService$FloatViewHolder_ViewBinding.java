/*
 * Fills the view fields of a MediaFloatService.FloatViewHolder from an inflated layout and clears
 * them again. The constructor looks up each required id under source and casts it to the field's
 * type. unbind() nulls the same fields and can succeed only once.
 */
package com.elrevan.daily.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.business.floatwindow.widget.FloatView;

public class MediaFloatService$FloatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); null means the bindings are already cleared.
   */
  private MediaFloatService.FloatViewHolder target;

  @UiThread
  public MediaFloatService$FloatViewHolder_ViewBinding(MediaFloatService.FloatViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // The quoted field name only labels that error.
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'iv_player'", ImageView.class);
    target.ll_desc_container = Utils.findRequiredViewAsType(source, R.id.ll_desc_container, "field 'll_desc_container'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_play_statues = Utils.findRequiredViewAsType(source, R.id.iv_play_statues, "field 'iv_play_statues'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_player_inside = Utils.findRequiredViewAsType(source, R.id.iv_player_inside, "field 'iv_player_inside'", ImageView.class);
    target.fv_container = Utils.findRequiredViewAsType(source, R.id.fv_container, "field 'fv_container'", FloatView.class);
    target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MediaFloatService.FloatViewHolder target = this.target;
    // Reading and nulling target first makes a second unbind() throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_player = null;
    target.ll_desc_container = null;
    target.tv_title = null;
    target.iv_play_statues = null;
    target.iv_next = null;
    target.iv_close = null;
    target.iv_player_inside = null;
    target.fv_container = null;
    target.fl_title = null;
  }
}
