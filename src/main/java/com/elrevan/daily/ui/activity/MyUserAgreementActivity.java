/*
 * Shows a bundled agreement page or a given web page in a WebView, with the title in a top bar and
 * a progress bar while loading. onCreate sets up the views and the WebView's settings and clients,
 * and only then picks what to load. setFixedTitle and the hasFixedTitle flag decide whether titles
 * reported by the page may replace the bar's text. The back key steps back through the page
 * history before closing, and onDestroy stops and destroys the WebView.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;

/**
 * Shows one of the app's agreements, bundled as pages in the assets like UserAgreementActivity's,
 * chosen by the "type" extra: 0 the user service agreement, 1 the privacy policy, 2 the account
 * closing agreement. With a "url" extra it shows that web page instead (the report page), titled
 * by the "title" extra or, when that is empty, by the page itself.
 */
public class MyUserAgreementActivity extends BaseActivity {

    public static final int TYPE_USER_AGREEMENT = 0;
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_CLOSE_ACCOUNT = 2;

    /**
     * Base address of the bundled pages; each agreement appends its own file name.
     */
    private static final String ASSET_DIR = "file:///android_asset/useragreement/";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitle;
    /**
     * A title from the caller or the agreement's own; when set, page titles do not replace it.
     */
    private boolean hasFixedTitle;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_agreement);
        initStatuesBar();

        mWebView = findViewById(R.id.web_agreement);
        mProgressBar = findViewById(R.id.progressBar);
        mTitle = findViewById(R.id.tv_bar_title);
        findViewById(R.id.my_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });
        // Runs before any loadUrl call, so the settings and both clients already apply to the
        // first page.
        initWebView();

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            String title = getIntent().getStringExtra("title");
            // An empty title leaves hasFixedTitle false, so the page's own title then fills the
            // bar through onReceivedTitle.
            if (!TextUtils.isEmpty(title)) {
                setFixedTitle(title);
            }
            mWebView.loadUrl(url);
        } else {
            // A missing extra reads as 0; an unknown value such as 5 falls through to the default
            // branch, which shows the user service agreement.
            int type = getIntent().getIntExtra("type", TYPE_USER_AGREEMENT);
            switch (type) {
                case TYPE_PRIVACY:
                    setFixedTitle("隐私政策");
                    mWebView.loadUrl(ASSET_DIR + "privacy.html");
                    break;
                case TYPE_CLOSE_ACCOUNT:
                    setFixedTitle("账号注销协议");
                    mWebView.loadUrl(ASSET_DIR + "closeaccount.html");
                    break;
                case TYPE_USER_AGREEMENT:
                default:
                    setFixedTitle("用户服务协议");
                    mWebView.loadUrl(ASSET_DIR + "useragreement.html");
                    break;
            }
        }
    }

    private void setFixedTitle(String title) {
        hasFixedTitle = true;
        mTitle.setText(title);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links opened inside the page load in this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // For example, progress 60 shows the bar at 60, and 100 hides it until the next
                // load starts reporting again.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A fixed title wins over whatever title the page reports.
                if (!hasFixedTitle && !TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                backEvent();
            }
            // Back is consumed in both branches, so the default handling never runs a second time
            // after the history step or backEvent().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backEvent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Stops loading and detaches the chrome client before destroy, so late progress or
            // title callbacks no longer touch the views; nulling the field makes onKeyDown's null
            // check skip the WebView afterwards.
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
