package com.elrevan.daily.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. A subclass names its layout and fills it in initView/initData; the
 * base sizes and places the window (gravity, share of the screen width or full screen), and
 * handles touches outside and the back key as the subclass asks.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The activity this dialog is attached to; null before attach and after detach.
     */
    protected Activity mActivity;
    protected ICancelAndConfirmListener iCancelAndConfirmListener;
    protected IConfirmListener iConfirmListener;

    /**
     * Layout inflated as the dialog's content.
     */
    protected abstract int getPopUpLayoutId();

    /**
     * Called with the inflated layout, before initData.
     */
    protected abstract void initView(View view);

    /**
     * Reads the arguments; runs in onCreate.
     */
    protected void initBundleData() {
    }

    /**
     * Runs once the view exists, after initView.
     */
    protected void initData() {
    }

    /**
     * Last chance to change the window attributes (for example dimAmount) before they are set.
     */
    protected void adjustWindowParam(WindowManager.LayoutParams params) {
    }

    /**
     * Gravity of the window. Gravity.NO_GRAVITY keeps the platform's default placement (centred).
     */
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }

    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    /**
     * True fills the whole screen, status bar area included, so a layout can put its own
     * status bar place holder at the top.
     */
    protected boolean isFullScream() {
        return false;
    }

    /**
     * True makes the back key do nothing while the dialog shows.
     */
    protected boolean needForbidBackPress() {
        return false;
    }

    /**
     * Window width as a share of the screen width, from 0 to 1.
     */
    protected float setWidthSize() {
        return 0.8f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        initBundleData();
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
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && needForbidBackPress();
            }
        });
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A bare background, so the layout's own background and corners show, with no inset.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        if (isFullScream()) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            float size = setWidthSize();
            if (size <= 0f || size > 1f) {
                size = 1f;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            params.width = size >= 1f ? WindowManager.LayoutParams.MATCH_PARENT : (int) (screenWidth * size);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        int gravity = getLayoutPosition();
        if (gravity != Gravity.NO_GRAVITY) {
            params.gravity = gravity;
        }
        adjustWindowParam(params);
        window.setAttributes(params);
    }

    public void setOnCancelAndConfirmListener(ICancelAndConfirmListener listener) {
        this.iCancelAndConfirmListener = listener;
    }

    public void setOnConfirmListener(IConfirmListener listener) {
        this.iConfirmListener = listener;
    }

    public void toast(String msg) {
        Context context = mActivity != null ? mActivity : getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Two-button callback: the dialog calls cancel or confirm as the user chose.
     */
    public interface ICancelAndConfirmListener {
        void cancel();

        void confirm();
    }

    /**
     * One-button callback, called when the user confirms.
     */
    public interface IConfirmListener {
        void confirm();
    }
}
