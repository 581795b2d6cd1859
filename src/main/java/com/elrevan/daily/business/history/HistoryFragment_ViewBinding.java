/*
 * Connects HistoryFragment to its inflated layout. The constructor looks up four required views by
 * id and stores them in the fragment's fields. It also attaches debouncing click listeners to the
 * one-key-clear and delete views, which call onOnKeyClearClick and onOnDeleteClick. unbind
 * reverses all of this and may run once; a second call throws.
 */
package com.elrevan.daily.business.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View view7f090523;
    private View view7f090500;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'mRecyclerView'", XRecyclerView.class);
        target.rl_bottom_container = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rl_bottom_container'", RelativeLayout.class);
        target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
        target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_one_key_clear, "method 'onOnKeyClearClick'");
        view7f090523 = view;
        // DebouncingOnClickListener ignores a click that closely follows another, so a quick
        // double tap does not queue the delete tasks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOnKeyClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onOnDeleteClick'");
        view7f090500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOnDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // target doubles as the bound flag: it is nulled below, so a second unbind reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rl_bottom_container = null;
        target.rl_common_empty_view = null;
        target.tv_empty_msg = null;

        view7f090523.setOnClickListener(null);
        view7f090523 = null;
        view7f090500.setOnClickListener(null);
        view7f090500 = null;
    }
}
