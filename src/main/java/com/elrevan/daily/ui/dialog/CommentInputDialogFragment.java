package com.elrevan.daily.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elrevan.daily.R;

/**
 * Bottom input box for writing a comment or a reply. The hint (for example "回复 name") comes from
 * getInstance. Send hands the text to the listener and leaves closing to it, so the caller can keep
 * the box open when the text is refused; cancel closes the box.
 */
public class CommentInputDialogFragment extends BaseDialogFragment {

    private String mHint;
    private EditText mEtContent;
    private StatuesClickListener mStatuesClickListener;

    public static CommentInputDialogFragment getInstance(String hint) {
        CommentInputDialogFragment fragment = new CommentInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            mHint = getArguments().getString("hint");
        }
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_comment_input_dialog_fragment;
    }

    @Override
    protected void initView(View view) {
        mEtContent = view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(mHint)) {
            mEtContent.setHint(mHint);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismissAllowingStateLoss();
                if (mStatuesClickListener != null) {
                    mStatuesClickListener.onCancelClick();
                }
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatuesClickListener != null) {
                    mStatuesClickListener.onSaveClick(mEtContent.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
        mEtContent.requestFocus();
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float setWidthSize() {
        return 1f;
    }

    @Override
    protected void adjustWindowParam(WindowManager.LayoutParams params) {
        // The keyboard opens with the box, and the box rides above it.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    public void onDestroyView() {
        hideKeyboard();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        if (mEtContent == null || getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }

    public void setmStatuesClickListener(StatuesClickListener listener) {
        this.mStatuesClickListener = listener;
    }

    /**
     * onSaveClick gets the trimmed text, which may be empty.
     */
    public interface StatuesClickListener {
        void onCancelClick();

        void onSaveClick(String text);
    }
}
