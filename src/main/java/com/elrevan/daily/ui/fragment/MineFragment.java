/*
 * Builds the profile tab: a header whose images, name colour and avatar come from saved login data
 * and optional skin files, plus rows that open other screens or start an offline data download.
 * The fragment binds DownloadService in onCreate and unbinds it in onDestroy. The binder it
 * receives drives offlineReadMethod, whose download and unzip callbacks report to a main-thread
 * handler as numeric message codes; the handler updates offlineProgress and re-enables the
 * download row. onResume redraws the header on each return, and also when the shared
 * zipFileUnZipCompleted event turns true. It can also force a one-time re-login when a stored "ip"
 * preference exists but no user token is saved.
 */
package com.elrevan.daily.ui.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.service.DownloadService;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.task.TaskService;
import com.elrevan.daily.ui.activity.CollectActivity;
import com.elrevan.daily.ui.activity.HistoryActivity;
import com.elrevan.daily.ui.activity.LoginActivity;
import com.elrevan.daily.ui.activity.PersonalActivity;
import com.elrevan.daily.ui.activity.SearchActivity;
import com.elrevan.daily.ui.activity.SettingActivity;
import com.elrevan.daily.ui.activity.ShareAppActivity;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.ForegroundUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ZipUtils;
import com.elrevan.daily.widget.CircleImageView;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

/**
 * 我
 */
public class MineFragment extends BaseFragment {

    /** 下载服务 */
    private DownloadService.DownloadBinder   downloadBinder;

    /**
     * Avatar, loaded with Glide from the saved photo address when logged in, otherwise set to the
     * default user image.
     */
    @BindView(R.id.iv_icon)
    CircleImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Shows the download percentage, then the unzip percentage, then the final status text.
     */
    @BindView(R.id.offlineProgress)
    TextView offlineProgress;
    /**
     * Download row, made unclickable while an offline download or unzip runs so a second tap
     * cannot start another job; it is re-enabled on failure or completion.
     */
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.iv_top_img)
    ImageView iv_top_img;
    /**
     * Header banner that switches between the info image and the login-prompt image depending on
     * login state.
     */
    @BindView(R.id.iv_desc)
    ImageView iv_desc;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the binder once the download service connects (bound in onCreate). Until then
     * downloadBinder stays null and offlineReadMethod returns without doing anything.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound here rather than in onCreateView so the binding lasts for the whole fragment
        // lifetime; onDestroy releases it with the same connection object.
        getActivity().bindService(new Intent(getActivity(), DownloadService.class), connection, Context.BIND_AUTO_CREATE);
        // The observer is tied to this fragment's lifecycle, so it stops receiving events once the
        // fragment is destroyed. A true value means new offline files were unpacked, which can
        // include new skin images, so the top image and header are reloaded. False or null is
        // ignored.
        EventModel.getInstance().zipFileUnZipCompleted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(Boolean.TRUE.equals(aBoolean)) {
                    initView();
                    onResume();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        initView();
        // 启动任务服务
        Intent intent = new Intent(getActivity(), TaskService.class);
        // Runs every time the view is created, so TaskService is requested again after each view
        // recreation, not once per fragment.
        ForegroundUtils.invokeService(getActivity(), intent);
        return view;
    }

    private void initView() {
        // A downloaded skin can replace the header background: nav_bg.png in the local skin folder
        // is used when it exists, otherwise the bundled image is shown.
        File f = new File(FileCache.getLocalSkinPath() + "nav_bg.png");
        if (f.exists()) {
            iv_top_img.setImageURI(Uri.fromFile(f));
        } else {
            iv_top_img.setImageResource(R.drawable.img_home_top_bg);
        }
    }

    @OnClick({R.id.rl_login, R.id.rl_messages, R.id.rl_collect, R.id.rl_history, R.id.rl_download, R.id.rl_settings, R.id.rl_search, R.id.rl_share})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_login:
                // Logged-in users go to their profile and others to the login screen; the flag
                // reads false when it was never saved.
                boolean isLogin = PreferenceUtils.getBoolPreference("isLogin", false, getActivity());
                if (!isLogin) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_messages:

                break;
            case R.id.rl_collect:
                String userID = PreferenceUtils.getStringPreference(
                        "my_user_id", "", getActivity());
                // Favorites need a user id; with none saved (the default is empty) the method
                // shows a toast and returns before opening anything.
                if (CheckUtils.isEmptyStr(userID)) {
                    toast("请先登录");
                    return;
                } else {
                    intent = new Intent(getActivity(), CollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_history:
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_download:
                // The large download is confirmed first; the dialog cannot be dismissed by back or
                // outside taps, so one of the two buttons must be pressed.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("温馨提示");
                dialog.setMessage("您将下载较大的文件,以方便您在每个栏目离线查看");
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Network is checked only when the user confirms, not when the dialog
                        // opens.
                        if (NetCheckUtil.isNetConnected()) {
                            offlineReadMethod();
                        } else {
                            toast("请连接网络后重试");
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                break;
            case R.id.rl_settings:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_share:
                intent = new Intent(getActivity(), ShareAppActivity.class);
                startActivity(intent);
                break;
        }
    }



    /**
     * Deletes any old offline zip, downloads the archive through the bound service, then unzips it
     * into the cache folder. Background callbacks are turned into handler messages: 101 for the
     * download percent, 3 for a delete or unzip failure. If the service has not connected yet, the
     * tap does nothing.
     */
    private void offlineReadMethod() {
        if (null == downloadBinder) {
            return;
        }
        // Disabled before any work starts; the paths that end the job re-enable it: onFailed and
        // handler codes 2 and 3.
        rlDownload.setClickable(false);
        if (FileCache.hasOfflineZip()) {
            try {
                FileUtils.deleteZip(FileCache.getLocalZipPath());
            } catch (Exception e) {
                e.printStackTrace();
                // Reported as code 3 so the handler re-enables the row and shows the failure
                // toast; the download is not attempted.
                handler.sendEmptyMessage(3);
                return;
            }
        }
        String url = "https://appapi.news.example/data/v5/data.zip";
        downloadBinder.startDownload(url, new DownloadService.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Views are not touched here; the percent is packed into a Bundle and posted, so
                // the text changes on the main thread. For example, progress 40 becomes message
                // 101 and the label ends in 40%.
                Bundle bundle = new Bundle();
                bundle.putInt("downloadProgress", progress);
                Message msg = new Message();
                msg.what = 101;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                //下载离线包完成,开始解压
                String zipFilePath = FileCache.getLocalZipPath() + "offline.zip";
                File zipFile = new File(zipFilePath);
                try {
                    // Extraction reads offline.zip from the local zip folder and writes into the
                    // cache folder; the handler is passed along so the unzip can post its own
                    // progress and result messages.
                    ZipUtils.UnzipFile(zipFile, FileCache.getCachePath(), handler, false);
                } catch (ZipException e) {
                    e.printStackTrace();
                    // A ZipException thrown while starting the unzip is reported like a delete
                    // failure, with code 3.
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onFailed() {
                // A failed download only re-enables the row; no toast or status text is shown.
                rlDownload.setClickable(true);
            }
        });
    }

    /**
     * Uses the main looper, so every message updates views on the UI thread whichever thread sends
     * it. Codes: 1 is the unzip percent from the unZipPercent extra, 2 is finished, 3 is failed,
     * and 101 is the download percent from the downloadProgress extra. Codes 2 and 3 both
     * re-enable the download row.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // 子类必须重写此方法，接受数据
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A missing extra reads as 0, so the text then shows 0%.
                    int percent = msg.getData().getInt("unZipPercent");
                    offlineProgress.setText("已经解压 " + percent + "%");
                    break;
                case 2:
                    rlDownload.setClickable(true);
                    offlineProgress.setText("已离线");
                    toast("离线下载完成");
                    break;
                case 3:
                    rlDownload.setClickable(true);
                    String errorStr = msg.getData().getString("unZipError");
                    toast("离线下载失败");
                    break;
                case 101:
                    int downloadProgress = msg.getData().getInt("downloadProgress");
                    offlineProgress.setText("已经下载 " + downloadProgress + "%");
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only request code 1 is handled: a toast appears when the first requested
                // permission was denied. An empty result array shows nothing.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    toast("拒绝权限将无法使用程序");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unbindService(connection);
    }

    /**
     * Redraws the header each time the tab becomes visible, and when called directly after an
     * unzip, so login, skin or avatar changes made elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = PreferenceUtils.getBoolPreference("isLogin", false, getActivity());
        // skin_config holds JSON for AppStyleConfigBean; an empty or missing value leaves skin
        // null, and the default colour is used.
        String res = PreferenceUtils.getStringPreference("skin_config", "", getActivity());
        AppStyleConfigBean skin = null;
        if (!CheckUtils.isEmptyStr(res)) {
            skin = GsonUtil.gson().fromJson(res, AppStyleConfigBean.class);
        }
        if (skin != null) {
            // parseColor throws on a null, empty or malformed string, and the catch falls back to
            // the same colour as the no-skin case. For example, "#3366FF" is applied, while
            // "blue-ish" falls back.
            try {
                tv_name.setTextColor(Color.parseColor(skin.getNavigationColour()));
            } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
                tv_name.setTextColor(getResources().getColor(R.color.color_3b4d63));
            }
        } else {
            tv_name.setTextColor(getResources().getColor(R.color.color_3b4d63));
        }
        if (isLogin) {
            // The header banner also follows the skin: header_info.png when logged in and
            // header_login.png otherwise, each with a bundled fallback.
            File file = new File(FileCache.getLocalSkinPath() + "header_info.png");
            if (file.exists()) {
                iv_desc.setImageURI(Uri.fromFile(file));
            } else {
                iv_desc.setImageResource(R.drawable.ic_person_info);
            }
            String loginName = PreferenceUtils.getStringPreference(
                            "my_user_name", "无名尊敬的用户", getActivity());
            String photo = PreferenceUtils.getStringPreference(
                            "my_user_photo", "", getActivity());
            // Placeholder and error both use the default avatar, so a slow or failed photo load
            // still shows the default image.
            Glide.with(MineFragment.this)
                    .load(photo)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.img_user_default)
                    .error(R.drawable.img_user_default)
                    .into(iv_icon);
            tv_name.setText(loginName);
        } else {
            File file = new File(FileCache.getLocalSkinPath() + "header_login.png");
            if (file.exists()) {
                iv_desc.setImageURI(Uri.fromFile(file));
            } else {
                iv_desc.setImageResource(R.drawable.ic_login_now);
            }
            iv_icon.setImageResource(R.drawable.img_user_default);
            tv_name.setText("未登录");
        }
        boolean isRelogin = SharedPreferenceUtil.getBoolean(getActivity(), "is_relogin", false);
        boolean isFirstGuide = SharedPreferenceUtil.getBoolean(getActivity(), "is_first_guide", false);
        // The forced re-login runs only after the first guide has been seen and only until
        // is_relogin is set. It fires when an "ip" preference exists but no user token is stored.
        // Saved user info, the collect.db database and any valid QQ authorization are cleared, the
        // login screen opens, and is_relogin is saved as true so this happens once.
        if (!isRelogin && isFirstGuide) {
            boolean contains = PreferenceUtils.containsPreference("ip", getActivity());
            String userToken = UserInfoUtils.getUserToken();
            if (contains && TextUtils.isEmpty(userToken)) {
                UserInfoUtils.clearUserInfo();
                getActivity().deleteDatabase("collect.db");

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                SharedPreferenceUtil.putBoolean(getActivity(), "is_relogin", true);
            }
        }
    }
}
