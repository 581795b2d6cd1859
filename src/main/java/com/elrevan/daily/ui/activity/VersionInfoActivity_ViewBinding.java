/*
 * Connects VersionInfoActivity's annotated views and click handlers to its layout. The constructor
 * assigns tv_bar_title, tv_to_update, tv_no_update and tv_version_info, and routes debounced
 * clicks to onUpdateClick, onNoUpdateClick and feedBack. unbind clears those fields and listeners
 * and may be called only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

/**
 * @description: 检查更新页面 ViewBinding
 */

public class VersionInfoActivity_ViewBinding implements Unbinder {
    private VersionInfoActivity target;

    /**
     * Kept only so that unbind can remove the listeners from the three clickable views.
     */
    private View view2131297616;
    private View view2131297566;
    private View view2131296442;

    public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
        // The decor view is the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // The view must exist in the layout; a missing id or a wrong type throws while binding.
        view = Utils.findRequiredView(source, R.id.tv_to_update, "field 'tv_to_update' and method 'onUpdateClick'");
        target.tv_to_update = Utils.castView(view, R.id.tv_to_update, "field 'tv_to_update'", TextView.class);
        view2131297616 = view;
        // Debounced, so a quick double tap does not open two update dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_update, "field 'tv_no_update' and method 'onNoUpdateClick'");
        target.tv_no_update = Utils.castView(view, R.id.tv_no_update, "field 'tv_no_update'", TextView.class);
        view2131297566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoUpdateClick();
            }
        });
        target.tv_version_info = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tv_version_info'", TextView.class);
        // Back is bound only to feedBack; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedBack();
            }
        });
    }

    @Override
    public void unbind() {
        VersionInfoActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.tv_to_update = null;
        target.tv_no_update = null;
        target.tv_version_info = null;

        view2131297616.setOnClickListener(null);
        view2131297616 = null;
        view2131297566.setOnClickListener(null);
        view2131297566 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
    }
}
