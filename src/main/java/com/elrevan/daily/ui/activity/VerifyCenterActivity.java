/*
 * Verifies the user by SMS code and then closes their account. Tapping the send button starts a
 * 60-second countdown and asks LoginViewModel for a code for the stored original mobile.
 * Submitting sends that number and the typed code to checkMobileCode. Two LiveData observers chain
 * the results: a successful code check (code 0) triggers DeleteAccountViewModel.closeAccount, and
 * a successful close clears local user data and returns to HomeActivity. The countdown runs on a
 * Timer thread and reaches the views only through mHandler, and onDestroy stops both.
 */
package com.elrevan.daily.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.account.vm.DeleteAccountViewModel;
import com.elrevan.daily.business.login.vm.LoginViewModel;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.PreferenceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description: 验证中心
 */

public class VerifyCenterActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_send_verification_code)
    TextView tv_send_verification_code;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;


    private LoginViewModel loginViewModel;//登录ViewModel
    private DeleteAccountViewModel deleteAccountViewModel;//删除账户ViewModel

    /**
     * Shown on screen only; the code request and the code check both use originMobile instead.
     */
    private String mobile;//手机号
    /**
     * Read from preferences and empty when nothing is stored; this is the number every code
     * request and check is sent for.
     */
    private String originMobile;//原始手机号

    //倒计时
    private Timer timer;
    /**
     * Seconds left in the countdown; timerStart resets it to 60 and the timer thread lowers it by
     * one on each tick.
     */
    private int waitingTime = 60;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    //处理倒计时事件
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // Only what 1 is handled; it carries the seconds left in arg1 and is posted by
            // timerStart once a second.
            if (msg.what == 1) {
                // At 0 the button is restored and the timer stopped. For example, a tap posts 60,
                // 59, … in turn, and the 0 arrives about 60 s later and ends the countdown.
                if (msg.arg1 <= 0) {
                    tv_send_verification_code.setClickable(true);
                    tv_send_verification_code.setText("获取验证码");
                    tv_send_verification_code.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_de2910_r3);
                    tv_send_verification_code.setTextColor(getResources().getColor(R.color.color_de2910));
                    timer.cancel();
                } else {
                    // While counting, the button stays unclickable and shows the remaining
                    // seconds, such as 重新获取45S.
                    tv_send_verification_code.setClickable(false);
                    tv_send_verification_code.setText("重新获取" + msg.arg1 + "S");
                    tv_send_verification_code.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_4dde2910_r3);
                    tv_send_verification_code.setTextColor(getResources().getColor(R.color.color_4d2910));
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_center);

        ButterKnife.bind(this);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        deleteAccountViewModel = ViewModelProviders.of(this).get(DeleteAccountViewModel.class);

        initStatuesBar();

        tv_bar_title.setText("验证中心");

        // Intent data must be read before initView, which displays mobile.
        getIntentData();
        initView();

        observeCallBack();

    }

    /**
     * 监听账户远程请求回调
     */
    private void observeCallBack() {
        //验证码校验成功后注销账户
        loginViewModel.codeVerifyResult.observe(this, new Observer<BaseWrapperBean>() {
            @Override
            public void onChanged(BaseWrapperBean bean) {
                // Only code 0 counts as success; a null or any other result leaves the screen as
                // it is, so the user can submit again.
                if (bean != null && bean.getCode() == 0) {
                    Log.i(VerifyCenterActivity.class.getSimpleName(), "校验验证码成功");
                    deleteAccountViewModel.closeAccount();
                }

            }
        });

        deleteAccountViewModel.closeAccountResult.observe(this, new Observer<BaseWrapperBean>() {
            @Override
            public void onChanged(BaseWrapperBean baseWrapperBean) {
                //如果监听到注销账号成功
                if (baseWrapperBean != null && baseWrapperBean.getCode() == 0) {
                    // Local cleanup happens only after the close succeeds: user info, the
                    // collect.db database and the QQ authorization are removed before leaving.
                    UserInfoUtils.clearUserInfo();

                    //删除本地收藏数据库
                    deleteDatabase("collect.db");

                    //清除QQ本地授权信息
                    Platform weQQ = ShareSDK.getPlatform(QQ.NAME);

                    // QQ authorization is removed only if it is still valid.
                    if (weQQ.isAuthValid()) {
                        weQQ.removeAccount(true);
                    }

                    toast("注销成功！");
                    Intent intent = new Intent(VerifyCenterActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();


                }
            }
        });

    }

    /**
     * 获取上个界面传递来的值
     */
    private void getIntentData() {

        mobile = getIntent().getStringExtra("mobile");
        originMobile = PreferenceUtils.getStringPreference("my_user_origin_mobile", "", getApplicationContext());
    }

    /**
     * init view
     */
    private void initView() {

        tv_phone.setText(mobile);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_send_verification_code)
    void sendVerificationCode() {
        // The countdown starts before the request, so the button is disabled at once even if the
        // request is slow or fails.
        timerStart();
        getVerificationCode();

    }

    //获取验证码，从远程请求数据
    private void getVerificationCode() {
        loginViewModel.getMobileCode(originMobile);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.back)
    public void settingBack() {
        finish();
    }

    /**
     * 提交验证
     */
    @OnClick(R.id.tv_verify)
    void onSubmit() {
        String code = et_verification_code.getText().toString().trim();
        // The code is checked after trimming, so surrounding spaces never reach the request; an
        // empty entry gets a toast and no request is sent.
        if (CheckUtils.isEmptyStr(code)) {
            toast("请输入正确验证码");
            return;
        }
        loginViewModel.checkMobileCode(originMobile, code);

    }

    /**
     * 验证码计时
     */
    private void timerStart() {
        // The button is disabled here as well as by the first tick, which covers the moment before
        // the handler runs.
        tv_send_verification_code.setClickable(false);
        waitingTime = 60;
        // Each start creates a new Timer; the previous one was cancelled when its count reached 0.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                android.os.Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Post-decrement sends the current value, so the first tick (delay 0) shows 60 and
                // later ticks count down by one every 1000 ms.
                msg.arg1 = waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // The timer is null if the send button was never tapped.
        if (timer != null) {
            timer.cancel();
        }
        // Drops ticks already queued, so handleMessage does not touch the views after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
