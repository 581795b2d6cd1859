/*
 * Runs the verification-code and login requests for the login screens and passes their outcomes to
 * observers through four NoStickyLiveData fields. Each public method starts from
 * ParamsUtils.obtainParamsMap(), adds its own keys, sends the map through the LoginRepository
 * singleton, and on success posts the reply with setValue. LiveData allows setValue only on the
 * main thread. When a code request fails, the user sees a toast and nothing is posted. A failed
 * login also posts null to loginResult and may raise isShowBind. A successful login with a
 * non-empty access token first stores the token, and the user's mobile numbers when userInfo is
 * present, through UserInfoUtils, and only then posts the reply.
 */
package com.elrevan.daily.business.login.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.login.api.LoginRepository;
import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.business.login.interfac.LoginType;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends ViewModel {

    /**
     * Used by login() as the loginType when the caller's map has none. It starts as
     * account-and-password (3) and is public, so any holder of the view model can change it before
     * calling login().
     */
    public int mLoginType = LoginType.TYPE_NAME_PWD;

    /**
     * Receives the server reply after a verification code is requested; failures post nothing
     * here.
     */
    public NoStickyLiveData<BaseWrapperBean> codeSendResult;

    /**
     * Receives the server reply to a code check; failures post nothing here.
     */
    public NoStickyLiveData<BaseWrapperBean> codeVerifyResult;

    /**
     * Receives the login reply on success and null on failure, so observers must handle null.
     */
    public NoStickyLiveData<LoginResultBean> loginResult;

    /**
     * Set to true when a login failure reports the bind-phone condition; nothing in this class
     * sets it back to false.
     */
    public NoStickyLiveData<Boolean> isShowBind;

    /**
     * All four LiveData objects are created here, so the public fields are non-null as soon as the
     * view model exists.
     */
    public LoginViewModel() {
        codeSendResult = new NoStickyLiveData<>();
        codeVerifyResult = new NoStickyLiveData<>();
        loginResult = new NoStickyLiveData<>();
        isShowBind = new NoStickyLiveData<>();
    }

    /**
     * 获取验证码
     */
    public void getMobileCode(String mobile) {
        // The base map comes from ParamsUtils; only the mobile number is added to it.
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("mobile", mobile);

        LoginRepository.getInstance().getMobileCode(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                codeSendResult.setValue(response);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure shows the exception message as a toast only, so codeSendResult
                // observers never learn of it.
                ToastUtil.toast(MyApplication.getInstance(), e.getMessage());
            }
        });
    }

    /**
     * 验证码校验
     */
    public void checkMobileCode(String mobile, String mobileCode) {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);

        // Same pattern as getMobileCode: success goes to codeVerifyResult, failure becomes a toast
        // only.
        LoginRepository.getInstance().checkMobileCode(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                codeVerifyResult.setValue(response);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(MyApplication.getInstance(), e.getMessage());
            }
        });
    }

    /**
     * 登录
     */
    public void login(Map<String, Object> params) {
        // Only known keys are copied into a fresh base map, so other entries in the caller's map
        // are dropped. mobile is always copied; if it is absent, it is sent with a null value.
        HashMap<String, Object> loginParams = ParamsUtils.obtainParamsMap();

        loginParams.put("mobile", params.get("mobile"));
        if(params.containsKey("platformType")) {
            loginParams.put("platformType", params.get("platformType"));
        }
        if(params.containsKey("uid")) {
            loginParams.put("uid", params.get("uid"));
        }
        if(params.containsKey("mobileCode")) {
            loginParams.put("mobileCode", params.get("mobileCode"));
        }
        if(params.containsKey("password")) {
            loginParams.put("password", params.get("password"));
        }

        //登录类型 --- 1:手机号+验证码 2:三方登录 3:手机号+密码  未传入时使用 mLoginType
        if(params.containsKey("loginType")) {
            // The caller's value wins. For example, passing loginType 1 together with a mobileCode
            // overrides mLoginType for this call only.
            loginParams.put("loginType", params.get("loginType"));
        } else {
            loginParams.put("loginType", mLoginType);
        }

        LoginRepository.getInstance().login(loginParams, new OkHttpUtils.ResultCallback<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean response) {
                // The token and user attributes are stored only when access_token is non-empty.
                // The reply is posted either way, so an observer may receive a bean without a
                // token.
                if (!CheckUtils.isEmptyStr(response.getAccess_token())) {
                    UserInfoUtils.setToken(response.getAccess_token());
                    UserInfoUtils.saveUserToken(response.getAccess_token());

                    // If userInfo is absent, the two stored mobile attributes are left as they
                    // were.
                    if(response.getUserInfo() != null) {
                        UserInfoUtils.saveUserAttribute("my_user_mobile", response.getUserInfo().getMobile());
                        UserInfoUtils.saveUserAttribute("my_user_origin_mobile", response.getUserInfo().getOriginMobile());
                    }
                }
                // Posted after storage, so observers that read UserInfoUtils already see the new
                // token.
                loginResult.setValue(response);
            }

            @Override
            public void onFailure(Exception e) {
                // A message containing the marker 60001 or the text "phone number not bound"
                // triggers a toast asking the user to bind a phone and raises isShowBind. Any
                // other failure shows its own message.
                if(e.getMessage().contains("60001") || e.getMessage().contains("未绑定手机号")) {
                    ToastUtil.toast(MyApplication.getInstance(), "请绑定手机号");
                    isShowBind.setValue(true);
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), e.getMessage());
                }
                // Posted in both failure branches, so loginResult observers hear of every failed
                // login as a null value.
                loginResult.setValue(null);
            }
        });
    }
}
