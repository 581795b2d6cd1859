/*
 * Transient bottom sheet with no dimmed background that closes on its own three seconds after each
 * resume, or at once when its container is tapped. A tap first calls confirm on the base class's
 * iCancelAndConfirmListener, if one is set. getInstance stores a string under "data", which
 * initBundleData reads into checkValue.
 */
package com.elrevan.daily.business.newstag;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;

public class FloatAddTagDialogFragment extends BaseDialogFragment {

    public static FloatAddTagDialogFragment getInstance(String data) {
        FloatAddTagDialogFragment fragment = new FloatAddTagDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    private String checkValue;
    private Handler mHandler = new Handler();
    /**
     * Delay before auto-dismiss, in milliseconds.
     */
    private long delayMillis = 3000;

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;//false 点击外部，不消失
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_float_add_tag_fragment;
    }

    @Override
    protected float setWidthSize() {
        return 1.0f;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            checkValue = getArguments().getString("data");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void adjustWindowParam(WindowManager.LayoutParams layoutParams) {
        // Zero dim leaves the screen behind fully visible.
        layoutParams.dimAmount = 0f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a fresh timer without removing earlier ones, so after a quick pause
        // and resume the oldest pending timer closes the dialog first.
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
        if (null != mHandler) {
            // Dropping every pending message keeps the timer from calling dismiss on a destroyed
            // fragment.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.ll_container)
    void onLlContainerClick() {
        // The listener is told before the dismiss is requested.
        if (null != iCancelAndConfirmListener) {
            iCancelAndConfirmListener.confirm();
        }
        dismissAllowingStateLoss();
    }
}
