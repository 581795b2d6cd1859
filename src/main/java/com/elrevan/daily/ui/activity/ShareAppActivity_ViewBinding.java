/*
 * Connects a ShareAppActivity to its layout. It looks up the title TextView and stores it in the
 * activity's field. It then attaches click listeners to the back button and five share buttons,
 * and every one of them forwards the clicked view to target.onClick. The activity therefore has to
 * tell the buttons apart by the view it receives. unbind undoes all of this once: it clears the
 * activity field and detaches each listener, and a second call throws.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound field and the click callbacks; unbind sets it to null
     * and later checks that null to reject a repeated call.
     */
    private ShareAppActivity target;

    /**
     * Each view field holds a button only so that unbind can remove that button's listener later.
     */
    private View view7f0900ba;

    private View view7f090437;

    private View view7f090434;

    private View view7f090438;

    private View view7f090433;

    private View view7f090436;

    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target) {
        // Searches the window's decor view, so the content view must already be set; otherwise the
        // required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType casts the found view to TextView; the quoted text names the
        // binding in the exception raised when the view is absent or of another type.
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900ba = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five share buttons call the same onClick, so the activity must branch on p0's id to
        // know which one was tapped.
        view = Utils.findRequiredView(source, R.id.shareWechat, "method 'onClick'");
        view7f090437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareQZone, "method 'onClick'");
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareWechatMoments, "method 'onClick'");
        view7f090438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareQQ, "method 'onClick'");
        view7f090433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareSina, "method 'onClick'");
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAppActivity target = this.target;
        // This guard allows unbind to run only once: a second call throws IllegalStateException
        // instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;

        // Clearing each listener drops the anonymous listener, which captures target, so the views
        // no longer keep the activity reachable.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f090437.setOnClickListener(null);
        view7f090437 = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090438.setOnClickListener(null);
        view7f090438 = null;
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
    }
}
