package com.bratetec.taitailear;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the module's pop-up dialogs. A subclass names its layout and fills it in steps:
 * initBundleData (onCreate), initView (after inflating), initData (once the view exists). The
 * window is placed at getLayoutPosition, setWidthSize of the screen width wide, on a
 * transparent background; adjustWindowParam may change the window attributes last.
 */
public abstract class BsDialogFragment extends DialogFragment {

    protected abstract int getPopUpLayoutId();

    protected abstract void initView(View view);

    protected void initBundleData() {
    }

    protected void initData() {
    }

    protected void adjustWindowParam(WindowManager.LayoutParams mWindowParams) {
    }

    /**
     * Gravity of the window.
     */
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }

    /**
     * Width as a fraction of the screen width; 0 or less keeps wrap_content.
     */
    protected float setWidthSize() {
        return 0.8f;
    }

    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    /**
     * True makes the back key do nothing while the dialog shows.
     */
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundleData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getPopUpLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableTouchOutSide());
        if (needForbidBackPress()) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getLayoutPosition();
        float widthSize = setWidthSize();
        if (widthSize > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.width = (int) (metrics.widthPixels * widthSize);
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        adjustWindowParam(params);
        window.setAttributes(params);
    }
}
