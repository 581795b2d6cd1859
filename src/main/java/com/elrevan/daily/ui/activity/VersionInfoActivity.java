/*
 * Shows the installed version name and asks the server whether a newer version exists. onCreate
 * calls initData, which fills in the version text and then starts checkUpdate with the current
 * version code. The result comes back through the CheckVersionView method showVersionDialog, which
 * stores it in mVersionInfoItem and shows either the update entry or the up-to-date entry. Tapping
 * the update entry while online opens an update dialog. Its confirm button opens the download link
 * in the browser and, for a forced update, exits the app.
 */
package com.elrevan.daily.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.business.update.UpdateDialogFragment;
import com.elrevan.daily.mvp.presenter.impl.CheckVersionPresenterImpl;
import com.elrevan.daily.mvp.view.CheckVersionView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.HashMap;

/**
 * @description: 检查更新页面
 */

public class VersionInfoActivity extends BaseActivity implements CheckVersionView {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_to_update)
    TextView tv_to_update;
    @BindView(R.id.tv_no_update)
    TextView tv_no_update;
    @BindView(R.id.tv_version_info)
    TextView tv_version_info;

    /**
     * The last result from showVersionDialog; it is null until the check returns, or if it
     * returned nothing, and then an update tap does nothing.
     */
    private VersionBean mVersionInfoItem;

    /**
     * Records whether the check was started manually; the only call here passes false.
     */
    private boolean _manual;
    private int currentVersionCode;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_version_info);
        ButterKnife.bind(this);

        initStatuesBar();
        initViews();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // Flags 0 asks only for basic package info, which is enough for versionName.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            tv_version_info.setText("当前版本" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the screen shows 未知版本, but the update check still runs.
            tv_version_info.setText("未知版本");
        }


        checkUpdate(false);
    }

    private void checkUpdate(boolean manual) {
        _manual = manual;
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        currentVersionCode = DeviceParameter.getCurrentVersionCode();
        // Sent as a string; for example, version code 12 becomes "12".
        params.put("appversion", currentVersionCode + "");
        // A new presenter is created for each check, with this activity as the view that receives
        // the result.
        CheckVersionPresenterImpl presenter = new CheckVersionPresenterImpl(this);


        presenter.loadCheckVersion(params);
    }

    /**
     * 返回键
     */
    @OnClick(R.id.back)
    public void feedBack() {
        finish();
    }

    @OnClick(R.id.tv_to_update)
    public void onUpdateClick() {
        // Without a network the dialog is never shown, because its download link could not be
        // opened.
        if (!NetCheckUtil.isNetConnected()) {
            toast("对不起，当前没有网络");
            return;
        }
        //如果查询到了新的版本信息，弹出更新窗口
        if (mVersionInfoItem != null) {
            final String downloadUrl = mVersionInfoItem.getDownloadUrl();

            // This is the same test as in showVersionDialog, so it only re-applies the visibility
            // already set there.
            if (1 == mVersionInfoItem.getNotify() && !CheckUtils.isEmptyStr(downloadUrl)) {

                tv_to_update.setVisibility(View.VISIBLE);
                tv_no_update.setVisibility(View.GONE);
            }
            createUpdateDialog(mVersionInfoItem);
        }
    }

    @OnClick(R.id.tv_no_update)
    void onNoUpdateClick() {
        createNoUpdateDialog();
    }

    /**
     * 弹出提示框
     */
    private void createNoUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("目前已是最新版本");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    private void createUpdateDialog(final VersionBean versionBean) {
        BaseDialogFragment.ICancelAndConfirmListener listener = new BaseDialogFragment.ICancelAndConfirmListener() {
            @Override
            public void confirm() {
                String downloadUrl = versionBean.getDownloadUrl();
                //在手机浏览器中打开下载的网址
                IntentUtils.callSystemBrowser(downloadUrl, VersionInfoActivity.this);

                // The force flag is compared as text, so a value of 1 matches whether
                // getForceUpdate returns a number or the string "1". The app then finishes this
                // screen and exits the process after handing the link to the browser.
                if ("1".equalsIgnoreCase(versionBean.getForceUpdate() + "")) {
                    finish();
                    System.exit(0);
                }
            }

            @Override
            public void cancel() {
            }
        };

        UpdateDialogFragment dialog = UpdateDialogFragment.getInstance(versionBean);
        dialog.setOnCancelAndConfirmListener(listener);
        dialog.show(getSupportFragmentManager(), "UpdateDialogFragment");
    }

    /**
     * 根据版本检查结果切换更新入口
     */
    @Override
    public void showVersionDialog(VersionBean versionBean) {
        mVersionInfoItem = versionBean;

        if (versionBean != null) {
            final String downloadUrl = versionBean.getDownloadUrl();

            // The update entry appears only when notify is 1 and a download link exists; for
            // example, notify 1 with an empty link still shows the up-to-date entry.
            if (1 == versionBean.getNotify() && !CheckUtils.isEmptyStr(downloadUrl)) {

                tv_to_update.setVisibility(View.VISIBLE);
                tv_no_update.setVisibility(View.GONE);
            } else {
                tv_to_update.setVisibility(View.GONE);
                tv_no_update.setVisibility(View.VISIBLE);
            }
        } else {
            //否则隐藏更新界面
            tv_to_update.setVisibility(View.GONE);
            // A null result is treated as already up to date.
            tv_no_update.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
    }

}
