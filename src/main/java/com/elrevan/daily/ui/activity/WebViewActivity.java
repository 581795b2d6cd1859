/*
 * Opens an address from the "url" extra in a WebView, with the page title on the top bar and a
 * progress bar while pages load. onCreate sets up the WebView first and then checks the address
 * with isWebUrl: http and https load here, while any other non-empty address goes to openOutside
 * and the screen closes. The same check inside shouldOverrideUrlLoading sends links clicked in the
 * page either to the WebView or out to the system. The WebView follows the activity through
 * onPause, onResume and onDestroy, and the back key walks back through its history first.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;

/**
 * Opens the web address given in the "url" extra (for example one read from a QR code) in a
 * WebView, with the page title on top and a back key that steps back through the page history.
 * Only http and https addresses load here; other links are handed to the system.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitle;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);
        initStatuesBar();

        mWebView = findViewById(R.id.news_webview);
        mProgressBar = findViewById(R.id.progressBar);
        mTitle = findViewById(R.id.tv_bar_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();

        String url = getIntent().getStringExtra("url");
        if (isWebUrl(url)) {
            mWebView.loadUrl(url);
        } else {
            if (!TextUtils.isEmpty(url)) {
                openOutside(url);
            } else {
                toast("链接地址为空");
            }
            // Finishes whether or not another app took the link, since this screen has nothing to
            // show.
            finish();
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // file: addresses are turned away here as well as by isWebUrl, so the pages cannot read
        // local files.
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is on, but the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load http and https links itself; true tells it
                // that openOutside has taken the link and it should not load it.
                String url = request.getUrl().toString();
                if (isWebUrl(url)) {
                    return false;
                }
                openOutside(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is driven by both clients: page start shows it, page finish or progress
                // 100 hides it.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title leaves the previous title in place.
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Lets another app handle a link that is not a web page; if none can, says so.
     */
    private void openOutside(String url) {
        // startActivity throws when no app can handle the address, for example an unknown scheme;
        // the catch turns that into a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            toast("无法打开该链接");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history left, the key falls through to the default handling, which closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView while the screen is hidden; onResume below starts it again.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Stops loading and detaches the chrome client before destroy, so late progress or
            // title callbacks no longer touch the views.
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
