/*
 * Shows a confirmation dialog from the dialog_invalid_token layout whose title and confirm text
 * can be overridden. getInstance packs ref, tag and title into the fragment arguments, onCreate
 * copies them back into fields, and initView wires the close, confirm and cancel views and fills
 * in the texts. All three buttons dismiss the dialog, but only confirm first calls the inherited
 * iConfirmListener.
 */
package com.elrevan.daily.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrevan.daily.R;

public class InvalidTokenDialog extends BaseDialogFragment {


    public static InvalidTokenDialog getInstance(String ref, String tag, String title) {
        InvalidTokenDialog fragment = new InvalidTokenDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ref", ref);
        bundle.putString("tag", tag);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String tag;
    private String ref;
    private String title;
    private String confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is non-null only when the dialog came from getInstance, so a dialog built
        // with the bare constructor fails here. These reads also overwrite title, so a setTitle
        // call made before onCreate is lost.
        tag = getArguments().getString("tag");
        ref = getArguments().getString("ref");
        title = getArguments().getString("title");

    }

    @Override
    protected void initView(View popUpView) {
        popUpView.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    dismiss();
                });

        TextView tv_confirm = popUpView.findViewById(R.id.tv_confirm);
        // An empty or null confirm keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        tv_confirm.setOnClickListener(v -> {
            if (iConfirmListener != null)
                iConfirmListener.confirm();

            dismiss();
        });

        popUpView.findViewById(R.id.tv_cancel)
                .setOnClickListener(v -> {
                    dismiss();
                });

        TextView tv_title = popUpView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
    }

    /**
     * Returns this for chaining, and the value takes effect only if set after onCreate has read
     * the arguments.
     */
    public InvalidTokenDialog setTitle(String s) {
        title = s;
        return this;
    }

    /**
     * Unlike title, confirm is never read from arguments, so this setter works at any time before
     * the view is built.
     */
    public InvalidTokenDialog setConfirm(String s) {
        confirm = s;
        return this;
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.dialog_invalid_token;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return false;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }
}
