/*
 * Drives a login screen that signs the user in by phone number plus SMS code, by phone number plus
 * password, or through QQ or WeChat authorization via ShareSDK. The view model's mLoginType picks
 * between the two phone modes. ButterKnife-bound clicks and text watchers check the input, restyle
 * the login button, and run a 60-second countdown on the code button; a Timer thread posts each
 * tick to a Handler. Phone and third-party logins go to LoginViewModel, and the LiveData observers
 * set up in initData either save the profile and finish, or open BindPhoneActivity with the
 * identity captured in onComplete. Presenter callbacks cover a second flow that saves the user
 * info, pages collection items into the local database and then synchronizes the account before
 * closing.
 */
package com.elrevan.daily.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.business.login.bean.ThirdLogPassBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.business.login.interfac.LoginType;
import com.elrevan.daily.business.login.interfac.SexType;
import com.elrevan.daily.business.login.vm.LoginViewModel;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.mvp.presenter.LoginPresenter;
import com.elrevan.daily.mvp.presenter.LoginTripartitePresenter;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.presenter.SynchronizeAccountPresenter;
import com.elrevan.daily.mvp.presenter.impl.CollectListPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.LoginPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.LoginTripartitePresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SynchronizeAccountPresenterImpl;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.CollectListView;
import com.elrevan.daily.mvp.view.LoginTripartiteView;
import com.elrevan.daily.mvp.view.LoginView;
import com.elrevan.daily.mvp.view.SynchronizeAccountView;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements several view callbacks plus ShareSDK's PlatformActionListener and Handler.Callback,
 * so one instance receives presenter results, platform authorization events and UIHandler
 * messages.
 */
public class LoginActivity extends BaseActivity implements CheckRegisterView, LoginView, CollectListView, PlatformActionListener, Handler.Callback, LoginTripartiteView, SynchronizeAccountView {

    /**
     * Paging offset sent as "first" in collect-list requests; each non-empty page received in
     * addNews or refreshNews advances it by that page's size.
     */
    private int index = 0;
    /**
     * Filled on login success, then read by synchronizeTCIMAccount and the collect-list request
     * maps.
     */
    private String userId;
    private String userName;
    private String userPhoto;

    @BindView(R.id.phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.password)
    EditText et_password;
    @BindView(R.id.btn_timer)
    Button btn_timer;

    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.code_divider)
    View code_divider;
    @BindView(R.id.pwd_divider)
    View pwd_divider;

    @BindView(R.id.QQLoginLayout)
    LinearLayout qq_loginLayout;
    @BindView(R.id.ll_sms_code_container)
    LinearLayout ll_sms_code_container;
    @BindView(R.id.ll_pwd_container)
    LinearLayout ll_pwd_container;
    /**
     * Created anew by each timerStart and cancelled when the countdown reaches zero or in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Seconds left on the code button; timerStart resets it to 60 and each timer tick lowers it by
     * one.
     */
    private int waitingTime = 60;
    private NewsListPresenter presenter;
    /**
     * Ties the READ_PHONE_STATE request made in the QQ click branch to onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, initRegisterText and the observers, which all touch
        // bound views.
        ButterKnife.bind(this);
        // The view model is fetched before initView, which reads its mLoginType to choose which
        // input container to show.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        tv_bar_title.setText("登录");
        initStatuesBar();
        initView();
        // Initialises the Mob SDK before any ShareSDK platform is requested in the click handlers.
        MobSDK.init(this);
        initRegisterText();
        loginPresenter = new LoginPresenterImpl(this, this);
        loginTripartitePresenter = new LoginTripartitePresenterImpl(this);
        presenter = new CollectListPresenterImpl(this);
        synchronizeAccountPresenter = new SynchronizeAccountPresenterImpl(this);
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                qq_loginLayout.performClick();
            } else {
                ToastUtils.showShort("您拒绝了授权，无法使用QQ登录");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initData() {
        // Another screen can close this one by posting true to this shared LiveData; each observer
        // here is bound to this activity's lifecycle.
        EventModel.getInstance().isLoginPageFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                if (isFinish) {
                    finish();
                }
            }
        });
        // Opens the bind-phone screen and passes it mThirdLogPassBeanTmp, the platform identity
        // that onComplete stores before it sends the third-party login.
        loginViewModel.isShowBind.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowBindPage) {
                if (isShowBindPage) {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("data", mThirdLogPassBeanTmp);
                    startActivity(intent);
                }
            }
        });
        // A non-null result marks the user logged in, maps the sex code to a label, stores the
        // profile attributes, sets result 7 and finishes; a null result only hides the progress
        // dialog, so the user stays on the screen.
        loginViewModel.loginResult.observe(this, new Observer<LoginResultBean>() {
            @Override
            public void onChanged(LoginResultBean loginResultBean) {
                if (loginResultBean != null) {
                    UserInfoBean userInfo = loginResultBean.getUserInfo();
                    PreferenceUtils.saveBoolPreference("isLogin", true, LoginActivity.this);
                    userId = "" + userInfo.getUid();
                    //将用户的userid，保存在本地数据中
                    UserInfoUtils.saveUserAttribute("my_user_id", userId);
                    userName = userInfo.getNickname();
                    userPhoto = userInfo.getAvatar();
                    String gender = null;
                    // For example, a sex equal to SexType.MALE is stored as "男", SexType.FEMALE as
                    // "女", and any other code as "保密".
                    switch (userInfo.getSex()) {
                        case SexType.MALE:
                            gender="男";
                            break;
                        case SexType.FEMALE:
                            gender="女";
                            break;
                        default:
                            gender="保密";
                            break;
                    }
                    String province = userInfo.getArea();
                    UserInfoUtils.saveUserAttribute("my_user_id", userId);
                    UserInfoUtils.saveUserAttribute("my_user_name", userName);
                    UserInfoUtils.saveUserAttribute("my_user_photo", userPhoto);
                    UserInfoUtils.saveUserAttribute("my_user_gender", gender);
                    UserInfoUtils.saveUserAttribute("my_user_province", province);
                    dismissDefaultDialog();
                    toast("登录成功");
                    // 7 tells LiveActivity (forResult 6) that the user is logged in now
                    setResult(7);
                    finish();
                } else {//获取到空的登录信息
                    dismissDefaultDialog();
                }
            }
        });
    }

    private void initView() {
        // Shows one of the SMS-code and password containers, each with its divider, to match
        // mLoginType; any other type keeps the layout's own visibility.
        switch (loginViewModel.mLoginType) {
            case LoginType.TYPE_NAME_CODE:
                ll_pwd_container.setVisibility(View.GONE);
                pwd_divider.setVisibility(View.GONE);
                ll_sms_code_container.setVisibility(View.VISIBLE);
                code_divider.setVisibility(View.VISIBLE);
                break;
            case LoginType.TYPE_NAME_PWD:
                ll_sms_code_container.setVisibility(View.GONE);
                code_divider.setVisibility(View.GONE);
                ll_pwd_container.setVisibility(View.VISIBLE);
                pwd_divider.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    //注册部分字体颜色改变
    private void initRegisterText() {
        if (!TextUtils.isEmpty(regist.getText().toString())) {
            SpannableString spannableString = new SpannableString(regist.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_de2910));
            spannableString.setSpan(redSpan, 5, regist.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            regist.setText(spannableString);
        }
    }

    @OnTextChanged(value = R.id.phoneNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterSmsCodeTextChanged(Editable s) {
        refreshLogBtnStyle();
    }

    /**
     * Uses the filled background only when the phone number and the field for the current mode are
     * both non-empty after trimming; in password mode a typed SMS code does not count. Other login
     * types leave the background as it is.
     */
    private void refreshLogBtnStyle() {
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String smsCode = et_code.getText().toString().trim();
        switch (loginViewModel.mLoginType) {
            case LoginType.TYPE_NAME_CODE:
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(smsCode)) {
                    login.setBackgroundResource(R.drawable.shape_round_rec_red);
                } else {
                    login.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
                }
                break;
            case LoginType.TYPE_NAME_PWD:
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
                    login.setBackgroundResource(R.drawable.shape_round_rec_red);
                } else {
                    login.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
                }
                break;
        }
    }

    @OnClick({R.id.login, R.id.forgetPassword, R.id.iv_clear, R.id.regist,
            R.id.WechatLoginLayout, R.id.QQLoginLayout,R.id.back,R.id.btn_timer})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The phone number is checked before the countdown starts, so empty or badly sized
            // input never disables the button.
            case R.id.btn_timer:
                String timerPhoneNumber = et_phoneNumber.getText().toString().trim();
                if (CheckUtils.isEmptyStr(timerPhoneNumber)) {
                    toast("对不起,用户名不能为空");
                    return;
                }
                if (!StringUtils.checkPhoneNumberLen(timerPhoneNumber)) {
                    toast("请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the code request and runs whether or not the request
                // succeeds.
                timerStart();
                loginViewModel.getMobileCode(timerPhoneNumber);
                break;
            case R.id.login:
                //login
                String phoneNumber = et_phoneNumber.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                String smsCode = et_code.getText().toString().trim();
                // byCode decides which second field is checked and which key is sent: "mobileCode"
                // with the SMS code in code mode, otherwise "password".
                boolean byCode = loginViewModel.mLoginType == LoginType.TYPE_NAME_CODE;
                if (CheckUtils.isEmptyStr(phoneNumber) || CheckUtils.isEmptyStr(byCode ? smsCode : password)) {
                    toast("对不起,用户名和密码不能为空");
                    return;
                }
                if (! StringUtils.checkPhoneNumberLen(phoneNumber)) {
                    toast("请输入正确的手机号码");
                    return;
                }
                showDefaultDialog("正在登录中，请稍后");
                HashMap<String, Object> paramsMap = ParamsUtils.obtainEmptyParamsMap();
                paramsMap.put("mobile", phoneNumber);
                paramsMap.put(byCode ? "mobileCode" : "password", byCode ? smsCode : password);
                // The result comes back through the loginResult observer registered in initData,
                // which hides the dialog shown here.
                loginViewModel.login(paramsMap);
                break;
            case R.id.iv_clear:
                et_phoneNumber.setText("");
                break;
            case R.id.forgetPassword:
                //忘记密码
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.regist:
                //跳转到注册页面
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.WechatLoginLayout:
                //微信第三方登录
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            case R.id.QQLoginLayout:
                // Without READ_PHONE_STATE the branch requests it and returns;
                // onRequestPermissionsResult clicks this layout again once the permission is
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    return;
                }
                //qq第三方登录
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            case R.id.back:
                finish();
            default:
                break;
        }
    }

    /**
     * Disables the code button and schedules a tick every 1000 ms with no initial delay; each tick
     * posts the current waitingTime and then lowers it, so the handler sees 60, 59 and so on down
     * to 0. That is 61 ticks over about 60 seconds.
     */
    private void timerStart() {
        btn_timer.setClickable(false);
        waitingTime = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Post-decrement: the message carries the value from before the decrement.
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built the activity; this
     * moves button updates off the timer's background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Zero ends the countdown: the button is re-enabled and restyled, and the timer is
                // cancelled so no more ticks arrive.
                if (msg.arg1 <= 0) {
                    btn_timer.setClickable(true);
                    btn_timer.setText("获取验证码");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_de2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_de2910));
                    timer.cancel();

                } else {
                    btn_timer.setClickable(false);
                    // For example, arg1 of 42 shows "重新获取42S" in the dimmed style while the button
                    // stays unclickable.
                    btn_timer.setText("重新获取" + msg.arg1 + "S");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_4dde2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_4d2910));
                }
            }
        }
    };


    @Override
    public void hasBeenRegistered() {//已经注册过了，进行登录操作
        dismissDefaultDialog();
        final String phoneNumber = et_phoneNumber.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("username", phoneNumber);
        paramsMap.put("password", password);
        loginPresenter.login(paramsMap);
    }

    @Override
    public void notRegistered(String msg) {//给用户提示未注册
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void loginSuccess(UserItemBean loginResultBean) {
        loginSuccessAfter(loginResultBean);
    }

    //登录成功后保存用户信息
    private void loginSuccessAfter(UserItemBean loginResultBean) {
        PreferenceUtils.saveBoolPreference("isLogin", true, LoginActivity.this);
        userId = loginResultBean.getId();
        //将用户的userid，保存在本地数据中
        UserInfoUtils.setIsLogin(true);
        UserInfoUtils.saveUserAttribute("my_user_id", userId);
        userName = loginResultBean.getName();
        userPhoto = loginResultBean.getPhoto();
        String gender = loginResultBean.getGender();
        String province = loginResultBean.getProvince();
        UserInfoUtils.saveUserAttribute("my_user_id", userId);
        UserInfoUtils.saveUserAttribute("my_user_name", userName);
        UserInfoUtils.saveUserAttribute("my_user_photo", userPhoto);
        UserInfoUtils.saveUserAttribute("my_user_gender", gender);
        UserInfoUtils.saveUserAttribute("my_user_province", province);
        dismissDefaultDialog();
        toast("登录成功");
        //退出登录页面
        finish();
    }

    @Override
    public void loginFailed(String msg) {//登录失败给用户一个提示
        dismissDefaultDialog();
        toast(msg);
    }

    /**
     * Starts paging from the first page: index is reset to 0 before the map is keyed by userid and
     * first.
     */
    private void getCollectList() {
        HashMap<String, Object> collectMap = new HashMap<>();
        collectMap.put("userid", userId);
        index = 0;
        collectMap.put("first", "" + index);
    }

    /**
     * Builds the same request map, but continues from the current index rather than resetting it.
     */
    private void loadMoreCollectList() {
        HashMap<String, Object> collectMap = new HashMap<>();
        collectMap.put("userid", userId);
        collectMap.put("first", "" + index);
    }


    /**
     * Number of empty pages allowed in a row before collection sync counts as done; any non-empty
     * page resets it to 10.
     */
    private int report = 10;

    @Override
    public void addNews(List<CollectItem> datas) {
        if (CheckUtils.isEmptyList(datas)) {
            if (report > 0) {
                loadMoreCollectList();
                report--;
            } else {
                PreferenceUtils.saveBoolPreference("dbsynchronized", true, LoginActivity.this);
                dismissDefaultDialog();
                PreferenceUtils.saveBoolPreference("dbsynchronized", true, LoginActivity.this);
                synchronizeTCIMAccount();
            }
        } else {
            report = 10;
            index += datas.size();
            insertCollectDB(datas);
            loadMoreCollectList();
        }
    }

    @Override
    public void refreshNews(List<CollectItem> datas) {
        if (!CheckUtils.isEmptyList(datas)) {
            index += datas.size();
            insertCollectDB(datas);
            loadMoreCollectList();
        } else {
            if (report > 0) {
                loadMoreCollectList();
                report--;
            } else {
                PreferenceUtils.saveBoolPreference("dbsynchronized", true, LoginActivity.this);
                dismissDefaultDialog();
                finish();
                synchronizeTCIMAccount();
            }
        }
    }

    /**
     * Inserts each received item into the local database through DaoUtils, with the flag "1".
     */
    private void insertCollectDB(List<CollectItem> datas) {
        for (CollectItem collectItem : datas) {
            DaoUtils.insert_CollectText(LoginActivity.this, collectItem, "1");
        }
    }

    @Override
    public void showLoadFailMsg(String msg) {
        dismissDefaultDialog();
        finish();
        PreferenceUtils.saveBoolPreference("dbsynchronized", false, LoginActivity.this);
    }


    /**
     * What codes for messages sent through UIHandler and handled in handleMessage; these are
     * separate from the countdown messages that mHandler receives.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 0;

    /**
     * 对于sharesdk的QQ，微信第三方授权
     *
     * @param platform
     */
    private void authorize(Platform platform) {
        if (platform == null) {
            return;
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.showUser(null);
    }

    /**
     * Last third-party identity received, kept so the bind-phone screen can receive it if the
     * server asks for a phone binding.
     */
    private ThirdLogPassBean mThirdLogPassBeanTmp;

    @Override // 授权完成的回调
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();//获取平台数据DB
            //通过DB获取各种数据
            String gender = platDB.getUserGender();
            String photo = platDB.getUserIcon();
            String id = platDB.getUserId();
            String nickname = platDB.getUserName();
            String province = (String) res.get("city");
            HashMap map = new HashMap();
            String sex = null;
            // The platform gender "m" becomes "男", "f" becomes "女", and anything else, including
            // null, becomes "保密".
            if ("m".equals(gender)) {
                sex = "男";
            } else if ("f".equals(gender)) {
                sex = "女";
            } else {
                sex = "保密";
            }
            map.put("id", id);
            map.put("nickname", nickname);
            map.put("gender", sex);
            map.put("photo", photo);
            map.put("province", province);

            mThirdLogPassBeanTmp = new ThirdLogPassBean();
            mThirdLogPassBeanTmp.setAvatar(platDB.getUserIcon());
            mThirdLogPassBeanTmp.setName(platDB.getUserName());
            // A platform name that equals QQ.NAME, ignoring case, is sent in lower case; every
            // other platform is sent as "weixin".
            mThirdLogPassBeanTmp.setPlatformType(platDB.getPlatformNname().toLowerCase().equalsIgnoreCase(QQ.NAME) ? platDB.getPlatformNname().toLowerCase() : "weixin");
            mThirdLogPassBeanTmp.setUid(platDB.getUserId());
            HashMap<String, Object> paramsMap = ParamsUtils.obtainEmptyParamsMap();
            paramsMap.put("loginType", LoginType.TYPE_OTHER_PLATFORM);
            paramsMap.put("platformType", platDB.getPlatformNname().toLowerCase().equalsIgnoreCase(QQ.NAME) ? platDB.getPlatformNname().toLowerCase() : "weixin");
            paramsMap.put("uid", id);

            // Uses the view model login, so the observers in initData decide whether to finish or
            // to open the bind-phone screen.
            loginViewModel.login(paramsMap);

        }
    }

    // 授权发生错误时的回调
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures reach the user; the error message goes through UIHandler to
        // handleMessage, which shows the toast.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = Message.obtain();
            msg.what = MSG_AUTH_ERROR;
            UIHandler.sendMessage(msg, this);
        }
        t.printStackTrace();
    }

    // 取消操作时回调
    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled user-info request is passed to handleMessage through UIHandler, which shows
        // the cancel toast.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case MSG_AUTH_CANCEL:
                toast("授权操作已取消");
                break;

            case MSG_AUTH_ERROR:
                toast("授权操作失败，请稍后重试");
                break;
            case MSG_AUTH_COMPLETE:

                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @Override
    public void loginTripartiteSuccess(UserItemBean loginResultBean) {
        PreferenceUtils.saveBoolPreference("isQQLogin", true, this);
        loginSuccessAfter(loginResultBean);
    }

    @Override
    public void loginTripartiteFailed(String msg) {
        dismissDefaultDialog();
        toast(msg);

    }

    /**
     * Sends the id, name and photo saved at login as identifier, nick and face_url; the reply
     * arrives in SynchronizeAccountSuccess or SynchronizeAccountFailure.
     */
    private void synchronizeTCIMAccount() {
        showDefaultDialog("同步账号中……");
        HashMap<String, String> map = new HashMap<>();
        map.put("identifier", userId);
        map.put("nick", userName);
        map.put("face_url", userPhoto);
        synchronizeAccountPresenter.synchronizeAccount(map);

    }

    private LoginPresenter loginPresenter;
    private LoginTripartitePresenter loginTripartitePresenter;
    private SynchronizeAccountPresenter synchronizeAccountPresenter;
    private LoginViewModel loginViewModel;

    @Override
    public void SynchronizeAccountSuccess() {
        MyApplication.getInstance().tcim(new MyApplication.TcLoginListener() {
            @Override
            public void tcLoginSuccess() {
                dismissDefaultDialog();
                Intent intent = new Intent();
                LoginActivity.this.setResult(7, intent);
                finish();
            }

            @Override
            public void tcLoginFailed() {
                dismissDefaultDialog();
                finish();
            }
        });
    }

    @Override
    public void SynchronizeAccountFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消所有Message
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
