/*
 * Runs the settings screen: onCreate binds the views, shows the installed version name, starts a
 * background version check, measures the cache size off the main thread and loads stored settings
 * into the switch fields through initData. Each switch handler flips its boolean field, swaps the
 * on/off icon, saves the new value and then applies a side effect: starting or stopping push,
 * night mode, or publishing gray mode on EventModel. resetView refreshes the logout button and the
 * font-size label; it runs from onResume and after a font choice is confirmed. Six quick taps on
 * the title open DevelopActivity.
 */
package com.elrevan.daily.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.mob.MobSDK;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.business.dev.DevelopActivity;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.mvp.presenter.impl.CheckVersionPresenterImpl;
import com.elrevan.daily.mvp.view.CheckVersionView;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.EditFontDialogFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.CusPushDialog;

import java.util.HashMap;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements CheckVersionView {

    /**
     * Filled once the background size task in onCreate finishes, and set to "0B" after cleanCache
     * completes.
     */
    @BindView(R.id.cache_size)
    TextView cache_size;
    /**
     * Shows 小, 中 or 大 as set by resetView; the local variable of the same name in
     * intoFontSizeChange hides this field there.
     */
    @BindView(R.id.fontSize)
    TextView fontSizeText;

    @BindView(R.id.wifiPicSwitch)
    ImageView wifiPicSwitch;
    /**
     * Mirrors the stored image mode: set by initData, then flipped and saved by loadPicWifiOrNot,
     * so the icon and the stored value stay in step.
     */
    private boolean wifiPic;

    @BindView(R.id.pushSwitch)
    ImageView pushSwitch;
    /**
     * True while push is off: initData loads it from the stored setting and openOrClosePush flips
     * it. After its flip, false selects the branch that enables push.
     */
    private boolean pushViewStatus = false;

    @BindView(R.id.nightSwitch)
    ImageView nightSwitch;
    /**
     * Mirrors the "night" preference; initData loads it and openNight flips and saves it.
     */
    private boolean nightStatus = false;

    @BindView(R.id.grayModeSwitch)
    ImageView grayModeSwitch;
    /**
     * Mirrors the "gray_mode" preference; initData loads it and openGrayMode flips and saves it.
     */
    private boolean grayModeStatus = false;

    @BindView(R.id.indexVersionStr)
    TextView indexVersionStr;
    /**
     * Set on each checkUpdate call and sent as the "appversion" parameter.
     */
    private int currentVersionCode;

    /**
     * Holds the manual flag passed to the most recent checkUpdate call.
     */
    private boolean _manual;

    @BindView(R.id.settingBtnExit)
    RelativeLayout settingBtnExit;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    // 标题栏连续点击计数
    private int clickCount = 0;
    /**
     * Time in milliseconds of the previous title tap; the next tap is compared against it using a
     * 500 ms window.
     */
    private long lastClickTime = 0;
    /**
     * Created as the activity is built on the main thread, so the reset runnable also runs there
     * and clickCount is only touched on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Zeroes the tap count once 500 ms pass without another tap, so a later tap starts again from
     * one.
     */
    private final Runnable resetClickCountRunnable = () -> clickCount = 0;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        
        tv_bar_title.setText("设置");
        initTitleClick(); // 初始化点击监听器
        initStatuesBar();
        // The Mob SDK is initialised here, before the exit handler makes its ShareSDK call.
        MobSDK.init(this);
        setVersionName();
        // Automatic check: the only visible result is that showVersionDialog may mark the version
        // label as updatable.
        checkUpdate(false);
        // The cache size is measured on a background thread; the string is kept in the task's
        // field and written to the label in onPostExecute on the main thread.
        new AsyncTask<Boolean, Boolean, Boolean>() {

            private String autoCacheSize;

            @Override
            protected Boolean doInBackground(Boolean... booleans) {
                autoCacheSize = FileCache.getAutoCacheSize();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean booleans) {
                super.onPostExecute(booleans);
                cache_size.setText(autoCacheSize);
            }
        }.execute();
        // Runs after ButterKnife.bind, because initData sets icons on the bound switch views.
        initData();
    }

    /**
     * 初始化标题栏点击监听器
     */
    private void initTitleClick() {
        // Example: taps at 0, 300, 600, 900, 1200 and 1500 ms give counts 1 to 6, and the sixth
        // opens DevelopActivity; a gap of 500 ms or more resets the count to 1.
        tv_bar_title.setOnClickListener(v -> {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < 500) { // 在0.5秒内的点击视为连续点击
                clickCount++;
            } else {
                clickCount = 1;
            }
            
            if(clickCount >= 6) {
                Intent intent = new Intent(this, DevelopActivity.class);
                startActivity(intent);
            }
            
            lastClickTime = clickTime;
            // The pending reset is removed before a new one is posted, so only one reset is ever
            // waiting and it fires 500 ms after the latest tap.
            handler.removeCallbacks(resetClickCountRunnable);
            handler.postDelayed(resetClickCountRunnable, 500);
        });
    }

    public void setVersionName() {
        // Reads the versionName of this app's own package; if the package lookup fails, the label
        // shows 未知版本 instead.
        synchronized (SettingActivity.this) {
            PackageManager pm = getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                indexVersionStr.setText("当前版本" + versionName);
            }catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                indexVersionStr.setText("未知版本");
            }
        }
    }

    /**
     * Syncs the four switch icons, and the switches' states, with stored settings.
     */
    private void initData() {
        //获取是否是WiFi下才加载图片
        wifiPic = SettingManager.getImageMode(this);
        if(wifiPic) {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        //根据参数设置推送开关
        boolean push = SettingManager.isPushOpen(this.getApplicationContext());
        pushViewStatus = !push;
        if (push) {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        nightStatus = PreferenceUtils.getBoolPreference("night", false, this);
        if(nightStatus) {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }

        grayModeStatus = PreferenceUtils.getBoolPreference("gray_mode", false, this);
        if(grayModeStatus) {
            grayModeSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            grayModeSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    @OnClick(R.id.back)
    public void settingBack(){
        finish();
    }

    /**
     * Builds the shared request parameters plus the current version code as a string and hands
     * them to a new presenter, with this activity as the CheckVersionView it reports to.
     */
    private void checkUpdate(boolean manual) {
        _manual = manual;

        HashMap<String , Object> hashMap = ParamsUtils.obtainParamsMap();
        currentVersionCode =  DeviceParameter.getCurrentVersionCode();
        hashMap.put("appversion",currentVersionCode + "");
        CheckVersionPresenterImpl checkVersionPresenterImpl = new CheckVersionPresenterImpl(this);
        checkVersionPresenterImpl.loadCheckVersion(hashMap);

    }
    @OnClick(R.id.rl_clean_cache)
    void cleanCache() {
        // The progress dialog stays up until onPostExecute dismisses it, after the deletion on the
        // background thread has finished.
        showDefaultDialog("正在清理中，请稍后！");
       new AsyncTask<Boolean, Boolean, Boolean>() {
           @Override
           protected Boolean doInBackground(Boolean... booleans) {
               FileCache.deleteAllCacheFile();
               return true;
           }

           @Override
           protected void onPostExecute(Boolean booleans) {
               dismissDefaultDialog();
               Toast.makeText(SettingActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
               // The label is set to "0B" directly instead of measuring the cache again.
               cache_size.setText("0B");
           }
       }.execute();
    }

    @OnClick(R.id.fontSizeLayout)
    public void     intoFontSizeChange(){
        // The stored size maps to a label (16 小, 19 中, 26 大) that preselects the dialog; any other
        // value passes an empty label.
        int fontSize = SettingManager.getFontSize(this);
        String fontSizeText = "";
        if(fontSize == 19){
            fontSizeText = "中";
        }else if(fontSize == 26){
            fontSizeText = "大";
        }else if(fontSize == 16){
            fontSizeText = "小";
        }

        final EditFontDialogFragment editFontDialogFragment = EditFontDialogFragment.getInstance(fontSizeText);
        editFontDialogFragment.show(getSupportFragmentManager(), "EditGenderDialogFragment");
        editFontDialogFragment.setSelectClickListener(new EditFontDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                if (editFontDialogFragment != null) {
                    editFontDialogFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onConfirmClick(String gender) {
                if (editFontDialogFragment != null) {
                    editFontDialogFragment.dismissAllowingStateLoss();
                }
                // Maps the chosen label back to 26, 19 or 16; for any other label nothing is
                // stored, though resetView still runs.
                switch (gender){
                    case "大":
                        SettingManager.setFontSize(getApplicationContext(), 26);
                        break;
                    case "中":
                        SettingManager.setFontSize(getApplicationContext(), 19);
                        break;
                    case "小":
                        SettingManager.setFontSize(getApplicationContext(), 16);
                        break;
                }
                // Refreshes fontSizeText so it shows the size just saved.
                resetView();
            }
        });

    }

    /**
     * 加载网络图片是否只在wifi状态下显示开关
     */
    @OnClick(R.id.wifiPicSwitch)
    public void loadPicWifiOrNot(){
        // The field is flipped first, so the icon and the saved mode both use the new value.
        wifiPic = !wifiPic;
        if(wifiPic) {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            wifiPicSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
        //保存参数设置是否是WiFi下才加载图片
        SettingManager.setImageMode(wifiPic, this);
    }

    /**
     * 打开关闭推送开关
     */
    @OnClick(R.id.pushLayout)
    public void openOrClosePush() {
        // Example: with push stored as on, initData left this false; a tap makes it true, and the
        // else branch stops push and saves false.
        pushViewStatus = !pushViewStatus;
        if(!pushViewStatus) {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
            JPushInterface.resumePush(this.getApplicationContext());
            PreferenceUtils.saveBoolPreference("pushEnable", true, this.getApplicationContext());
            // hasPushAlertShow is cleared each time push is turned back on.
            SharedPreferenceUtil.putBoolean(this, "hasPushAlertShow", false);
            // JPush reports notification permission as an int; only 1 counts as enabled, and any
            // other value shows CusPushDialog to ask for it.
            boolean isNotificationEnable = JPushInterface.isNotificationEnabled(this) == 1;
            if(!isNotificationEnable){
                //要求同意通知权限
                CusPushDialog cusPushDialog = new CusPushDialog(this);
                cusPushDialog.show();
            }
        } else {
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
            JPushInterface.stopPush(this.getApplicationContext());
            PreferenceUtils.saveBoolPreference("pushEnable", false, this.getApplicationContext());
        }
    }
    /**
     * 打开关闭夜间模式
     */
    @OnClick(R.id.nightSwitch)
    public void openNight() {
        // The preference is saved before the mode is applied, so an exception in
        // setNightOrLightMode is logged and the icon and stored value still change.
        nightStatus = !nightStatus;
        if(nightStatus) {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            nightSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
        PreferenceUtils.saveBoolPreference("night", nightStatus, this);
        try {
            setNightOrLightMode(nightStatus);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开关闭灰色模式
     */
    @OnClick(R.id.grayModeSwitch)
    public void openGrayMode() {
        grayModeStatus = !grayModeStatus;
        if(grayModeStatus) {
            grayModeSwitch.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            grayModeSwitch.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
        PreferenceUtils.saveBoolPreference("gray_mode", grayModeStatus, this);
        try {
            // Publishes the new state on EventModel's isGrayModeOpen; an exception there is
            // logged, and the saved preference still holds the new value.
            EventModel.getInstance().isGrayModeOpen.setValue(grayModeStatus);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick(R.id.feedbackLayout)
    public void intoFeedback(){
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.userAgreement)
    public void toMyUserAgreementAty(){
        // Both agreement entries open the same activity and differ only in the "type" extra.
        Intent intent = new Intent(this, MyUserAgreementActivity.class);
        intent.putExtra("type", MyUserAgreementActivity.TYPE_USER_AGREEMENT);
        startActivity(intent);
    }
    @OnClick(R.id.userPrivate)
    public void toMyUserPrivate(){
        Intent intent = new Intent(this, MyUserAgreementActivity.class);
        intent.putExtra("type", MyUserAgreementActivity.TYPE_PRIVACY);
        startActivity(intent);
    }

    @OnClick(R.id.checkUpdate)
    public void checkUpdateManual() {
        // Opens VersionInfoActivity rather than calling checkUpdate.
        startActivity(new Intent(SettingActivity.this, VersionInfoActivity.class));
    }


    @Override
    protected void onResume() {
        // resetView runs on every return to this screen, so a login or logout made elsewhere shows
        // up in the logout button's visibility.
        resetView();
        super.onResume();
    }

    private void resetView(){
        // The logout button is shown only while the "isLogin" preference is true.
        boolean isLogin = PreferenceUtils.getBoolPreference("isLogin", false, this.getApplicationContext());
        if(isLogin){
            settingBtnExit.setVisibility(View.VISIBLE);
        }else{
            settingBtnExit.setVisibility(View.GONE);
        }
        int fontSize = SettingManager.getFontSize(this);
        // A stored size other than 16, 19 or 26 leaves the label as it was.
        if(fontSize == 19){
            fontSizeText.setText("中");
        }else if(fontSize == 26){
            fontSizeText.setText("大");
        }else if(fontSize == 16){
            fontSizeText.setText("小");
        }
    }

    @OnClick(R.id.settingBtnExit)
    public void onClick() {
        // Logout clears the user info, deletes the "collect.db" database and removes the QQ
        // authorization if one is valid, then closes the screen.
        UserInfoUtils.clearUserInfo();
        this.deleteDatabase("collect.db");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        finish();
    }

    @Override
    public void showVersionDialog(VersionBean result) {
        // The label is marked red with 可更新 only when the result is non-null, notify equals 1 and
        // the download URL is not empty; in any other case the version name stays as it is.
        if(result != null) {
            String downUrl = result.getDownloadUrl();
            if (result.getNotify() == 1) {
                if (!CheckUtils.isEmptyStr(downUrl)) {
                    indexVersionStr.setTextColor(getResources().getColor(R.color.color_de2910));
                    indexVersionStr.setText("可更新");
                }
            }
        }
    }


    /**
     * Builds a dialog that the user cannot cancel; 确定 opens down_url in the system browser and 取消
     * only dismisses it.
     */
    private void createUpdateDialog(final String down_url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请更新版本");
        builder.setMessage("检查到有新版本，请前往应用市场下载");
        builder.setCancelable(false);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.callSystemBrowser(down_url, SettingActivity.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds a dialog that the user cannot cancel, saying the app is already up to date, with a
     * single button that dismisses it.
     */
    private void createNoUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("目前已是最新版本");
        builder.setCancelable(false);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
