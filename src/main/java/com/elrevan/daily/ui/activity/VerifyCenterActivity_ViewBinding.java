/*
 * Connects VerifyCenterActivity's annotated fields and click methods to its layout views. The
 * constructor finds each view by id, assigns it to the activity's field, and attaches debouncing
 * click listeners that call sendVerificationCode, onSubmit and settingBack. unbind reverses all of
 * this and may run only once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

/**
 * @description: 验证中心 ViewBinding
 */

public class VerifyCenterActivity_ViewBinding implements Unbinder {
    private VerifyCenterActivity target;

    /**
     * Hold the three clickable views so that unbind can detach their listeners.
     */
    private View view2131297595;
    private View view2131297632;
    private View view2131296442;

    public VerifyCenterActivity_ViewBinding(VerifyCenterActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyCenterActivity_ViewBinding(final VerifyCenterActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type, so a layout
        // change fails at bind time rather than later.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tv_send_verification_code' and method 'sendVerificationCode'");
        target.tv_send_verification_code = Utils.castView(view, R.id.tv_send_verification_code, "field 'tv_send_verification_code'", TextView.class);
        view2131297595 = view;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerificationCode();
            }
        });
        target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onSubmit'");
        target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
        view2131297632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // The back view only gets a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'settingBack'");
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingBack();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCenterActivity target = this.target;
        // A second unbind fails fast because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.tv_send_verification_code = null;
        target.et_verification_code = null;
        target.tv_verify = null;
        target.tv_bar_title = null;

        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        view2131297595.setOnClickListener(null);
        view2131297595 = null;
        view2131297632.setOnClickListener(null);
        view2131297632 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
    }
}
