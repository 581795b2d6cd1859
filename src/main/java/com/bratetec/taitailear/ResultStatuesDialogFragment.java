/*
 * Shows a short message in a centred dialog with no background dimming, and the dialog closes
 * itself 1.5 seconds after it resumes. getInstance stores the message in the arguments under
 * "data". The base-class hooks read it back into msgValue, find the text view and fill it in.
 * initData uses the text view, so initView must have run before it.
 */
package com.bratetec.taitailear;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class ResultStatuesDialogFragment extends BsDialogFragment {

    /**
     * Delay in milliseconds between each onResume and the automatic dismiss.
     */
    private long delayMillis = 1500;
    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment, so the
     * dismiss runs on that thread.
     */
    private Handler mHandler = new Handler();


    private String msgValue;
    private TextView mMsgTextView;

    public static ResultStatuesDialogFragment getInstance(String msg) {
        ResultStatuesDialogFragment dialogFragment = new ResultStatuesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", msg);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            msgValue = getArguments().getString("data");

        }
    }

    @Override
    protected void initView(View view) {
        mMsgTextView = view.findViewById(R.id.tv_msg);

    }

    @Override
    protected void adjustWindowParam(WindowManager.LayoutParams mWindowParams) {
        mWindowParams.dimAmount = 0f;

    }


    @Override
    protected void initData() {
        // A null or empty message leaves whatever text the layout already gives tv_msg.
        if(!TextUtils.isEmpty(msgValue)){
            mMsgTextView.setText(msgValue);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume posts one more dismiss. dismissAllowingStateLoss does not throw if the host
        // state has already been saved, which can happen when the delay ends after the activity
        // stops.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, delayMillis);
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_rs_dialog_fragment;
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    protected float setWidthSize() {
        return 0.4f;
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
    public void onDestroy() {
        super.onDestroy();
        // Drops any dismiss still pending, so none runs after the fragment is destroyed.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
