/*
 * Sets up app-wide services at process start and holds state shared across the app: the HTTPS
 * socket factory, the Fresco image pipeline and push, while share, crash reporting and consent are
 * applied later through initSdk. It also logs into Tencent IM, either as the signed-in user or,
 * when nobody is signed in, under a device ID registered as a TLS string account. Login runs tcim,
 * then getSignature, then the presenter's callback getSignatureSuccess or getSignatureFailure,
 * then loginTCIM, and finally the TcLoginListener stored by tcim. Incoming admin text messages
 * become toasts, and group messages go to the MessageListener.
 */
package com.elrevan.daily.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.mob.MobSDK;
import com.mob.tools.utils.Hashon;
import com.elrevan.daily.crash.CrashHandler;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.SignaturePresenter;
import com.elrevan.daily.mvp.presenter.impl.SignaturePresenterImpl;
import com.elrevan.daily.mvp.view.SignatureView;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.CoverView;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import tencent.tls.platform.TLSAccountHelper;
import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

public class MyApplication extends Application implements SignatureView {

    /**
     * Assigned in onCreate and returned by getInstance; it is null until onCreate runs.
     */
    private static MyApplication instance;
    private final String TAG = "MyApplication";
    /**
     * Chosen in tcim and read again in getSignatureSuccess when the presenter answers, so both
     * calls see the same ID.
     */
    private String identify;//腾讯账号
    private boolean isLogined;//是否已经登录，有账户的登录标记
    private boolean tcimLogin;//已登录用户的IM登录
    private boolean tcimHashLogin;//未登录时以设备ID的IM登录
    private static String ADMIN = "admin";//管理员账户名
    private String userId;
    /**
     * Singleton fetched when the class loads; every IM login, logout and listener call goes
     * through it.
     */
    private static TIMManager timManager = TIMManager.getInstance();
    private String userName;
    private MessageListener _messageListener;
    private boolean isAgree;
    /**
     * Listener stored by the latest tcim call; loginTCIM's callback and getSignatureFailure both
     * report to it, so tcim must run before either.
     */
    private TcLoginListener tcLoginListener;

    public boolean isAgree() {
        return this.isAgree;
    }

    public void setAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Kept on the application so the selected view and the last touch x coordinate are shared by
     * every caller of these accessors.
     */
    private CoverView selectView = null;

    public CoverView getSelectView() {
        return selectView;
    }

    public void setSelectView(CoverView selectView) {
        this.selectView = selectView;
    }

    private float lastX = 0;  // 滑动过程中记录上一次触点位置的x坐标

    public float getLastX() {
        return lastX;
    }

    public void setLastX(float x) {
        this.lastX = x;
    }

    public static TIMManager getTimManager() {
        return timManager;
    }

    private SignaturePresenter signaturePresenter;

    public boolean isTcimHashLogin() {
        return tcimHashLogin;
    }

    public boolean isTcimLogin() {
        return tcimLogin;
    }

    /**
     * instance is assigned before initImageLoader because that method passes getInstance() to
     * Fresco; assigning it later would hand Fresco null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        handleSSLHandshake();
        instance = this;
        initImageLoader();

        initJPush();//极光推送框架初始化
    }

    /**
     * 分享SDK
     */
    private void initShareSdk(boolean isAgree) {
        // Passes the user's privacy choice to MobSDK before loop sharing is prepared; loop-share
        // results and errors are only logged.
        MobSDK.submitPolicyGrantResult(isAgree, null);
        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            @Override
            public void onResult(Object callbackData) {
                Log.e("WWW", "LoopShareResultListener onResult " + new Hashon().fromHashMap((HashMap<String, Object>) callbackData));
            }

            @Override
            public void onError(Throwable t) {
                Log.e("WWW", "LoopShareResultListener onError " + t);
            }
        });
        // This log runs as soon as prepareLoopShare returns, before either callback has fired.
        Log.e("WWW", " ShareSDK.prepareLoopShare() successed ");
    }

    /**
     * 处理HTTPS请求，使用系统默认的证书校验
     */
    public static void handleSSLHandshake() {
        // Null key and trust managers make init use the platform defaults, and the resulting
        // factory becomes the default for HttpsURLConnection. Any exception is swallowed, leaving
        // the previous default in place.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void initImageLoader() {
        // Image disk cache goes in an images folder under the app cache path, capped at 100 MB,
        // then 60 MB and 20 MB as device storage runs low.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(FileCache.getCachePath()))
                .setBaseDirectoryName("images")
                .setMaxCacheSize(100 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(60 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(20 * ByteConstants.MB)
                .build();
        // Fresco fetches images through the app's shared OkHttp client, so image requests use that
        // client's settings.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, OkHttpUtils.getInstance().mOkHttpClient)
                //图片显示 565内存占用更少
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(getInstance(), config);
    }

    /**
     * Applies the agreement flag to collection consent and the MobSDK policy. The crash handler
     * starts either way, while Bugly starts only when the user agreed.
     */
    public void initSdk(boolean isAgree) {
        JCollectionAuth.setAuth(this, isAgree);
        //初始化sharesdk
        initShareSdk(isAgree);
        // 初始化崩溃捕获
        CrashHandler handler = CrashHandler.getInstance();
        handler.init();

        //初始化腾讯Bugly
        if (isAgree) {
            CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        // Consent comes from the stored agreement flag and is applied before JPushInterface.init,
        // so push starts with the choice saved earlier.
        boolean is_agree = PreferenceUtils.getBoolPreference("is_confirm_agreement", getApplicationContext());
        JCollectionAuth.setAuth(this,is_agree);
        JPushInterface.init(this);
    }

    //腾讯im
    public void startLoginTCIM() {
        // After login succeeds, registers a listener that walks each batch of messages from last
        // to first.
        tcim(new TcLoginListener() {
            @Override
            public void tcLoginSuccess() {
                final TIMConversation con = timManager.getConversation(TIMConversationType.C2C, ADMIN);
                //消息监听器
                TIMMessageListener msgListener = new TIMMessageListener() {// 消息监听器
                    @Override
                    public boolean onNewMessages(List<TIMMessage> list) {//消息的内容解析请参考消息收发文档中的消息解析说明
                        for (int i = list.size() - 1; i >= 0; i--) {
                            TIMMessage msg = list.get(i);
                            TIMConversation msgCon = msg.getConversation();
                            TIMConversationType type = msgCon.getType();

                            String peer = msgCon.getPeer();

                            // Only one-to-one messages whose peer is the admin account are shown;
                            // each text element becomes its own toast, and other element types are
                            // skipped.
                            if (type == TIMConversationType.C2C && peer.equals(ADMIN)) {
                                for (int j = 0; j < msg.getElementCount(); j++) {
                                    TIMElem elem = msg.getElement(j);

                                    //获取当前元素的类型
                                    TIMElemType elemType = elem.getType();
                                    if (elemType == TIMElemType.Text) {
                                        //处理文本消息
                                        String text = ((TIMTextElem) elem).getText();
                                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

                                    }
                                }
                                // Marks the admin conversation read at most once per batch, and
                                // only when the message at index 0 is from the admin. For a batch
                                // of three the loop runs i = 2, 1, 0, so only the last pass can
                                // mark it.
                                if (i == 0) {
                                    con.setReadMessage();
                                }
                            } else if (type == TIMConversationType.Group) {
                                if (_messageListener != null) {
                                    _messageListener.getMessage(peer, msg);
                                }
                            }
                        }
                        return true; //返回true将终止回调链，不再调用下一个新消息监听器
                    }
                };
                // Each successful login through startLoginTCIM adds its own listener to the
                // manager.
                timManager.addMessageListener(msgListener);
            }

            @Override
            public void tcLoginFailed() {

            }
        });
    }

    public void tcim(TcLoginListener _tcLoginListener) {
        tcLoginListener = _tcLoginListener;
        // If the device-ID login is active, it logs out first. quiteTCIM's success then clears the
        // flag and calls tcim again with the same listener, which continues on the path below.
        if (tcimHashLogin) {
            quiteTCIM(tcimHashLogin);
            return;
        }
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());


        // Signed-in users log in under their stored user ID; otherwise the device's unique ID is
        // used.
        identify = !isLogined ? DeviceUtil.getUniqueID(getApplicationContext()) : userId;
        getSignature(identify);

    }

    private void getSignature(String identify) {
        // A new presenter is built for each request with this application as its view, so the
        // answer arrives in getSignatureSuccess or getSignatureFailure.
        signaturePresenter = new SignaturePresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", identify);
        signaturePresenter.getSignature(params);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    private void loginTCIM(String identify, String userSig, final boolean emptyPw) {
        TIMUser user = new TIMUser();
        // Account type and third-party app ID are set only for signed-in users; the device-ID path
        // leaves them unset.
        if (!emptyPw) {
            user.setAccountType(String.valueOf(11384));// 用户名密码登录
            user.setAppIdAt3rd(String.valueOf(0));
        }
        //用户Id
        user.setIdentifier(identify);
        //传入在腾讯云运营后台上创建的 appid & adminid
        //如果 userSig 传递为空，则默认尝试使用与当前登录用户绑定的 userSig（如果有）登录
        timManager.login(
                0,
                user,
                userSig,  //用户身份凭证，使用您的身份验证系统根据私钥和身份标识计算得到
                new TIMCallBack() {//回调接口
                    @Override
                    public void onSuccess() {//登录成功回调
                        // Sets the flag for whichever path logged in; quiteTCIM later clears the
                        // same flag.
                        if (emptyPw) {
                            tcimHashLogin = true;
                        } else {
                            tcimLogin = true;
                        }
                        tcLoginListener.tcLoginSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {//登录失败回调
                        tcLoginListener.tcLoginFailed();
                    }
                });
        //设置用户状态监听器
        timManager.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {//被其他终端踢下线
            }

            @Override
            public void onUserSigExpired() {//用户签名过期了，需要刷新userSig重新登录IM sdk
            }
        });
    }

    public void quiteTCIM(final boolean emptyPw) {
        timManager.logout(new TIMCallBack() {
            @Override
            public void onSuccess() {  //登出成功回调
                // Only the device-ID logout restarts login through tcim; a user logout just clears
                // tcimLogin. A failed logout leaves both flags as they were.
                if (emptyPw) {
                    tcimHashLogin = false;
                    tcim(tcLoginListener);
                } else {
                    tcimLogin = false;

                }
            }

            @Override
            public void onError(int code, String desc) {  //登出失败回调
            }
        });
    }

    @Override
    public void getSignatureSuccess(final String userSig) {
        // isLogined and identify were set by the tcim call that requested this signature.
        if (isLogined) {
            loginTCIM(identify, userSig, false);
        } else {
            // With no signed-in user, the device ID is first registered as a string account.
            // Success, and either of the two listed error codes, continue to login with emptyPw
            // true; other failures stop without a callback, and a timeout shows a toast.
            int res = TLSAccountHelper.getInstance().TLSStrAccReg(identify, "YOUR_TLS_PASSWORD", new TLSStrAccRegListener() {
                @Override
                public void OnStrAccRegSuccess(TLSUserInfo tlsUserInfo) {
                    loginTCIM(identify, userSig, true);
                }

                @Override
                public void OnStrAccRegFail(TLSErrInfo tlsErrInfo) {
                    if (tlsErrInfo.ErrCode == 2 || tlsErrInfo.ErrCode == 11) {
                        loginTCIM(identify, userSig, true);
                    }
                }

                @Override
                public void OnStrAccRegTimeout(TLSErrInfo tlsErrInfo) {
                    Toast.makeText(getApplicationContext(), "消息接收连接超时！建议登录！" + tlsErrInfo.Msg,
                            Toast.LENGTH_SHORT).show();
                }
            });
            // Any return code from the registration call other than -1001 shows an extra toast.
            if (res != -1001) {
                Toast.makeText(getApplicationContext(), "建议先登录！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getSignatureFailure(String msg) {
        // A signature failure is reported to the stored listener as a failed login.
        tcLoginListener.tcLoginFailed();
    }

    /**
     * Receives group messages from the IM listener, with the group's peer ID and the message.
     */
    public interface MessageListener {
        void getMessage(String groupID, TIMMessage msg);
    }

    public interface TcLoginListener {
        void tcLoginSuccess();

        void tcLoginFailed();
    }

    public void setMessageListener(MessageListener messageListener) {
        _messageListener = messageListener;
    }
}
