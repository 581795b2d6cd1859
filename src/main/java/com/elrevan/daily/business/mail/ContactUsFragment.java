/*
 * Shows the contact-us page in a WebView under a title bar, and opens the leave-message screens
 * only for logged-in users. The page HTML comes from the first available source. That is the
 * HtmlCacheManager cache if it is non-empty. Otherwise, when offline, it is the bundled
 * ContactUs.html asset. Otherwise it is a news-detail request through NewsDetailPresenterImpl,
 * whose reply arrives in showNewsDetailContent, where it is wrapped in a page, cached and
 * displayed. onCreateView binds the views, applies the stored skin colour and the back-button
 * argument, then runs initView, initData and initListener in that order, so the WebView is
 * configured before any page is loaded into it. Login state is reread from preferences in every
 * onResume and gates both click handlers.
 */
package com.elrevan.daily.business.mail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.mail.utils.HtmlCacheManager;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.mvp.presenter.NewsDetailPresenter;
import com.elrevan.daily.mvp.presenter.impl.NewsDetailPresenterImpl;
import com.elrevan.daily.mvp.view.DetailRecommendView;
import com.elrevan.daily.mvp.view.NewsDetailView;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.HtmlUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ToastUtil;
import com.elrevan.daily.utils.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view; the only reply that changes the screen is the one delivered to
 * showNewsDetailContent.
 */
public class ContactUsFragment extends BaseFragment implements NewsDetailView, DetailRecommendView {

    @BindView(R.id.view_status_bar_place_holder)
    View mStatuesBarLayout;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_dot)
    ImageView iv_dot;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;

    /**
     * Login flag read from preferences in onResume; it stays false until the first onResume.
     */
    private boolean isLogined;

    private NewsDetailPresenter newsDetailPresenter;
    @BindView(R.id.contact_us_notice)
    WebView mWebView;
    /**
     * Image-mode setting; showNewsDetailContent uses it only when connected but not on Wi-Fi.
     */
    private boolean loadImage;

    /**
     * Font size setting passed to HtmlUtils when the page body is built.
     */
    private int mTextSize;
    private NewsItem _detailItem;

    /**
     * Created in onCreateView; initData creates another only if this is still null.
     */
    private HtmlCacheManager cacheManager;
    private boolean isFirstLoad = true;

    /**
     * hasBack is stored in the fragment arguments, so it survives re-creation of the fragment.
     * isPrepared is set directly through setPrepared and is not part of the arguments.
     */
    public static ContactUsFragment getInstance (boolean isPrepared, boolean hasBack) {
        ContactUsFragment contactUsFragment = new ContactUsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasBack", hasBack);
        contactUsFragment.setArguments(bundle);
        contactUsFragment.setPrepared(isPrepared);

        return contactUsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail, container, false);
        ButterKnife.bind(this, view);
        ViewUtils.intStatueBar(mStatuesBarLayout, getContext());

        // A stored skin config sets both title colours from its navigation colour; with no config
        // or an unreadable colour the fixed colour is used.
        String skinStr = PreferenceUtils.getStringPreference("skin_config", "", MyApplication.getInstance());
        AppStyleConfigBean styleConfigBean = null;
        if(!CheckUtils.isEmptyStr(skinStr)) {
            styleConfigBean = GsonUtil.gson().fromJson(skinStr, AppStyleConfigBean.class);
        }
        if(styleConfigBean != null) {
            try {
                tvBarTitle.setTextColor(Color.parseColor(styleConfigBean.getNavigationColour()));
                tv_right.setTextColor(Color.parseColor(styleConfigBean.getNavigationColour()));
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException | NullPointerException e) {
                tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
                tv_right.setTextColor(getResources().getColor(R.color.color_3b4d63));
            }
        } else {
            tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
            tv_right.setTextColor(getResources().getColor(R.color.color_3b4d63));
        }

        tvBarTitle.setText("联系我们");
        tv_right.setVisibility(View.GONE);
        cacheManager = new HtmlCacheManager(getContext()); // 初始化缓存管理

        if (getArguments() != null) {
            // A missing key defaults to showing the back button. With no arguments at all, the
            // back view keeps the visibility set in its layout.
            boolean hasBack = getArguments().getBoolean("hasBack", true);
            back.setVisibility(hasBack ? View.VISIBLE : View.GONE);
        }

        initView(view);
        initData();
        initListener();
        return view;
    }

    /**
     * Reads the image and font settings once, so changes to them take effect only when the view is
     * built again.
     */
    private void initView(View view) {
        // 设置背景图片
        File file = new File(FileCache.getLocalSkinPath() + "nav_bg.png");
        // A skin image named nav_bg.png under the local skin path replaces the built-in header
        // background when that file exists.
        if (file.exists()) {
            iv_bg.setImageURI(Uri.fromFile(file));
        } else {
            iv_bg.setImageResource(R.drawable.img_home_top_bg);
        }

        loadImage = SettingManager.getImageMode(getContext());
        mTextSize = SettingManager.getFontSize(getContext());

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        setWebViewMode();
    }

    /**
     * 加载页面
     * 设置js支持 缓存机制
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewMode() {

        // This turns on hardware acceleration for the whole host activity window, not just for
        // this WebView.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js脚本
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        // The cache mode is fixed when the view is built. Online uses normal loading; offline
        // prefers any cached copy, even a stale one, before trying the network.
        if (NetCheckUtil.isNetConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 移除系统默认注入的不安全接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setAllowFileAccess(true);// 允许访问文件

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page show the toast; a failed image or script inside
                // the page stays silent.
                if (request.isForMainFrame()) {
                    // 主页面加载失败时提示
                    Toast.makeText(mContext, "暂无网络，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Cache first: a non-empty cached page is shown without any request, so a cached page keeps
     * being shown even when the device is online.
     */
    private void initData() {
        // 初始化缓存管理
        if (cacheManager == null) {
            cacheManager = new HtmlCacheManager(getContext());
        }
        String cachedHtml = cacheManager.getHtml();
        if (cachedHtml != null && !cachedHtml.isEmpty()) {
            // 如果缓存中有数据，直接加载
            loadHtmlToWebView(cachedHtml);
        } else {
            // 如果缓存为空，获取网络数据
            if (!NetCheckUtil.isNetConnected()) {
                // 没有网络，加载本地assets中的html文件
                loadLocalAssetsHtml();
            } else {
                // 有网络时，获取新闻详情
                fetchNewsFromApi();
            }
        }
    }

    // 从网络获取新闻详情
    private void fetchNewsFromApi() {
        // A new presenter is made on each fetch, with this fragment passed as both of its views.
        // Its reply comes back through showNewsDetailContent.
        newsDetailPresenter = new NewsDetailPresenterImpl(this, this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The content id is fixed, so this page always requests the same item.
        params.put("contentId", "sync2062358359486500864");
        newsDetailPresenter.loadNewsDetail(params);
    }

    // 加载本地assets中的html文件
    private void loadLocalAssetsHtml() {
        // 读取assets文件夹中的html文件
        String htmlContent = readAssetFile("ContactUs.html");
        // The asset body is wrapped in the same page shell and line-height style used for network
        // content. If reading fails, the WebView loads the asset by URL instead, without that
        // wrapper.
        if (htmlContent != null) {
            // 如果文件读取成功，包装适当的html结构
            String completeHtml = "<html><head><style>body{line-height:1.6;}</style></head><body>" + htmlContent + "</body></html>";
            loadHtmlToWebView(completeHtml);
        } else {
            // 如果文件读取失败，直接通过地址加载assets中的文件
            Log.e("!!!!!!!!!!!!!", "!!!!!!!!!!!!!!!!!!!!!!!!!!!shiwo");
            mWebView.loadUrl("file:///android_asset/ContactUs.html");
        }
    }

    // 读取assets文件夹中的文件
    private String readAssetFile(String fileName) {
        // Reads the asset in a single read into a buffer sized by available(), decodes it as
        // UTF-8, and returns null on any IOException so the caller can fall back to loading by
        // URL.
        try {
            InputStream inputStream = getContext().getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showFailureMsg(String failureInfo) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showDetailRecommend(ArrayList<RecommendBean> list) {

    }

    @Override
    public void showNewsDetailContent(NewsItem detailItem) {
        _detailItem = detailItem;
        // The page built here is also saved to the cache before display, so later visits show it
        // through initData with the image choice made at this moment.
        String content = detailItem.getContentTxt();
        String html;

        // The network decides the fourth argument to getReplaceContent: Wi-Fi passes false, any
        // other connection passes the loadImage setting, and offline passes true. For example, on
        // mobile data with the image-mode setting true, the argument is true.
        if (NetCheckUtil.isWifi()) {
            html = "<html><head><style>body{line-height:1.6;}</style></head><body>" +
                    HtmlUtils.getReplaceContent(getContext(), content, mTextSize, false);
            html += "</body></html>";
        } else if (NetCheckUtil.isNetConnected()) {
            html = "<html><head><style>body{line-height:1.6;}</style></head><body>" +
                    HtmlUtils.getReplaceContent(getContext(), content, mTextSize, loadImage);
            html += "</body></html>";
        } else {
            html = "<html><head><style>body{line-height:1.6;}</style></head><body>" +
                    HtmlUtils.getReplaceContent(getContext(), content, mTextSize, true);
            html += "</body></html>";
        }

        // 保存到缓存中
        cacheManager.saveHtml(html);

        // 加载HTML内容到WebView
        loadHtmlToWebView(html);
    }

    /**
     * Does nothing if mWebView was cleared by unbind or html is null. The asset base URL lets
     * relative links and images in the HTML resolve to bundled assets.
     */
    private void loadHtmlToWebView(String html) {
        // 调用WebView的loadDataWithBaseURL方法加载HTML内容
        if (mWebView != null && html != null) {
            String baseUrl = "file:///android_asset/";
            String mimeType = "text/html";
            String encoding = "UTF-8";

            // The final null is the history URL.
            mWebView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
        }
    }

    private void initListener() {
        // The dot follows EventModel.showDot while the view lifecycle lasts; only an explicit true
        // shows it, and null or false hide it.
        EventModel.getInstance().showDot.observe(getViewLifecycleOwner(), show -> iv_dot.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        // Applied right away from the current value, because the observer only runs once the view
        // lifecycle is started.
        iv_dot.setVisibility(Boolean.TRUE.equals(EventModel.getInstance().showDot.getValue()) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.fl_leave_msg)
    void onFlLeaveMsgClick() {
        // isLogined is the value read at the last onResume, so a login made during this visit is
        // seen only after the fragment resumes again.
        if(isLogined) {
            startActivity(new Intent(getActivity(), EditMailActivity.class));
        }else{
            ToastUtil.toast(getContext(), "请登录后留言！");
        }
    }

    @OnClick(R.id.tv_right)
    void onMyMsgClick() {
        if(isLogined) {
            startActivity(new Intent(getActivity(), MineLeaveMsgActivity.class));
        }else{
            ToastUtil.toast(getContext(), "请登录后操作！");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread each time the fragment resumes, so a login made elsewhere takes effect once the
        // user comes back.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getContext());
    }
}
