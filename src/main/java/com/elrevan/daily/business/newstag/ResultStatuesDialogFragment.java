/*
 * Shows a short message in a small centred dialog with no background dimming, and closes it on its
 * own 1.5 seconds after each resume. getInstance stores the text in the arguments under "data".
 * initBundleData copies it into checkValue, and initData writes it to tv_msg. So initData needs
 * initBundleData and the ButterKnife bind in initView to have run first. The pending close is
 * posted on mHandler and removed in onDestroy.
 */
package com.elrevan.daily.business.newstag;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.utils.CheckUtils;

/**
 * 显示结果提示的小弹框，展示后自动消失
 */
public class ResultStatuesDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Delay before the automatic dismiss: 1500 ms, that is 1.5 s, counted from each onResume.
     */
    private long delayMillis = 1500l;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler();
    private String checkValue;

    public static ResultStatuesDialogFragment getInstance(String data) {
        ResultStatuesDialogFragment resultStatuesDialogFragment = new ResultStatuesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        resultStatuesDialogFragment.setArguments(bundle);
        return resultStatuesDialogFragment;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    @Override
    protected float setWidthSize() {
        return 0.5f;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            checkValue = getArguments().getString("data");
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_result_statues_fragment;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected void adjustWindowParam(WindowManager.LayoutParams params) {
        //去除背景变暗
        params.dimAmount = 0.0f;
    }


    @Override
    protected void initData() {
        // A null or empty message leaves tv_msg unchanged.
        if(!CheckUtils.isEmptyStr(checkValue)){
            tv_msg.setText(checkValue);
        }
    }
    @Override
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so a dialog that is paused and resumed gets another close
        // scheduled. dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
        // host's state is saved.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so no dismiss runs after
            // the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
