/*
 * ButterKnife binding that finds tv_content and btn_jump in a view tree, assigns them to
 * DevelopActivity's fields and clears them again on unbind.
 */
package com.elrevan.daily.business.dev;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class DevelopActivity_ViewBinding implements Unbinder {
    private DevelopActivity target;

    public DevelopActivity_ViewBinding(DevelopActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DevelopActivity_ViewBinding(DevelopActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'btnJump'", Button.class);
    }

    @Override
    public void unbind() {
        DevelopActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.btnJump = null;
    }
}
