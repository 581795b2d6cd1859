/*
 * Offers a bottom-anchored sheet with take-photo, pick-from-gallery and cancel actions, and relays
 * each tap to a SelectPicClickListener. initView binds the annotated handlers through ButterKnife.
 * Each handler only forwards to the listener when one is set, and none of them closes the dialog
 * here.
 */
package com.elrevan.daily.ui.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;

public class SelectPicDialogFragment extends BaseDialogFragment {


    /**
     * No arguments are stored, so the listener must be set with setmSelectPicClickListener after
     * each creation. It is lost if the system recreates the fragment, because the new instance
     * starts with a null field.
     */
    public static SelectPicDialogFragment getInstance() {
        SelectPicDialogFragment fragment = new SelectPicDialogFragment();

        return fragment;
    }

    private SelectPicClickListener mSelectPicClickListener;

    @Override
    protected void initView(View popUpView) {
        ButterKnife.bind(this,popUpView);
    }

    @OnClick(R.id.tv_take_photo)
    void onTakePhotoClick(View view){
        // With no listener set, taps on any of the three actions do nothing.
        if(null != mSelectPicClickListener){
            mSelectPicClickListener.onTakePhotoClick();
        }
    }

    @OnClick(R.id.tv_take_photo_from_gallery)
    void  onTakePhotoFromGalleryClick(View view){
        if(null != mSelectPicClickListener){
            mSelectPicClickListener.onTakePhotoFromGalleryClick();
        }
    }

    @OnClick(R.id.stv_cancel)
    void onCancelClick(View view) {
        if(null != mSelectPicClickListener){
            mSelectPicClickListener.onCancelClick();
        }
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_select_pick_dialog_fragment;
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

    public SelectPicClickListener getmSelectPicClickListener() {
        return mSelectPicClickListener;
    }

    public void setmSelectPicClickListener(SelectPicClickListener mSelectPicClickListener) {
        this.mSelectPicClickListener = mSelectPicClickListener;
    }

    public interface SelectPicClickListener {

        void onTakePhotoClick();

        void onTakePhotoFromGalleryClick();

        void onCancelClick();

    }

}
