/*
 * Connects VRActivity to the views in its layout. The constructor finds each required view under a
 * root, casts it to the declared type and assigns it to the activity. Six views also receive a
 * debouncing click listener that calls the activity's onClick with the clicked view. Those six
 * views are held here so unbind can remove their listeners. unbind then nulls the activity's
 * nineteen view fields and rejects any second call.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.ListViewForScrollView;

public class VRActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses the null state to detect a repeat
   * call.
   */
  private VRActivity target;

  /**
   * Kept only for unbind, to detach the listener from the imgBack view. The other five View fields
   * do the same for vrCommentNum, vrCollect, vrArticlePraise, vrDetailBack and
   * vrCommentEditLayout.
   */
  private View view2131230767;

  private View view2131230762;

  private View view2131230777;

  private View view2131230776;

  private View view2131230898;

  private View view2131230896;

  /**
   * Looks views up from the window's decor view, so the layout has to be set on the activity
   * before this constructor runs.
   */
  public VRActivity_ViewBinding(VRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VRActivity_ViewBinding(final VRActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is not found under source or the view has a different
    // class. The quoted text names the field in the error.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.activity_rlParent, "field 'rlParent'", RelativeLayout.class);
    target.imgBuffer = Utils.findRequiredViewAsType(source, R.id.activity_imgBuffer, "field 'imgBuffer'", ImageView.class);
    target.rlPlayView = Utils.findRequiredViewAsType(source, R.id.activity_rlPlayView, "field 'rlPlayView'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, saved
    // for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.activity_imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.activity_imgBack, "field 'imgBack'", ImageView.class);
    view2131230767 = view;
    // The debouncing listener drops a click that comes too soon after another. All six listeners
    // send the clicked view to target.onClick, which has to distinguish them itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.activity_rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.vrBottomLayout = Utils.findRequiredViewAsType(source, R.id.vrBottomLayout, "field 'vrBottomLayout'", RelativeLayout.class);
    target.vrProgressBar = Utils.findRequiredViewAsType(source, R.id.vrProgressBar, "field 'vrProgressBar'", ProgressBar.class);
    target.vrTitle = Utils.findRequiredViewAsType(source, R.id.vrTitle, "field 'vrTitle'", TextView.class);
    target.vrTime = Utils.findRequiredViewAsType(source, R.id.vrTime, "field 'vrTime'", TextView.class);
    target.vrAuthor = Utils.findRequiredViewAsType(source, R.id.vrAuthor, "field 'vrAuthor'", TextView.class);
    target.vrWebView = Utils.findRequiredViewAsType(source, R.id.vrWebView, "field 'vrWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.vrCommentNum, "field 'vrCommentNum' and method 'onClick'");
    target.vrCommentNum = Utils.castView(view, R.id.vrCommentNum, "field 'vrCommentNum'", TextView.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both list views are bound as the custom ListViewForScrollView type, so a plain ListView
    // under these IDs would fail the type check.
    target.vrRecommendListView = Utils.findRequiredViewAsType(source, R.id.vrRecommendList, "field 'vrRecommendListView'", ListViewForScrollView.class);
    target.vrCommentListView = Utils.findRequiredViewAsType(source, R.id.vrCommentList, "field 'vrCommentListView'", ListViewForScrollView.class);
    target.vrScrollView = Utils.findRequiredViewAsType(source, R.id.vrScrollView, "field 'vrScrollView'", ScrollView.class);
    target.vrRecommendText = Utils.findRequiredViewAsType(source, R.id.vrRecommendText, "field 'vrRecommendText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vrCollect, "field 'vrCollect' and method 'onClick'");
    target.vrCollect = Utils.castView(view, R.id.vrCollect, "field 'vrCollect'", ImageView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vrArticlePraise, "field 'vrArticlePraise' and method 'onClick'");
    target.vrArticlePraise = Utils.castView(view, R.id.vrArticlePraise, "field 'vrArticlePraise'", ImageView.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vrArticlePraiseCount = Utils.findRequiredViewAsType(source, R.id.vrArticlePraiseCount, "field 'vrArticlePraiseCount'", TextView.class);
    // vrDetailBack and vrCommentEditLayout have no activity field. Only their listeners are set,
    // and this binding holds the views for unbind.
    view = Utils.findRequiredView(source, R.id.vrDetailBack, "method 'onClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vrCommentEditLayout, "method 'onClick'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VRActivity target = this.target;
    // Checking and then clearing this.target makes the second and any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the nineteen view fields keeps the activity from holding on to the layout after
    // unbinding.
    target.rlParent = null;
    target.imgBuffer = null;
    target.rlPlayView = null;
    target.imgBack = null;
    target.rlToolbar = null;
    target.vrBottomLayout = null;
    target.vrProgressBar = null;
    target.vrTitle = null;
    target.vrTime = null;
    target.vrAuthor = null;
    target.vrWebView = null;
    target.vrCommentNum = null;
    target.vrRecommendListView = null;
    target.vrCommentListView = null;
    target.vrScrollView = null;
    target.vrRecommendText = null;
    target.vrCollect = null;
    target.vrArticlePraise = null;
    target.vrArticlePraiseCount = null;

    // Each listener captures the activity. Clearing the listeners drops those references before
    // the stored views are themselves released.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
  }
}
