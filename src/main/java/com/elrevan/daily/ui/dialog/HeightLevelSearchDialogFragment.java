/*
 * Full-screen bottom dialog that offers a list of options in a CommonOptionsPickerView. initView
 * fills the list and sets up the picker. Two click handlers both show the picker, and a third
 * dismisses the dialog and then notifies an optional SelectPicClickListener. The picker exists
 * only after initView has run, so the show handlers depend on it.
 */
package com.elrevan.daily.ui.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.widget.pickerView.CommonOptionsPickerView;

import java.util.ArrayList;

public class HeightLevelSearchDialogFragment extends BaseDialogFragment {


    /**
     * Single-column data for the picker, rebuilt on every initView.
     */
    private ArrayList<String> options1Items = new ArrayList<>();//选项1
    private CommonOptionsPickerView optionsPickerView;

    private SelectPicClickListener mSelectPicClickListener;

    public static HeightLevelSearchDialogFragment getInstance() {
        HeightLevelSearchDialogFragment fragment = new HeightLevelSearchDialogFragment();

        return fragment;
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        initStatuesBar(v);

        // Cleared first so that a repeated initView does not append the three entries twice.
        options1Items.clear();
        options1Items.add("哈哈");
        options1Items.add("呵呵");
        options1Items.add("哦哦");

        optionsPickerView = new CommonOptionsPickerView<>(getContext());
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.setTitle("选择城市");
        // No wheel wraps around, and the first entry starts selected. The selection listener takes
        // no action.
        optionsPickerView.setCyclic(false, false, false);
        optionsPickerView.setSelectOptions(0, 0);
        optionsPickerView.setOnoptionsSelectListener(new CommonOptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

            }
        });
    }

    protected void initStatuesBar(View contentView) {
        View statusView = contentView.findViewById(R.id.view_status_bar_place_holder);
        if (statusView != null) {
            ViewUtils.intStatueBar(statusView, getContext());
        }
    }

    @OnClick(2131297563)
    void onNewsCategoryClick() {
        optionsPickerView.show();
    }

    @OnClick(2131297518)
    void onChannelClick() {
        optionsPickerView.show();
    }

    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing.
     */
    @OnClick(2131296829)
    void onCancelClick(View v) {
        dismissAllowingStateLoss();
        if (mSelectPicClickListener != null) {
            mSelectPicClickListener.onCancelClick();
        }
    }

    public SelectPicClickListener getmSelectPicClickListener() {
        return mSelectPicClickListener;
    }

    public void setmSelectPicClickListener(SelectPicClickListener mSelectPicClickListener) {
        this.mSelectPicClickListener = mSelectPicClickListener;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_height_level_search_dialog_fragment;
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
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
    protected boolean isFullScream() {
        return true;
    }

    @Override
    protected float setWidthSize() {
        return 1f;
    }


    /**
     * Callback set by the caller; the cancel handler invokes onCancelClick.
     */
    public interface SelectPicClickListener {
        void onCancelClick();

        void onTakePhotoClick();

        void onTakePhotoFromGalleryClick();
    }


}
