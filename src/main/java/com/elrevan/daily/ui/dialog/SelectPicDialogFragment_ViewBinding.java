/*
 * Wires the take-photo, gallery and cancel views of a SelectPicDialogFragment to its click
 * handlers, and removes them on unbind. The constructor finds each view under source, stores it
 * and attaches a debouncing listener that passes the clicked view on. unbind throws when it is
 * called a second time.
 */
package com.elrevan.daily.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class SelectPicDialogFragment_ViewBinding implements Unbinder {
    private SelectPicDialogFragment target;

    private View view7f0903c7;
    private View view7f0903c8;
    private View view7f0902ef;

    public SelectPicDialogFragment_ViewBinding(final SelectPicDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if tv_take_photo is missing from source, and names onTakePhotoClick in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onTakePhotoClick'");
        view7f0903c7 = view;
        // Quick repeated taps are collapsed, so one double tap does not call onTakePhotoClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo_from_gallery, "method 'onTakePhotoFromGalleryClick'");
        view7f0903c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoFromGalleryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_cancel, "method 'onCancelClick'");
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous class's captured reference to the fragment,
        // and nulling the field releases the view.
        view7f0903c7.setOnClickListener(null);
        view7f0903c7 = null;
        view7f0903c8.setOnClickListener(null);
        view7f0903c8 = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
    }
}
