/*
 * Bottom dialog for choosing one of three radio options, using the gender layout. The starting
 * value comes from the "data" argument, and initData checks the matching button. Each check change
 * restyles the buttons and records the checked label. Cancel and confirm go to an optional
 * SelectClickListener, and confirm hands over the current checkValue.
 */
package com.elrevan.daily.ui.dialog;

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

public class EditGenderDialogFragment extends BaseDialogFragment{

    @BindView(R.id.rg)
    RadioGroup rg;

    private SelectClickListener selectClickListener;

    /**
     * Starts as the raw argument and then follows the checked label; null if neither exists.
     */
    private String checkValue;

    /**
     * Receives both the checked and the unchecked button when the selection switches. The checked
     * one becomes bold at 21sp and the other normal at 18sp. Size follows the appearance so the
     * style cannot override it.
     */
    @OnCheckedChanged({R.id.rb1, R.id.rb2, R.id.rb3})
    void onCheckChange(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.isChecked()) {
            compoundButton.setTextAppearance(R.style.text_bold);
            compoundButton.setTextSize(21);
            RadioButton radioButton = rg.findViewById(compoundButton.getId());
            checkValue = radioButton.getText().toString().trim();
        } else {
            compoundButton.setTextAppearance(R.style.text_normal);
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
     * This handler does not close the dialog.
     */
    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        if(selectClickListener != null){
            selectClickListener.onConfirmClick(checkValue);
        }
    }

    public static EditGenderDialogFragment getInstance(String data) {
        EditGenderDialogFragment fragment = new EditGenderDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        fragment.setArguments(bundle);
        return fragment;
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
     * Requires rg bound by initView and only RadioButton children. The first label equal to the
     * argument, ignoring case, gets checked. That fires onCheckChange, which rewrites checkValue
     * with the label's spelling. An argument with outer spaces matches nothing, since only the
     * labels are trimmed.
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
        return R.layout.layout_edit_user_gender_dialog_fragment;//弹窗布局文件
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;//是否触摸弹窗以外的区域弹窗会取消
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;//是否需要禁止返回按键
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
