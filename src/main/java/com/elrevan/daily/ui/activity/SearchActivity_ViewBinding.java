/*
 * Connects SearchActivity's annotated fields and click methods to the views under a root view; the
 * one-argument constructor uses the window's decor view. Each view is looked up by id, checked for
 * its type and assigned to the target. Clickable views get listeners that call the matching target
 * method, and those views are stored so unbind can detach the listeners. unbind works once; a
 * second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These four fields hold the views that got click listeners, only so unbind can remove them.
   */
  private View view2131296825;

  private View view2131296835;

  private View view2131296924;

  private View view2131296442;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.resultListView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'resultListView'", XRecyclerView.class);
    target.rv_associate = Utils.findRequiredViewAsType(source, R.id.rv_associate, "field 'rv_associate'", RecyclerView.class);
    target.ll_show_tips = Utils.findRequiredViewAsType(source, R.id.ll_show_tips, "field 'll_show_tips'", LinearLayout.class);
    // iv_cancel is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'cancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    view2131296825 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.flw = Utils.findRequiredViewAsType(source, R.id.flw, "field 'flw'", TagFlowLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onDeleteHistoryClick'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height_search, "method 'onHeightSearchClick'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeightSearchClick();
      }
    });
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
    SearchActivity target = this.target;
    // The target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.et_search = null;
    target.resultListView = null;
    target.rv_associate = null;
    target.ll_show_tips = null;
    target.iv_cancel = null;
    target.flw = null;
    target.rvHotSearch = null;

    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
