/*
 * Walks the user through a fixed sequence of five guide steps in a full-screen dialog, one step
 * per tap on tv_next. mStatuesFlag holds the next step to show. initView binds the views and shows
 * step 0, and each click calls setViewStatues with the current flag, which redraws the same icon
 * and tip views for that step and then increments the flag. Steps 0 to 4 change images, texts and
 * layout params. Any later value confirms the base dialog's listener, if one is set, and dismisses
 * the dialog.
 */
package com.elrevan.daily.business.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.utils.DisplayUtils;

public class GuideDialogFragment extends BaseDialogFragment {

    /**
     * Fields assigned by ButterKnife.bind in initView; they are null until then.
     */
    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    @BindView(R.id.tv_top_tips)
    TextView tv_top_tips;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_bottom_tips)
    TextView tv_bottom_tips;
    @BindView(R.id.iv_bottom_icon)
    ImageView iv_bottom_icon;

    /**
     * Factory that stores data under the key "data" in the arguments; initBundleData reads it back
     * into checkValue.
     */
    public static GuideDialogFragment getInstance(String data){
        GuideDialogFragment instance = new GuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        instance.setArguments(bundle);
        return instance;
    }

    private String checkValue;
    @Override
    protected void initBundleData() {
        if(getArguments() != null){
            checkValue = getArguments().getString("data");
        }
    }

    /**
     * Index of the next guide step; starts at 0 and rises by one on each call to setViewStatues.
     */
    private int mStatuesFlag = 0;

    @Override
    protected void initView(View view) {
        // Binding has to come first because setViewStatues dereferences the bound fields; this
        // first call shows step 0 and leaves the flag at 1.
        ButterKnife.bind(this,view);
        setViewStatues(mStatuesFlag);
    }

    /**
     * Each branch changes the views' existing LayoutParams objects in place, so any value a step
     * does not set keeps what an earlier step left. For example, step 2 sets the icon's
     * rightMargin to 0, and step 4, which sets only leftMargin, keeps that 0. Traced from a fresh
     * dialog: initView shows step 0, taps one to four show steps 1 to 4, and the fifth tap reaches
     * the final branch and closes the dialog.
     */
    private void setViewStatues(int statues) {
        if(statues == 0){
            //scan
            iv_top_icon.setImageResource(R.drawable.img_guide_scan);
            tv_top_tips.setText(getResources().getString(R.string.click_scan_qr_code_or_ar_img));
            RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) iv_top_icon.getLayoutParams();
            // Step 0 sets no rightMargin for the icon, so the icon keeps its initial right margin.
            topLp.topMargin = DisplayUtils.dip2px(getContext(), 25);
            topLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_top_icon.setLayoutParams(topLp);

            RelativeLayout.LayoutParams tipsLp = (RelativeLayout.LayoutParams) tv_top_tips.getLayoutParams();
            tipsLp.rightMargin = DisplayUtils.dip2px(getContext(), 43);
            tipsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_top_tips.setLayoutParams(tipsLp);
        }else if(1 == statues){
            //radio
            iv_top_icon.setImageResource(R.drawable.img_guide_radio);
            tv_top_tips.setText(getResources().getString(R.string.click_listen_jb_read_everyday));
            RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) iv_top_icon.getLayoutParams();
            topLp.topMargin = DisplayUtils.dip2px(getContext(), 25);
            topLp.rightMargin = DisplayUtils.dip2px(getContext(), 34);
            topLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_top_icon.setLayoutParams(topLp);

            RelativeLayout.LayoutParams tipsLp = (RelativeLayout.LayoutParams) tv_top_tips.getLayoutParams();
            tipsLp.rightMargin = DisplayUtils.dip2px(getContext(), 76);
            tipsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_top_tips.setLayoutParams(tipsLp);
        }else if(2 == statues){
            //add channel
            iv_top_icon.setImageResource(R.drawable.img_guide_add_channel);
            tv_top_tips.setText(getResources().getString(R.string.click_add_more_channel));
            RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) iv_top_icon.getLayoutParams();
            topLp.topMargin = DisplayUtils.dip2px(getContext(), 75);
            topLp.rightMargin = 0;
            topLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_top_icon.setLayoutParams(topLp);

            RelativeLayout.LayoutParams tipsLp = (RelativeLayout.LayoutParams) tv_top_tips.getLayoutParams();
            tipsLp.rightMargin = DisplayUtils.dip2px(getContext(), 58);
            tipsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_top_tips.setLayoutParams(tipsLp);
        }else if(3 == statues){
            //newspaper
            iv_top_icon.setVisibility(View.GONE);
            tv_top_tips.setVisibility(View.GONE);

            iv_bottom_icon.setImageResource(R.drawable.img_guide_newspaper);
            tv_bottom_tips.setText(getResources().getString(R.string.click_here_browe_newspaper));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_next.getLayoutParams();
            lp.bottomMargin = DisplayUtils.dip2px(getContext(), 32);
            tv_next.setLayoutParams(lp);
        }else if(4 == statues){
            //login
            EventModel.getInstance().isRefreshGuideBg.setValue(true);
            // Restores the top pair hidden in step 3 and hides the bottom pair, so only one pair
            // shows at a time.
            iv_top_icon.setVisibility(View.VISIBLE);
            tv_top_tips.setVisibility(View.VISIBLE);

            iv_bottom_icon.setVisibility(View.GONE);
            tv_bottom_tips.setVisibility(View.GONE);
            iv_top_icon.setImageResource(R.drawable.img_guide_login);
            tv_top_tips.setText(getResources().getString(R.string.login_get_more_surprise));
            tv_next.setText(getResources().getString(R.string.i_known));
            RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) iv_top_icon.getLayoutParams();
            // The ALIGN_PARENT_RIGHT rule added by steps 0 to 2 has to be removed, or both edge
            // rules would apply at once after ALIGN_PARENT_LEFT is added.
            topLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topLp.topMargin = DisplayUtils.dip2px(getContext(), 27);
            topLp.leftMargin = 0;
            topLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iv_top_icon.setLayoutParams(topLp);

            RelativeLayout.LayoutParams tipsLp = (RelativeLayout.LayoutParams) tv_top_tips.getLayoutParams();
            tipsLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The tip is now centred horizontally, but the rightMargin set in step 2 is still on
            // its params.
            tipsLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv_top_tips.setLayoutParams(tipsLp);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_next.getLayoutParams();
            lp.bottomMargin = DisplayUtils.dip2px(getContext(), 66);
            tv_next.setLayoutParams(lp);
            EventModel.getInstance().homeIndexPosition.setValue(4);
        }else{
            // Any flag of 5 or more lands here. The listener's confirm runs only if one is set,
            // and dismissAllowingStateLoss closes the dialog even after the fragment state has
            // been saved.
            if(iCancelAndConfirmListener != null){
                iCancelAndConfirmListener.confirm();
            }
            dismissAllowingStateLoss();
        }
        // Runs after every branch, including the closing one.
        mStatuesFlag ++;
    }

    /**
     * The binding class attaches this to tv_next; each tap advances one step.
     */
    @OnClick({R.id.tv_next})
    void onNextClick(){
        setViewStatues(mStatuesFlag);
    }

    /**
     * Settings returned to BaseDialogFragment, which decides how they shape the dialog.
     */
    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected boolean isFullScream() {
        return true;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    protected float setWidthSize() {
        return 1;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_guide_dialog_fragment;
    }

    /**
     * Nothing is loaded here; all content comes from setViewStatues.
     */
    @Override
    protected void initData() {

    }

}
