/*
 * Connects PaperSearchActivity's fields and click handlers to a view tree, and later undoes that
 * connection. The constructor looks up each id in the given root, stores the views the activity
 * needs in its fields, and sends clicks from six views to onClick or onDeleteHistoryClick. It
 * keeps its own reference to each clickable view so that unbind can remove the listeners. unbind
 * clears the activity's fields and these references, and it may run only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

public class PaperSearchActivity_ViewBinding implements Unbinder {
  private PaperSearchActivity target;

  private View ivSearchCancelView;
  private View ivCancelView;
  private View tvBackView;
  private View backView;
  private View btnPaperSearchActionView;
  private View ivDeleteHistoryView;

  public PaperSearchActivity_ViewBinding(PaperSearchActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaperSearchActivity_ViewBinding(final PaperSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.etPaperSearch = Utils.findRequiredViewAsType(source, R.id.et_paper_search, "field 'etPaperSearch'", EditText.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rcPaperResult = Utils.findRequiredViewAsType(source, R.id.rc_paper_result, "field 'rcPaperResult'", XRecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "field 'ivSearchCancel' and method 'onClick'");
    target.ivSearchCancel = Utils.castView(view, R.id.iv_search_cancel, "field 'ivSearchCancel'", ImageView.class);
    ivSearchCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which then
    // picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_show_tips = Utils.findRequiredViewAsType(source, R.id.ll_show_tips, "field 'll_show_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flw = Utils.findRequiredViewAsType(source, R.id.flw, "field 'flw'", TagFlowLayout.class);
    // tv_back and back have no field; only the view is kept, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paper_search_action, "method 'onClick'");
    btnPaperSearchActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onDeleteHistoryClick is package-private, and it can be called from here because this class
    // is in the activity's package.
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onDeleteHistoryClick'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaperSearchActivity target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPaperSearch = null;
    target.et_search = null;
    target.rcPaperResult = null;
    target.ivSearchCancel = null;
    target.ll_show_tips = null;
    target.iv_cancel = null;
    target.flw = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    ivSearchCancelView.setOnClickListener(null);
    ivSearchCancelView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnPaperSearchActionView.setOnClickListener(null);
    btnPaperSearchActionView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
