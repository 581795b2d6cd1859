/*
 * Binds a phone number to the account described by a ThirdLogPassBean passed in the intent extra
 * "data". register() checks the phone and SMS code and sends them, with the bean's platformType,
 * uid, name and avatar, to LoginRepository.bindPhone; on success it stores the token and profile,
 * publishes isLoginPageFinish and closes. getCode() starts a 60-second countdown on the code
 * button, driven by a Timer posting ticks to mHandler. The presenter callbacks form a second
 * chain, from notRegistered through code verification to registerSuccess, which stores the same
 * fields.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.business.login.api.LoginRepository;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.business.login.bean.ThirdLogPassBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.business.login.interfac.SexType;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.RegisterPresenter;
import com.elrevan.daily.mvp.presenter.impl.RegisterPresenterImpl;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.RegisterView;
import com.elrevan.daily.mvp.view.VerificationCodeView;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号码页
 */
public class BindPhoneActivity extends BaseActivity implements CheckRegisterView, VerificationCodeView, RegisterView {


    /**
     * Its layout text is rewrapped with clickable spans at fixed offsets in
     * initRegisterListener().
     */
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.btn_agreement)
    CheckBox btn_agreement;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;

    @BindView(R.id.ll_register)
    LinearLayout ll_register;

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    /**
     * Created last in onCreate with this activity as all three views, so every presenter result
     * comes back through the callbacks below.
     */
    private RegisterPresenter registerPresenter;

    /**
     * Seconds left in the countdown. timerStart() resets it to 60, and it is decremented on the
     * Timer's thread.
     */
    private int waitingTime = 60;

    @BindView(R.id.btn_timer)
    Button btn_timer;
    /**
     * Replaced by each timerStart(), and cancelled when the count reaches 0 and in onDestroy().
     */
    private Timer timer;
    private String random;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;

    /**
     * Stays null when the intent has no "data" extra, and register() then stops with an error
     * toast.
     */
    private ThirdLogPassBean mThirdLogPassBean;


    /**
     * Created on the activity's thread, so countdown ticks posted from the Timer thread update the
     * button there. Only what 1 is handled.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A count of 0 or less ends the countdown: the button becomes clickable again with
                // its original text and colours, and the timer is cancelled.
                if (msg.arg1 <= 0) {
                    btn_timer.setClickable(true);
                    btn_timer.setText("获取验证码");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_de2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_de2910));
                    timer.cancel();
                } else {
                    btn_timer.setClickable(false);
                    // Shows the seconds left, so a tick carrying 45 displays 重新获取45S. Each tick
                    // keeps the button unclickable.
                    btn_timer.setText("重新获取" + msg.arg1 + "S");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_4dde2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_4d2910));

                }
            }

        }

    };

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the intent, so it can run before the views exist.
        initPassData();
        setContentView(R.layout.activity_bind_phone);
        // Binding must come before any @BindView field is used, because tv_bar_title and
        // initRegisterListener() below depend on it.
        ButterKnife.bind(this);
        tv_bar_title.setText("绑定手机号码");
        initStatuesBar();
        initRegisterListener();
        registerPresenter = new RegisterPresenterImpl(this, this, this);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued ticks so handleMessage() does not touch the views after the activity is
        // destroyed.
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    private void initPassData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("data")) {
                // The extra must be a Serializable ThirdLogPassBean; any other type makes this
                // cast throw ClassCastException.
                mThirdLogPassBean = (ThirdLogPassBean) getIntent().getSerializableExtra("data");
            }
        }
    }

    private void initRegisterListener() {
        // The offsets assume the agreement text has at least 20 characters, or setSpan throws. For
        // a 30-character text, characters 6 to 18 and 20 to 29 become links to
        // UserAgreementActivity coloured color_de2910, while 19 stays plain.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //获取点击字符串变量
        builder.append(agreement.getText().toString());
        //创建一个ClickableSpan对象
        ClickableSpan clickableSpan = new ClickableSpan() {
            //点击事件会触发该方法
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), UserAgreementActivity.class);
                startActivity(intent);
            }

            /**可以点击文本样式，背景色、文本颜色、下划线**/
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);      /**设置文本颜色**/
                ds.setUnderlineText(false);   /**去掉默认下划线**/
            }
        };
        //创建一个ClickableSpan对象
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            //点击事件会触发该方法
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), UserAgreementActivity.class);
                startActivity(intent);
            }

            /**可以点击文本样式，背景色、文本颜色、下划线**/
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);      /**设置文本颜色**/
                ds.setUnderlineText(false);   /**去掉默认下划线**/
            }
        };
        // 设置这个clickableSpan 超链接起始位置
        builder.setSpan(clickableSpan, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置TextView文本颜色
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_de2910)),
                6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset is the text length read now, so the second link runs to the last
        // character.
        builder.setSpan(clickableSpan1, 20, agreement.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_de2910)),
                20, agreement.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans only show once the builder, which holds a copy of the original text, replaces
        // the view's text.
        agreement.setText(builder);
        //在使用SpannableString时，还是有一个坑的，就是这样设置之后，点击是没有效果的，需要这行代码才能使点击生效。
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnTextChanged(value = R.id.et_phoneNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable s) {
        // The clear icon is visible only while the field holds text, and the button style is
        // refreshed on every edit.
        String nickname = s.toString();
        if (TextUtils.isEmpty(nickname)) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        String phone = s.toString();
        if (TextUtils.isEmpty(phone)) {
            iv_clear1.setVisibility(View.GONE);
        } else {
            iv_clear1.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        refreshLogBtnStyle();
    }

    @OnCheckedChanged(value = R.id.btn_agreement)
    void onAgreeCheckChange(CompoundButton button, boolean checked) {
        refreshLogBtnStyle();
    }

    /**
     * Styles the register button from the trimmed phone and code fields only. If either is empty
     * it gets the plain red background; if both are filled it gets the checked one. The password
     * and the agreement checkbox are not read, and the button stays clickable either way.
     */
    private void refreshLogBtnStyle() {
        String phone = et_phoneNumber.getText().toString().trim();
        String passWord = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passWord)) {
            btn_register.setBackgroundResource(R.drawable.shape_round_rec_red);
        } else {
            btn_register.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
        }
    }

    @OnClick(R.id.iv_clear)
    void onIvClearClick() {
        et_phoneNumber.setText("");
    }

    @OnClick(R.id.iv_clear1)
    void onIvClear1Click() {
        et_password.setText("");
    }


    @OnClick(R.id.btn_register)
    void register() {
        // The checks run in order: phone empty, code empty, phone format, passed bean present. The
        // first failure toasts and returns without a request, and the agreement checkbox is not
        // checked here.
        String userName = et_phoneNumber.getText().toString().trim();
        String userCode = et_code.getText().toString().trim();

        if (CheckUtils.isEmptyStr(userName)) {
            toast("对不起,用户名不能为空");
            return;
        }
        if (CheckUtils.isEmptyStr(userCode)) {
            toast("对不起,验证码不能为空");
            return;
        }


        if (!StringUtils.checkPhoneNumberLen(userName)) {
            toast("请输入正确的手机号码");
            return;
        }


        if (mThirdLogPassBean == null) {
            toast("参数传递异常");
            return;
        }
        HashMap<String, Object> hashMap = ParamsUtils.obtainParamsMap();
        hashMap.put("mobile", userName);
        hashMap.put("mobileCode", userCode);
        // Besides the phone and code, the request carries the four fields from the intent's bean.
        hashMap.put("platformType", mThirdLogPassBean.getPlatformType());
        hashMap.put("uid", mThirdLogPassBean.getUid());
        hashMap.put("name", mThirdLogPassBean.getName());
        hashMap.put("avatar", mThirdLogPassBean.getAvatar());

        LoginRepository.getInstance()
                .bindPhone(hashMap, new OkHttpUtils.ResultCallback<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        // The response may arrive after the activity is finished. When
                        // ActivityUtil.validContext rejects it, nothing is stored or shown.
                        if (!ActivityUtil.validContext(BindPhoneActivity.this)) {
                            return;
                        }
                        // Without user info nothing is stored, no toast is shown and the screen
                        // stays open.
                        if (loginResultBean.getUserInfo() != null) {
                            // An empty token is skipped; a non-empty one is both set and saved.
                            if (!CheckUtils.isEmptyStr(loginResultBean.getAccess_token())) {
                                UserInfoUtils.setToken(loginResultBean.getAccess_token());
                                UserInfoUtils.saveUserToken(loginResultBean.getAccess_token());
                            }
                            UserInfoBean data = loginResultBean.getUserInfo();
                            if (data != null) {
                                //保存数据
                                PreferenceUtils.saveBoolPreference("isLogin", true, BindPhoneActivity.this);
                                UserInfoUtils.saveUserAttribute("my_user_id", "" + data.getUid());
                                int sex = data.getSex();
                                // Any sex value other than MALE or FEMALE keeps the default 保密.
                                String gender = "保密";
                                switch (sex) {
                                    case SexType.MALE:
                                        gender = "男";
                                        break;
                                    case SexType.FEMALE:
                                        gender = "女";
                                        break;
                                }
                                String province = data.getArea();
                                UserInfoUtils.saveUserAttribute("my_user_id", "" + data.getUid());
                                //设置对象属性
                                UserInfoUtils.saveUserAttribute("my_user_name", data.getNickname());
                                UserInfoUtils.saveUserAttribute("my_user_photo", data.getAvatar());
                                UserInfoUtils.saveUserAttribute("my_user_gender", gender);
                                UserInfoUtils.saveUserAttribute("my_user_province", province);
                                //保存手机号码
                                UserInfoUtils.saveUserAttribute("my_user_mobile", data.getMobile());
                                UserInfoUtils.saveUserAttribute("my_user_origin_mobile", data.getOriginMobile());
                            }
                            toast("绑定成功");
                            // Publishes true on isLoginPageFinish so observers of that event can
                            // react before this screen finishes.
                            EventModel.getInstance().isLoginPageFinish.setValue(true);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The screen stays open so the user can retry, and the message comes from
                        // the exception.
                        toast("绑定失败：" + e.getMessage());
                    }
                });


    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_timer)
    void getCode() {
        String phone = et_phoneNumber.getText().toString().trim();
        if (CheckUtils.isEmptyStr(phone)) {
            toast("对不起,用户名不能为空");
            return;
        }
        if (!StringUtils.checkPhoneNumberLen(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        // The countdown starts before the code request, and neither codeSubmitted() nor
        // codeFailure() resets it. The button therefore stays locked for the full 60 seconds even
        // when the request fails.
        timerStart();
        getVerificationCode();
    }

    /**
     * Registers with the phone and the password field under username and password, not the code.
     * The dialog shown here is dismissed by registerSuccess() or registerFailure().
     */
    void registerDone() {
        showDefaultDialog("注册中……");
        String userName = et_phoneNumber.getText().toString().trim();
        String passWord = et_password.getText().toString().trim();
        HashMap<String, Object> hashMap = ParamsUtils.obtainParamsMap();
        hashMap.put("username", userName);
        hashMap.put("password", passWord);
        registerPresenter.register(hashMap);
    }

    @Override
    public void hasBeenRegistered() {
        dismissDefaultDialog();
        toast("该账号已注册，请直接登录");
    }

    @Override
    public void notRegistered(String msg) {
        dismissDefaultDialog();
        HashMap<String, Object> hashMap = ParamsUtils.obtainParamsMap();
        hashMap.put("number", et_phoneNumber.getText().toString().trim());
        // A fixed smsCode literal is sent, not the et_code text. The outcome returns through
        // codeVerificationSuccess() or codeVerificationError().
        hashMap.put("smsCode", "....");
        registerPresenter.verificationCode(hashMap);

    }

    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
    }

    @Override
    public void codeFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void codeVerificationSuccess() {
        // Continues the chain started in notRegistered().
        registerDone();
    }

    @Override
    public void codeVerificationError(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void registerSuccess(LoginResultBean loginResultBean) {
        dismissDefaultDialog();
        // Same storage as the bind path.
        if (!CheckUtils.isEmptyStr(loginResultBean.getAccess_token())) {
            UserInfoUtils.setToken(loginResultBean.getAccess_token());
            UserInfoUtils.saveUserToken(loginResultBean.getAccess_token());
        }

        UserInfoBean data = loginResultBean.getUserInfo();
        if (data != null) {
            //保存数据
            PreferenceUtils.saveBoolPreference("isLogin", true, BindPhoneActivity.this);
            UserInfoUtils.saveUserAttribute("my_user_id", "" + data.getUid());
            int sex = data.getSex();
            String gender = "保密";
            switch (sex) {
                case SexType.MALE:
                    gender = "男";
                    break;
                case SexType.FEMALE:
                    gender = "女";
                    break;
            }
            String province = data.getArea();
            UserInfoUtils.saveUserAttribute("my_user_id", "" + data.getUid());
            //设置对象属性
            UserInfoUtils.saveUserAttribute("my_user_name", data.getNickname());
            UserInfoUtils.saveUserAttribute("my_user_photo", data.getAvatar());
            UserInfoUtils.saveUserAttribute("my_user_gender", gender);
            UserInfoUtils.saveUserAttribute("my_user_province", province);
            //保存手机号码
            UserInfoUtils.saveUserAttribute("my_user_mobile", data.getMobile());
            UserInfoUtils.saveUserAttribute("my_user_origin_mobile", data.getOriginMobile());
        }

        toast("注册成功!");
        finish();
        finish();
    }

    @Override
    public void registerFailure(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    /**
     * Clears random, then sends the phone under mobile. codeSubmitted() or codeFailure() dismisses
     * the dialog.
     */
    private void getVerificationCode() {
        showDefaultDialog("验证码获取中……");
        String userName = et_phoneNumber.getText().toString().trim();
        random = "";
        HashMap<String, Object> hashMap = ParamsUtils.obtainParamsMap();
        hashMap.put("mobile", userName);
        registerPresenter.upLoadCode(hashMap);
    }

    /**
     * 计时器开始计时
     */
    private void timerStart() {
        // Locked at once, before the first tick arrives, so a quick second tap cannot start
        // another countdown.
        btn_timer.setClickable(false);
        waitingTime = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // The post-decrement sends the current count and then lowers it, so ticks carry
                // 60, 59 and so on. The tick carrying 0, which restores the button, fires about 60
                // seconds after the start, since the first tick runs at once and the rest one
                // second apart.
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    /**
     * Builds a six-character string, one character per pass. Each pass maps Math.abs(nextInt()) %
     * 10 onto the ASCII codes from 48: an absolute value of 123457 gives 7, then 55, the character
     * '7'. The loop stops once the length reaches 6.
     */
    public static String getRandomNum() {
        int j;
        Random random = new Random();
        String number = "";
        do {
            j = Math.abs(random.nextInt()) % 10 + 48;
            number = number + Character.toString((char) j);
        } while (number.length() < 6);
        return number;
    }


}
