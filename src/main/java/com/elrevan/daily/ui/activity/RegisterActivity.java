/*
 * Drives phone-number registration. The activity checks the phone, password and SMS-code fields
 * and sends code and registration requests through its RegisterPresenter. It then reacts to
 * results through its CheckRegisterView, VerificationCodeView and RegisterView callback methods.
 * Input listeners keep the clear icons and the register-button background in step with the fields.
 * Asking for a code also starts a 60-second countdown: a background Timer feeds it into mHandler,
 * which updates btn_timer on the main thread. Each progress dialog opened here is closed only in a
 * callback method, and on success the token and profile are stored before the activity closes.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.business.login.interfac.SexType;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.mvp.presenter.RegisterPresenter;
import com.elrevan.daily.mvp.presenter.impl.RegisterPresenterImpl;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.RegisterView;
import com.elrevan.daily.mvp.view.VerificationCodeView;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  注册类：用户输入手机号、验证码和密码进行注册
 */

public class RegisterActivity extends BaseActivity implements CheckRegisterView, VerificationCodeView, RegisterView {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_agreement)
    CheckBox btn_agreement;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_timer)
    Button btn_timer;
    // 验证码
    private String random;
    /**
     * Created at the end of onCreate; every request here (code upload, code check, registration)
     * goes through it, and the outcomes return through the callback methods below.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        // Binding must come before any use of the @BindView fields; tv_bar_title and the views
        // read in initRegisterListener are null until this call.
        ButterKnife.bind(this);
        tv_bar_title.setText("手机号注册");
        // 设置状态栏
        initStatuesBar();
        initRegisterListener();
        registerPresenter = new RegisterPresenterImpl(this, RegisterActivity.this, this);


    }

    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.btn_register)
    Button btn_register;

    /**
     * Turns part of the agreement text into two tappable links, each opening
     * MyUserAgreementActivity with a different type extra: TYPE_USER_AGREEMENT for the first
     * range, TYPE_PRIVACY for the second.
     */
    private void initRegisterListener() {
        // 用户协议
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        spanText.append(agreement.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                Intent intent = new Intent(getApplicationContext(), MyUserAgreementActivity.class);
                intent.putExtra("type", MyUserAgreementActivity.TYPE_USER_AGREEMENT);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the paint's link colour but drops the default link underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                Intent intent = new Intent(getApplicationContext(), MyUserAgreementActivity.class);
                intent.putExtra("type", MyUserAgreementActivity.TYPE_PRIVACY);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The ranges are fixed character offsets, [6,19) for the first link and [20,end) for the
        // second, so a change to the agreement string must keep those positions; setSpan throws if
        // an offset lies beyond the text's length.
        spanText.setSpan(clickableSpan, 6, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_de2910)), 6, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(clickableSpan1, 20, agreement.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_de2910)), 20, agreement.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spanText);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.back})
    void back() {
        this.finish();
    }

    @OnTextChanged(value = {R.id.et_phoneNumber}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable s) {
        // The clear icon follows the raw text while refreshLogBtnStyle uses trimmed text; with
        // only spaces typed, the icon shows but the button keeps its unchecked background.
        if (TextUtils.isEmpty(s.toString())) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = {R.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            iv_clear1.setVisibility(View.GONE);
        } else {
            iv_clear1.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = {R.id.et_code}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        refreshLogBtnStyle();
    }

    @OnCheckedChanged({R.id.btn_agreement})
    void onAgreeCheckChange(CompoundButton v, boolean checked) {
        refreshLogBtnStyle();
    }

    /**
     * Only swaps the register button background: the checked style needs non-empty trimmed phone,
     * password and code plus the agreement box ticked. It never enables or disables the button, so
     * register() repeats its own checks.
     */
    private void refreshLogBtnStyle() {

        String username = et_phoneNumber.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && btn_agreement.isChecked()) {
            btn_register.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
        } else {
            btn_register.setBackgroundResource(R.drawable.shape_round_rec_red);
        }
    }

    @OnClick({R.id.iv_clear})
    void onIvClearClick() {
        et_phoneNumber.setText("");
    }

    @OnClick({R.id.iv_clear1})
    void onIvClear1Click() {
        et_password.setText("");
    }

    /**
     * Checks run in the order agreement, empty phone or password, empty code, checkPhoneNumberLen,
     * stopping at the first failure with a toast. Only when all pass is the dialog shown and the
     * request sent; registerSuccess or registerFailure closes that dialog.
     */
    @OnClick({R.id.btn_register})
    void register() {

        String username = et_phoneNumber.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();

        if (!btn_agreement.isChecked()) {
            toast("请先勾选同意后再点击注册");
            return;
        }

        if (CheckUtils.isEmptyStr(username) || CheckUtils.isEmptyStr(password)) {
            toast("对不起,用户名和密码不能为空");
            return;
        }

        if (CheckUtils.isEmptyStr(code)) {
            toast("对不起,验证码不能为空");
            return;
        }

        if (!StringUtils.checkPhoneNumberLen(username)) {
            toast("请输入正确的手机号码");
            return;
        }

        showDefaultDialog("正在检测注册信息……");

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", username);
        params.put("mobileCode", code);
        params.put("password", password);
        registerPresenter.register(params);
    }

    @OnClick({R.id.btn_timer})
    void getCode() {
        // Needs only a non-empty phone that passes checkPhoneNumberLen; the password and code
        // fields are not looked at.
        String phoneNum = et_phoneNumber.getText().toString().trim();
        if (CheckUtils.isEmptyStr(phoneNum)) {
            toast("对不起,用户名不能为空");
            return;
        }

        if (!StringUtils.checkPhoneNumberLen(phoneNum)) {
            toast("请输入正确的手机号码");
            return;
        }
        // The countdown starts before the request goes out, so btn_timer stays locked for the full
        // count even when codeFailure reports an error.
        timerStart();
        getVerificationCode();
    }


    /**
     * 验证码校验通过后，用用户名和密码发起注册
     */
    void registerDone() {
        // Called from codeVerificationSuccess. Unlike register(), which builds a plain HashMap
        // with mobile, mobileCode and password, this sends username and password keys in a map
        // from ParamsUtils.obtainParamsMap.
        showDefaultDialog("注册中……");
        final String username = et_phoneNumber.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("username", username);
        params.put("password", password);
        registerPresenter.register(params);
    }

    /**
     * An existing account ends the flow here with a toast; no code or registration request
     * follows.
     */
    @Override
    public void hasBeenRegistered() {
        dismissDefaultDialog();
        toast("该账号已注册，请直接登录");
    }

    /**
     * Chains the next step: once the account is reported as unregistered, a code-verification
     * request is sent with the trimmed phone as number.
     */
    @Override
    public void notRegistered(String message) {
        dismissDefaultDialog();
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("number", et_phoneNumber.getText().toString().trim());
        params.put("smsCode", "....");
        registerPresenter.verificationCode(params);
    }

    /**
     * Outcome of the upLoadCode request sent in getVerificationCode; both this and codeFailure
     * close its dialog, and neither touches the countdown.
     */
    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
    }

    @Override
    public void codeFailure(String error) {
        dismissDefaultDialog();
        toast(error);
    }

    /**
     * Does not close the dialog itself; registerDone at once shows the "注册中……" dialog.
     */
    @Override
    public void codeVerificationSuccess() {
        registerDone();
    }

    @Override
    public void codeVerificationError(String error) {
        dismissDefaultDialog();
        toast(error);
    }

    /**
     * The token is stored only when non-empty, through both setToken and saveUserToken. Profile
     * fields and the isLogin flag are saved only when getUserInfo is non-null, but the toast, the
     * isLoginPageFinish event and finish() run in either case.
     */
    @Override
    public void registerSuccess(LoginResultBean bean) {

        dismissDefaultDialog();

        if (!CheckUtils.isEmptyStr(bean.getAccess_token())) {
            UserInfoUtils.setToken(bean.getAccess_token());
            // 同时保存token
            UserInfoUtils.saveUserToken(bean.getAccess_token());
        }

        UserInfoBean infoBean = bean.getUserInfo();


        if (null != infoBean) {
            // 注册成功后把登录状态设置为true
            PreferenceUtils.saveBoolPreference("isLogin", true, this);

            // 保存用户信息
            UserInfoUtils.saveUserAttribute("my_user_id", infoBean.getUid() + "");
            // 1.男 2.女 其他: 保密
            int sex = infoBean.getSex();
            // Any sex value other than SexType.MALE or SexType.FEMALE leaves this default in
            // my_user_gender.
            String gender = "保密";
            switch (sex) {
                case SexType.MALE:
                    gender = "男";
                    break;
                case SexType.FEMALE:
                    gender = "女";
                    break;
                default:
                    break;
            }
            String area = infoBean.getArea();

            UserInfoUtils.saveUserAttribute("my_user_id", infoBean.getUid() + "");
            UserInfoUtils.saveUserAttribute("my_user_name", infoBean.getNickname());
            UserInfoUtils.saveUserAttribute("my_user_photo", infoBean.getAvatar());
            UserInfoUtils.saveUserAttribute("my_user_gender", gender);
            UserInfoUtils.saveUserAttribute("my_user_province", area);
            UserInfoUtils.saveUserAttribute("my_user_mobile", infoBean.getMobile());
            UserInfoUtils.saveUserAttribute("my_user_origin_mobile", infoBean.getOriginMobile());

        }

        toast("注册成功!");
        EventModel.getInstance().isLoginPageFinish.setValue(true);
        this.finish();
    }

    @Override
    public void registerFailure(String message) {
        dismissDefaultDialog();
        toast(message);
    }


    // 获取验证码
    private void getVerificationCode() {

        // The dialog opened here stays up until codeSubmitted or codeFailure runs.
        showDefaultDialog("验证码获取中……");

        String phoneNum = et_phoneNumber.getText().toString().trim();
        random = "";

        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("mobile", phoneNum);
        registerPresenter.upLoadCode(params);
    }

    /**
     * timer is replaced on every timerStart and cancelled when the count reaches zero or the
     * activity is destroyed.
     */
    private Timer timer;
    /**
     * Seconds left on the countdown; reset to 60 by timerStart and decremented by the TimerTask on
     * the Timer's own thread, not the main thread.
     */
    private int waitingTime = 60;

    /**
     * 初始化一个timer
     */
    private void timerStart() {
        // Ticks start at once and repeat every 1000 ms. Each tick posts the current value and then
        // decrements it, so messages carry 60, 59 … 1, and the 61st, about 60 s later, carries 0
        // and re-enables the button.
        btn_timer.setClickable(false);

        waitingTime = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs off the main thread, so it only posts a message and leaves
                // every view update to mHandler.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates it, here the thread
     * constructing the activity, so handleMessage runs where btn_timer can be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A count of 0 or below restores the active look and cancels the timer; any
                // positive count is shown, e.g. 42 becomes "重新获取42S".
                if (msg.arg1 <= 0) {
                    btn_timer.setClickable(true);
                    btn_timer.setText("获取验证码");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_de2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_de2910));
                    timer.cancel();
                } else {
                    btn_timer.setClickable(false);
                    btn_timer.setText("重新获取" + msg.arg1 + "S");
                    btn_timer.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_4dde2910_r3);
                    btn_timer.setTextColor(getResources().getColor(R.color.color_4d2910));
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // removeCallbacksAndMessages(null) drops every queued tick, so a message posted just
        // before the cancel cannot reach handleMessage and touch btn_timer after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds a six-character string from SecureRandom. Each pass of the do-while appends one
     * character whose code is 48 plus the absolute value of nextInt() modulo 10. The loop stops
     * once the length reaches 6, so it runs six times; e.g. a draw of 123457 adds the character
     * with code 55.
     */
    public static String getRandomNum() {
        //产生的随机验证码
        String random = "";
        Random rd = new SecureRandom();
        do {
            random += Character.toString((char) ((Math.abs(rd.nextInt()) % 10) + 48));
        } while (random.length() < 6);
        return random;
    }

}
