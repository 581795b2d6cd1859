/*
 * Wires CitySelectActivity's title and picker fields, and its back click, to views found under a
 * source view. unbind clears all of them again.
 */
package com.elrevan.daily.business.cityselect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cretin.tools.cityselect.view.CitySelectView;
import com.elrevan.daily.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    private View view7f0900ba;

    @UiThread
    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        // With one argument, the window's decor view is the source, so the search covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;

        View view;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.city_view = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'city_view'", CitySelectView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view7f0900ba = view;
        // The debouncing listener forwards clicks to onBackClick but ignores a tap that comes too
        // soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.city_view = null;

        // The listener is removed from the stored back view so that the view no longer references
        // the activity.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
    }
}
