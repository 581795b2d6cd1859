/*
 * Shows the user agreement by loading a bundled HTML file from the app's assets into a WebView.
 * The on-screen back control and the hardware back key both go through backEvent, which destroys
 * the WebView before finishing the activity.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;

/*******************************************************************************
 * @description 用户协议页面
 ******************************************************************************/
public class UserAgreementActivity extends BaseActivity {

    /**
     * Left non-private so the binding class in this package can assign it.
     */
    @BindView(R.id.web_agreement)
    WebView agreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // Must follow setContentView, since binding looks up the inflated views and throws if they
        // are absent.
        ButterKnife.bind(this);
        initStatuesBar();
        agreementWebView.loadUrl("file:///android_asset/useragreement/useragreement.html");
    }

    @OnClick(R.id.agreement_back)
    public void onClick() {
        backEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only backEvent runs and the default back
        // handling does not also fire.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backEvent(){
        if(null != agreementWebView){
            // The WebView is destroyed before finish. The null check covers a call made when the
            // field is not set.
            agreementWebView.destroy();
        }
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
