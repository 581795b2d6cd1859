/*
 * Binds HomeNewsFragment's recycler view, memory image, empty-state layout and its icon straight
 * into the fragment's fields, and routes memoryImg clicks to onClick. unbind clears those fields
 * and the single listener, and may be called only once.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.LoadingImageView;

public class HomeNewsFragment_ViewBinding implements Unbinder {
    private HomeNewsFragment target;

    private View view7f090160;

    public HomeNewsFragment_ViewBinding(final HomeNewsFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
        // memoryImg is both a field and a click target. The view is therefore found once, cast to
        // ImageView for the field, and kept here for its listener.
        view = Utils.findRequiredView(source, R.id.memoryImg, "field 'memoryImg' and method 'onClick'");
        target.memoryImg = Utils.castView(view, R.id.memoryImg, "field 'memoryImg'", ImageView.class);
        view7f090160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rl_common_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_common_empty_view, "field 'rl_common_empty_view'", RelativeLayout.class);
        target.iv_empty_icon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'iv_empty_icon'", LoadingImageView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can still be cleared after this.target is
        // nulled to mark the binding as spent.
        HomeNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.memoryImg = null;
        target.rl_common_empty_view = null;
        target.iv_empty_icon = null;

        view7f090160.setOnClickListener(null);
        view7f090160 = null;
    }
}
