/*
 * Bottom dialog for choosing one of three radio options and reporting the chosen label. The
 * starting value comes from the fragment arguments, and initData checks the button whose label
 * matches it. Every check change restyles the affected button and stores the checked label in
 * checkValue. Cancel and confirm go to an optional SelectClickListener, and confirm passes the
 * current checkValue.
 */
package com.elrevan.daily.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.elrevan.daily.R;

public class EditFontDialogFragment extends BaseDialogFragment{

    @BindView(R.id.rg)
    RadioGroup rg;

    private SelectClickListener selectClickListener;

    /**
     * Holds the raw argument at first, then the trimmed label of the last checked button. It is
     * null if there was no argument and nothing has been checked.
     */
    private String checkValue;

    /**
     * Called for both the button being checked and the one being unchecked. Size is set after the
     * appearance so the style cannot override it. setTextSize takes sp, so checked is bold at 21sp
     * and unchecked is normal at 18sp. Before API 23 only the Context overload of
     * setTextAppearance exists.
     */
    @OnCheckedChanged({R.id.rb1, R.id.rb2, R.id.rb3})
    void onCheckChange(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.isChecked()) {
            if (Build.VERSION.SDK_INT >= 23) {
                compoundButton.setTextAppearance(R.style.text_bold);
            } else {
                compoundButton.setTextAppearance(getContext(), R.style.text_bold);
            }
            compoundButton.setTextSize(21);
            RadioButton radioButton = rg.findViewById(compoundButton.getId());
            checkValue = radioButton.getText().toString().trim();
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                compoundButton.setTextAppearance(R.style.text_normal);
            } else {
                compoundButton.setTextAppearance(getContext(), R.style.text_normal);
            }
            compoundButton.setTextSize(18);
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        if(selectClickListener != null){
            selectClickListener.onCancelClick();
        }
    }

    /**
     * Neither click handler closes the dialog itself.
     */
    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        if(selectClickListener != null){
            selectClickListener.onConfirmClick(checkValue);
        }
    }

    public static EditFontDialogFragment getInstance(String data) {
        EditFontDialogFragment editFontDialogFragment = new EditFontDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        editFontDialogFragment.setArguments(bundle);
        return editFontDialogFragment;
    }


    @Override
    protected void initBundleData() {
        if(getArguments() != null){
            checkValue = getArguments().getString("data");
        }
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
    }

    /**
     * Needs rg bound by initView, and every child of rg must be a RadioButton. The untrimmed
     * argument is compared, ignoring case, with trimmed labels, so an argument with outer spaces
     * matches nothing. setChecked fires onCheckChange, which replaces checkValue with the label's
     * own spelling: an argument "abc" checked against label "ABC" leaves "ABC".
     */
    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(checkValue)){
            for(int i=0; i< rg.getChildCount(); i++){
                RadioButton rb = (RadioButton) rg.getChildAt(i);
                if(checkValue.equalsIgnoreCase(rb.getText().toString().trim())){
                    rb.setChecked(true);
                    break;
                }
            }
        }
    }

    public SelectClickListener getSelectClickListener() {
        return selectClickListener;
    }

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_edit_font_size_dialog_fragment;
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
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float setWidthSize() {
        return 1f;
    }

    public interface SelectClickListener{
        void onCancelClick();
        void onConfirmClick(String data);
    }
}
