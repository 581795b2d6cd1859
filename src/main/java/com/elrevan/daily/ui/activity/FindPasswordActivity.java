/*
 * Password reset by SMS code. The user requests a code for the phone number, and a 60-second
 * countdown locks the request button. The user then submits the number, the new password and the
 * code through FindPasswordPresenter. The activity implements three presenter callback views, so
 * registration checks, code requests and the reset result all come back here. A java.util.Timer
 * ticks once per second on its own thread and passes each count to mHandler, which updates the
 * button on the main thread. onDestroy stops both.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.mvp.presenter.FindPasswordPresenter;
import com.elrevan.daily.mvp.presenter.impl.FindPasswordPresenterImpl;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.FindPasswordView;
import com.elrevan.daily.mvp.view.VerificationCodeView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity implements CheckRegisterView,
        VerificationCodeView, FindPasswordView {
    @BindView(R.id.btn_find)
    Button btn_find;
    @BindView(R.id.btn_getCode)
    TextView btn_getCode;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    private FindPasswordPresenter findPasswordPresenter;
    private Timer timer;
    /**
     * Countdown value shared between the timer thread, which decrements it, and timerStart, which
     * resets it to 60.
     */
    private int waitingTime = 60;
    private String random;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initStatuesBar();
        tv_bar_title.setText("密码找回");
        // The activity is passed as all three views, so one presenter reports every stage back to
        // this screen.
        findPasswordPresenter = new FindPasswordPresenterImpl(this,this,this);
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        et_phoneNumber.setText("");
    }

    @OnTextChanged(value = R.id.et_phoneNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if(TextUtils.isEmpty(s.toString())) {
            iv_clear.setVisibility(View.GONE);
        }else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdChanged(Editable s) {
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeChanged(Editable s) {
        refreshLogBtnStyle();
    }


    /**
     * Only the button's look changes. findPassword still does its own checks, so a tap with empty
     * fields shows a toast rather than being blocked.
     */
    private void refreshLogBtnStyle() {
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if(!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(code)) {
            btn_find.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
        }else{
            btn_find.setBackgroundResource(R.drawable.shape_round_rec_red);
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_getCode)
    void getCode(){
        String phonenum = et_phoneNumber.getText().toString().trim();
        // The phone number is checked only by StringUtils.checkPhoneNumberLen before any request
        // is made.
        if(!StringUtils.checkPhoneNumberLen(phonenum)){
            toast("请输入正确的手机号码");
            return;
        }

        showDefaultDialog("验证码获取中……");
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("mobile",phonenum);
        // The countdown starts when the request is sent, before any reply. A failed request
        // therefore still locks the button until the countdown runs out.
        timerStart();
        findPasswordPresenter.upLoadCode(map);
    }

    /**
     * 找回密码
     */
    @OnClick(R.id.btn_find)
    public void findPassword() {
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        String password1 = et_password.getText().toString().trim();
        String verifyCode = et_code.getText().toString().trim();

        // Empty fields are reported one at a time, in the order account, new password, code.
        if(CheckUtils.isEmptyStr(phoneNumber)) {
            toast("账号不能为空");
            return;
        }

        if(CheckUtils.isEmptyStr(password1)) {
            toast("新密码不能为空");
            return;
        }

        if(CheckUtils.isEmptyStr(verifyCode)) {
            toast("验证码不能为空");
            return;
        }
        showDefaultDialog("重置密码中……");
        String phone = et_phoneNumber.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        HashMap<String,Object> map = ParamsUtils.obtainParamsMap();
        map.put("mobile",phone);
        map.put("newPassword",pwd);
        map.put("mobileCode",code);
        findPasswordPresenter.findPassword(map);
    }

    @Override
    public void codeVerificationSuccess() {

    }

    @Override
    public void codeVerificationError(String message) {

    }

    @Override
    public void hasBeenRegistered() {
        dismissDefaultDialog();
        //验证手机号可以获取验证码
        getVerificationCode();
        timerStart();
    }

    @Override
    public void notRegistered(String msg) {
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    public void codeSubmitted() {
        dismissDefaultDialog();
        toast("获取验证码成功!");
        // Locks the number once a code is sent, so the reset goes through for the same number the
        // code was sent to.
        et_phoneNumber.setEnabled(false);
    }

    @Override
    public void codeFailure(String errMsg) {
        dismissDefaultDialog();
        toast(errMsg);
    }

    @Override
    public void findSuccess() {
        dismissDefaultDialog();
        toast("重置密码成功，请重新登录!");
        finish();
    }

    @Override
    public void findFailed(String errMsg) {
        dismissDefaultDialog();
        toast(errMsg);
    }

    /**
     * Runs on the main thread, so the timer's background ticks can update btn_getCode. msg.arg1
     * carries the remaining seconds.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    int time = msg.arg1;
                    // With waitingTime at 60, the first tick shows 获取验证码60 at once and each second
                    // shows one less. The tick that carries 0 comes 60 seconds later; it
                    // re-enables the button, restores its label and cancels the timer.
                    if (time <= 0) {
                        btn_getCode.setClickable(true);
                        btn_getCode.setText("获取验证码");
                        timer.cancel();
                    } else {
                        btn_getCode.setText("获取验证码" + time);
                    }

                    break;
            }
        }

    };

    private void timerStart() {
        btn_getCode.setClickable(false);
        waitingTime = 60;
        timer = new Timer();
        // A delay of 0 makes the first tick immediate, and the period of 1000 ms gives one tick
        // per second.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Posts the current value first and then decrements it, so the button shows 60
                // down to 1 before 0 ends the countdown.
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and drops any already queued, so no message reaches the views after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        showDefaultDialog("验证码获取中……");
        String phone = et_phoneNumber.getText().toString().trim();
        // This request sends the phone number as number plus a random value from
        // RegisterActivity.getRandomNum. It differs from getCode, which sends it as mobile.
        random = RegisterActivity.getRandomNum();
        HashMap<String,Object> map = ParamsUtils.obtainParamsMap();
        map.put("number",phone);
        map.put("random",random);
        findPasswordPresenter.upLoadCode(map);
    }
}
