/*
 * Full-screen dialog for editing a nickname. The EditText is checked on every change: emoji are
 * stripped, input is cut to 12 characters, and the clear icon shows only while there is text. Save
 * sends the trimmed name to an optional StatuesClickListener unless it is blank. Back notifies the
 * listener and then dismisses the dialog.
 */
package com.elrevan.daily.ui.dialog;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.ViewUtils;

public class EditUserNameDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_bar_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private StatuesClickListener mStatuesClickListener;


    public static EditUserNameDialogFragment getInstance() {
        EditUserNameDialogFragment fragment = new EditUserNameDialogFragment();

        return fragment;
    }

    /**
     * Binding must come first, because the labels, colour and status-bar setup below use the bound
     * views.
     */
    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        tv_right.setText("完成");
        tv_title.setText("设置昵称");
        tv_right.setTextColor(getResources().getColor(R.color.color_de2910));
        initStatuesBar(v);
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable text) {
        String contents = et.getText().toString();
        iv_clear.setVisibility(TextUtils.isEmpty(contents) ? View.GONE : View.VISIBLE);
    }

    /**
     * Layouts without the placeholder view skip the status-bar adjustment.
     */
    protected void initStatuesBar(View contentView) {
        View statusView = contentView.findViewById(R.id.view_status_bar_place_holder);
        if (statusView != null) {
            ViewUtils.intStatueBar(statusView, getContext());
        }
    }

    @OnClick(R.id.iv_clear)
    void onClearText(View v) {
        if (et != null) {
            et.setText("");
        }
    }

    /**
     * Each setText here re-enters this method and afterTextChanged, so the second pass must find
     * nothing to change; a 12-character result is not over the limit, so it stops there. Emoji
     * filtering takes precedence and puts the caret at the end. Truncation keeps the caret where
     * it was, clamped to the new length: with 15 characters and the caret at 15 it lands at 12,
     * and with the caret at 5 it stays at 5. Length counts UTF-16 units.
     */
    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(Editable text) {
        Editable editable = et.getText();
        String content = editable.toString();

        //过滤emoji表情
        if (StringUtils.hasEmoji(content)) {
            String str = StringUtils.filterEmoji(content);
            et.setText(str);
            Editable newEditable = et.getText();
            Selection.setSelection(newEditable, newEditable.length());
        } else {
            if (content.length() > 12) {
                int index = Selection.getSelectionEnd(editable);
                String str = content.substring(0, 12);
                et.setText(str);
                Editable newEditable = et.getText();

                index = index > newEditable.length() ? newEditable.length() : index;
                Selection.setSelection(newEditable, index);
            }
        }
    }

    /**
     * Does nothing without a listener. A blank or whitespace-only name shows a toast instead of
     * saving. The dialog is not closed here in either case.
     */
    @OnClick(R.id.tv_right)
    void onSaveClick(View v) {
        if (mStatuesClickListener != null) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                toast("请输入昵称！");
            } else {
                mStatuesClickListener.onSaveClick(et.getText().toString().trim());
            }
        }
    }

    /**
     * Notifies the listener before dismissing. dismissAllowingStateLoss works even after the
     * fragment's state has been saved.
     */
    @OnClick(R.id.back)
    void onBackClick(View v) {
        if (mStatuesClickListener != null) {
            mStatuesClickListener.onBackClick();
        }
        dismissAllowingStateLoss();
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_edit_user_name_dialog_fragment;
    }

    /**
     * 0 is Gravity.NO_GRAVITY.
     */
    @Override
    protected int getLayoutPosition() {
        return 0;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected float setWidthSize() {
        return 1f;
    }

    @Override
    protected boolean isFullScream() {
        return true;
    }


    public StatuesClickListener getmStatuesClickListener() {
        return mStatuesClickListener;
    }

    public void setmStatuesClickListener(StatuesClickListener mStatuesClickListener) {
        this.mStatuesClickListener = mStatuesClickListener;
    }

    public interface StatuesClickListener {
        void onBackClick();

        void onSaveClick(String nickname);

        void onCancelClick();

    }
}
