/*
 * Shows a centered update dialog for a VersionBean. getInstance stores the bean in the arguments,
 * initBundleData reads its force flag, description and version, and initView binds the views and
 * builds the list that initData then fills. initData uses the adapter created in initView, so
 * initView must run first. Either button calls iCancelAndConfirmListener if one is set and then
 * dismisses. The dialog asks the base class not to cancel on an outside touch and to forbid back
 * press, so when the close button is hidden, the update button is the only way out.
 */
package com.elrevan.daily.business.update;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.business.update.adapter.UpdateItemAdapter;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.stv_version)
    TextView stv_version;
    @BindView(R.id.rv_tips)
    RecyclerView rv_tips;
    private UpdateItemAdapter mUpdateItemAdapter;
    private VersionBean versionBean;
    private String checkValue;
    private String versionStr;
    /**
     * 0 shows the close button and any other value hides it. It stays 0 when no VersionBean
     * arrives, so the close button is shown then.
     */
    private int isForceUpdate;

    @Override
    protected int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_update_dialog_fragment;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return false;
    }

    @Override
    protected boolean needForbidBackPress() {
        return true;
    }

    @Override
    protected float setWidthSize() {
        return 0.7f;
    }

    public static UpdateDialogFragment getInstance(VersionBean checkValue) {

        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        // The key "data" must match the key initBundleData reads back.
        bundle.putSerializable("data", checkValue);
        updateDialogFragment.setArguments(bundle);
        return updateDialogFragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            // If the bean is missing, the fields keep their defaults: the force flag is 0 and both
            // strings are null. The list then gets one null entry and the title reads "Vnull".
            versionBean = (VersionBean) getArguments().getSerializable("data");
            if (versionBean != null) {
                isForceUpdate = versionBean.getForceUpdate();
                checkValue = versionBean.getDesc();
                versionStr=versionBean.getVersion();
            }
        }

    }

    @Override
    protected void initView(View view) {
        // Binding must come before initRv and the visibility call, since both use bound views. For
        // the visibility check, a force flag of 0 becomes "0" and shows the button, while 1
        // becomes "1" and hides it.
        ButterKnife.bind(this, view);
        initRv();
        // close button only shown when the update is not forced
        iv_close.setVisibility("0".equalsIgnoreCase(isForceUpdate+"")?View.VISIBLE:View.GONE);
    }

    private void initRv() {
        LinearLayoutManager managerVertical = new LinearLayoutManager(getContext());
        managerVertical.setOrientation(RecyclerView.VERTICAL);
        mUpdateItemAdapter = new UpdateItemAdapter(getContext());
        rv_tips.setLayoutManager(managerVertical);
        rv_tips.setAdapter(mUpdateItemAdapter);
    }

    @Override
    protected void initData() {
        List<String> strings = new ArrayList<>();
        // The whole description becomes a single list item, so the adapter shows one row.
        strings.add(checkValue);
        mUpdateItemAdapter.setDataList(strings);
        // For example, a version of "2.1.0" is shown as "V2.1.0".
        stv_version.setText("V" + versionStr);
    }


    @OnClick(R.id.iv_close)
    void onCancelClick() {
        if (iCancelAndConfirmListener != null) {
            iCancelAndConfirmListener.cancel();
        }
        // dismissAllowingStateLoss still dismisses after the host has saved its state, where a
        // plain dismiss would throw an IllegalStateException.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_update)
    void onConfirmClick() {
        // The listener is optional; without one, confirming only closes the dialog.
        if (iCancelAndConfirmListener != null) {
            iCancelAndConfirmListener.confirm();
        }
        dismissAllowingStateLoss();
    }
}
