package com.elrevan.daily.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elrevan.daily.R;

/**
 * Small "skip" box floating at the top right of the splash video. The caller sets its content
 * view (R.layout.layout_skip_dialog); the countdown is shown in its tv_skip text, and a tap on
 * that text is reported to the OnDialogClickListener. Touches elsewhere pass through to the
 * screen below.
 */
public class CustomSkipDialog extends AppCompatDialog {

    public interface OnDialogClickListener {
        void onClick();
    }

    private TextView mSkipText;
    private OnDialogClickListener mListener;
    /** Seconds shown once the text view exists; -1 shows the plain label. */
    private int mSecondsLeft = -1;

    public CustomSkipDialog(Context context, int themeResId) {
        super(context, themeResId);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindSkipText();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindSkipText();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindSkipText();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the seconds left before the splash ends.
     */
    public void updateText(int secondsLeft) {
        mSecondsLeft = secondsLeft;
        showText();
    }

    private void bindSkipText() {
        mSkipText = findViewById(R.id.tv_skip);
        if (mSkipText != null) {
            mSkipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                }
            });
            showText();
        }
    }

    private void showText() {
        if (mSkipText == null) {
            return;
        }
        mSkipText.setText(mSecondsLeft >= 0 ? "跳过 " + mSecondsLeft : "跳过");
    }
}
