/*
 * Connects three views of a HeightLevelSearchDialogFragment's layout to its click handlers, and
 * undoes that on unbind. The constructor looks up each view under the given source, keeps it in a
 * field and sets a listener that calls the target. unbind may run only once, because a second call
 * throws.
 */
package com.elrevan.daily.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class HeightLevelSearchDialogFragment_ViewBinding implements Unbinder {
    private HeightLevelSearchDialogFragment target;

    /**
     * Each view field holds a looked-up view only so that unbind can later remove its listener.
     */
    private View view7f09011a;
    private View view7f0900c8;
    private View view7f090155;

    public HeightLevelSearchDialogFragment_ViewBinding(final HeightLevelSearchDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_news_category, "method 'onNewsCategoryClick'");
        view7f09011a = view;
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap reaches onNewsCategoryClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewsCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_channel, "method 'onChannelClick'");
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCancelClick'");
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks a binding that is already cleared, and it is nulled before the
        // listeners so that the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
    }
}
