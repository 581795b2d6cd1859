/*
 * Fills the five view fields of TopicDetailListActivity from its layout and connects the back
 * button through a debounced listener to onBackClick. The single-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind clears the fields and the
 * listener once and throws if it is called again.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.LoadingImageView;

public class TopicDetailListActivity_ViewBinding implements Unbinder {
    private TopicDetailListActivity target;

    /**
     * Holds the back button only so that unbind can detach its listener.
     */
    private View view7f0900ba;

    @UiThread
    public TopicDetailListActivity_ViewBinding(TopicDetailListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailListActivity_ViewBinding(final TopicDetailListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts the found view to the field's type; a missing view or one of the wrong
        // type throws, with the quoted text naming the field.
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
        target.memoryImg = Utils.findRequiredViewAsType(source, R.id.memoryImg, "field 'memoryImg'", ImageView.class);
        target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
        target.iv_empty_icon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'iv_empty_icon'", LoadingImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onBackClick takes no argument, so the clicked view is not passed on.
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailListActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.mRecyclerView = null;
        target.memoryImg = null;
        target.rl_common_empty_view = null;
        target.iv_empty_icon = null;

        // Removing the listener drops the last reference from the back button to the activity.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
    }
}
