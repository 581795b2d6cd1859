/*
 * Each test drives the app through user-level steps from AppTest (home, openRow, tap, phone.until)
 * and checks the outcome two ways: Robolectric shadows of views, web views and toasts, and the
 * requests the test server recorded, read by URL through server.lastRequest. Since lastRequest
 * returns the latest request for a URL, a parameter check has to come after the action that sent
 * it and before anything sends another. The helpers at the end finish the screen they opened and
 * run the looper for 300 ms, so the next step starts again from the screen below.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.PicDetailActivity;
import com.elrevan.daily.ui.activity.PicNoContentActivity;
import com.elrevan.daily.ui.activity.WebViewActivity;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.ui.activity.TopicDetailListActivity;
import com.elrevan.daily.ui.activity.TopicListNewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.ui.activity.MyUserAgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import standin.Request;

/** Articles, reached from the home list as a user reaches them. */
public class ArticleTest extends AppTest {

    /** Settings opens the user agreement and the privacy policy. */
    @Test
    public void agreementPagesOpen() throws IOException {
        // Both pages open from the same settings screen: assertPage finishes the agreement page,
        // so the second tap lands on settings again.
        mine();
        tap(R.id.rl_settings);
        tap(R.id.userAgreement);
        assertPage("useragreement.html", "用户服务协议");
        tap(R.id.userPrivate);
        assertPage("privacy.html", "隐私政策");
    }

    /**
     * A text article shows its title, time, author and body, in the set font size; reading
     * is reported; the no-image setting holds pictures back.
     */
    @Test
    public void textArticleShowsItsBody() {
        // The font size is set before home opens, so the detail page's generated HTML carries it
        // as font-size:26px.
        SettingManager.setFontSize(RuntimeEnvironment.getApplication(), 26);
        home();
        Activity detail = openRow("【置顶】强军兴军新征程 练兵备战正当时");
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(phone.until(() -> Phone.texts().contains("作者：孙磊"), 5000));
        assertTrue(Phone.texts().contains("【置顶】强军兴军新征程 练兵备战正当时"));
        // The read report goes to SAVE_EVENT with the content id and event type read.
        assertEquals("rec0001", server.lastRequest(NetUrls.SAVE_EVENT).str("content_id"));
        assertEquals("read", server.lastRequest(NetUrls.SAVE_EVENT).str("event_type"));
        // The body is loaded as an HTML string with a base URL rather than fetched, so the test
        // reads that string: the relative index.css link resolves against the base URL.
        String page = shadowOf((WebView) detail.findViewById(R.id.detailWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("href=\"index.css\""));
        assertTrue(page.contains("font-size:26px"));
        assertTrue(page.contains("近日，记者走进训练一线"));
        // Closing the detail returns to the list, which the channel switch below needs.
        detail.finish();
        phone.run(300);

        // without Wi-Fi, the no-image setting leaves body pictures to a tap
        SettingManager.setImageMode(true, RuntimeEnvironment.getApplication());
        // The QR-code article is listed under this channel, not on the first home list.
        channel("要闻");
        Activity pictures = openRow("扫码阅读：军营开放日专题报道");
        WebView body = pictures.findViewById(R.id.detailWebView);
        assertTrue(phone.until(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("data-src=\"http://appimg.news.example/img/qr0001_body1"));
    }

    /** The router opens each kind of content in its screen, and a detail that fails to load says so. */
    @Test
    public void eachKindOpensItsScreen() {
        // Each row is a different content kind; assertOpens checks the screen and the detail
        // request, then closes it, so every call starts from the list.
        home();
        assertOpens("火箭军某旅扎实推进主题教育", NewsDetailActivity.class, NetUrls.CONTENT_DETAIL_URL, "rec0041");
        assertOpens("某特战旅组织专业技术骨干集训", NewsDetailActivity.class, NetUrls.CONTENT_DETAIL_URL, "rec0025");
        assertOpens("某综合训练队组织战术想定作业", PicDetailActivity.class, NetUrls.CONTENT_DETAIL_URL, "rec0039");
        assertOpens("边防某连举办军营开放日活动", TopicListNewActivity.class, NetUrls.TOPIC_LIST_URL, "rec0037");
        assertOpens("你最喜爱的军营开放日活动项目是哪个？", NewsDetailActivity.class, NetUrls.GET_TOPIC_VOTE_DETAIL, "rec0038");
        // For a newspaper article the id is part of the URL, so the request is looked up by the
        // full URL and the id is checked again as a parameter.
        assertOpens("报纸版面文章：某部扎实开展练兵备战工作", NewsDetailActivity.class, NetUrls.GET_NEWSPAPER_DETAIL + "300101", "300101");

        // With the server stopped the detail request fails, and the page shows the load-failure
        // toast.
        stopServer();
        openRow("某特战旅组织远海实战化训练");
        assertTrue(phone.until(() -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * A picture set swipes and saves a picture to the gallery; a body picture opens full
     * screen; a long press on a QR code in the body opens its address.
     */
    @Test
    public void picturesAndQrCodes() throws Exception {
        home();
        Activity pictures = openRow("海军航空大学举行年度军事训练考核");
        assertTrue(pictures instanceof PicDetailActivity);
        // The total count shows once the picture set has loaded; this set has five pictures.
        assertTrue(phone.until(() -> "/5".equals(text(pictures, R.id.tv_total_position)), 5000));
        ((ViewPager) pictures.findViewById(R.id.picViewPager)).setCurrentItem(2);
        phone.run(300);
        assertEquals("3", text(pictures, R.id.tv_current_position));
        tap(R.id.picDetailDown);
        assertTrue(phone.until(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A saved picture is named by the MD5 of its address plus .jpg; pic3 is the picture at
        // item 2.
        String saved = StringUtils.getMD5Str("http://appimg.news.example/img/rec0029_pic3_1080x720.png") + ".jpg";
        assertTrue(new File(FileCache.getSystemCameraDirectory(), saved).length() > 0);
        pictures.finish();
        phone.run(300);

        channel("要闻");

        Activity article = openRow("扫码阅读：军营开放日专题报道");
        WebView body = article.findViewById(R.id.detailWebView);
        assertTrue(phone.until(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 5000));
        // the page's script hands a tapped picture to the app
        Object pageImages = shadowOf(body).getJavascriptInterface("imagelistner");
        Method openImage = pageImages.getClass().getMethod("openImage", String.class);
        // This lets the reflective call through even when the interface's class is not public.
        openImage.setAccessible(true);
        openImage.invoke(pageImages, "http://appimg.news.example/img/qr0001_body2_800x1067.png");
        Activity full = phone.run(500);
        assertTrue(full instanceof PicNoContentActivity);
        // The tapped picture is the second of the body's three, hence 2 / 3.
        assertTrue(phone.until(() -> "2 / 3".equals(text(full, R.id.pictureCount)), 5000));
        full.finish();
        phone.run(300);

        // A long press on a web view acts on its hit-test result, so this sets an image under the
        // finger.
        shadowOf(body).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://appimg.news.example/qr/rec0011.png"));
        assertTrue(Phone.longPress(body));
        assertTrue(phone.until(() -> phone.top() instanceof WebViewActivity, 5000));
        assertEquals("http://appapi.news.example/h5/rec0011.html", phone.top().getIntent().getStringExtra("url"));
    }

    /** A topic shows its header and modules; a vote is cast and its counts show; "all" pages the module. */
    @Test
    public void topicAndVote() {
        loggedIn();
        tap(R.id.rv_bottom);
        homeTab();
        Activity topic = openRow("边防某连举办军营开放日活动");
        assertTrue(phone.until(() -> Phone.texts().contains("开放日"), 5000));
        assertTrue(Phone.texts().contains("某特战旅扎实推进主题教育"));
        topic.finish();
        phone.run(300);

        Activity vote = openRow("你最喜爱的军营开放日活动项目是哪个？");
        assertTrue(phone.until(() -> Phone.viewWithText("装备静态展示") != null, 5000));
        Phone.tap(Phone.viewWithText("装备静态展示"));
        assertTrue(phone.until(() -> Phone.texts().contains("38%"), 5000));
        // The vote event's content id is the vote id and the option id joined by an underscore:
        // rec0038 and 381 give rec0038_381.
        assertEquals("rec0038_381", server.lastRequest(NetUrls.SAVE_EVENT).str("content_id"));
        Phone.tap(Phone.viewWithText("战术动作演示"));
        // The refusal toast comes straight from the tap, so no wait is needed.
        assertEquals("您已经投过票了", ShadowToast.getTextOfLatestToast());

        tap(R.id.tv_topic_middle_all);
        Activity all = phone.run(500);
        assertTrue(all instanceof TopicDetailListActivity);
        XRecyclerView list = all.findViewById(R.id.recycleView);
        // The first page holds at least 20 items, so scrolling to the footer asks for the second.
        assertTrue(phone.until(() -> list.getAdapter().getItemCount() >= 20, 5000));
        // the user scrolls to the bottom of the list, past the refresh header to the footer
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        assertTrue(phone.until(() -> "2".equals(server.lastRequest(NetUrls.TOPIC_CONTENT_LIST_PAGE2).str("current")), 5000));
        phone.run(500);
        // The page request names the module whose all button was tapped.
        assertEquals("3801", server.lastRequest(NetUrls.TOPIC_CONTENT_LIST_PAGE2).str("moduleId"));
    }

    /**
     * Liking needs a login; the article page likes and unlikes, and after a restart it
     * shows the like the server kept.
     */
    @Test
    public void likeAndUnlike() {
        home();
        String title = "某特战旅组织专业技术骨干集训";
        openRow(title);
        tap(R.id.articlePraise);
        // Without a login the tap gives only a toast and no request.
        assertEquals("请登录后点赞", ShadowToast.getTextOfLatestToast());
        phone.top().finish();

        Activity home = mine(null);
        openLogin(home);
        logIn(SEED_PHONE, SEED_PASSWORD);
        // Home on top again means the login screen closed after a successful login.
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        homeTab();
        Activity article = openRow(title);
        // the like shows once the article's like status has come
        assertTrue(phone.until(() -> ReflectionHelpers.getField(article, "mStatuesParseBean") != null, 5000));
        tap(R.id.articlePraise);
        assertTrue(phone.until(() -> liked(article), 5000));
        assertEquals("rec0025", server.lastRequest(NetUrls.APPROVE_ARTICLES).str("contentId"));

        // After the restart the like state comes from the server's answer, not from the earlier
        // activity.
        mine(phone.relaunch());
        homeTab();
        Activity again = openRow(title);
        assertTrue(phone.until(() -> liked(again), 5000));
        tap(R.id.articlePraise);
        assertTrue(phone.until(() -> !liked(again), 5000));
        assertEquals("rec0025", server.lastRequest(NetUrls.CANCEL_APPROVE_ARTICLE).str("contentId"));
    }

    /** Report opens the report page. */
    @Test
    public void reportOpensTheReportPage() {
        home();
        openRow("【置顶】强军兴军新征程 练兵备战正当时");
        tap(R.id.iv_report);
        Activity report = phone.top();
        assertTrue(report instanceof MyUserAgreementActivity);
        assertEquals("http://report.example/index.html",
                shadowOf((WebView) report.findViewById(R.id.web_agreement)).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ steps

    private static boolean liked(Activity article) {
        ImageView praise = article.findViewById(R.id.articlePraise);
        // The like icon is told apart by the resource id its drawable was created from; this works
        // only when the icon is set from a resource.
        return shadowOf(praise.getDrawable()).getCreatedFromResId() == R.drawable.img_detail_approved;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a row, checks the screen class and the detail request, then closes the screen.
     */
    private void assertOpens(String title, Class<? extends Activity> screen, String url, String id) {
        Activity top = openRow(title);
        assertEquals(screen, top.getClass());
        // The detail request can go out after the screen opens, so the test waits for it.
        assertTrue(phone.until(() -> server.lastRequest(url) != null, 5000));
        Request request = server.lastRequest(url);
        // Content kinds name the id as contentId or as id, so either is accepted; the request's
        // text is the failure message.
        assertTrue(request.toString(), request.str("contentId").equals(id) || request.str("id").equals(id));
        top.finish();
        phone.run(300);
    }

    /** The agreement screen is open on top, its web view shows the packaged page, and the page has the title. */
    private void assertPage(String page, String title) throws IOException {
        Activity top = phone.top();
        assertTrue(top instanceof MyUserAgreementActivity);
        // The page is loaded from the app's packaged assets, not from the network.
        assertEquals("file:///android_asset/useragreement/" + page, shadowOf((WebView) top.findViewById(R.id.web_agreement)).getLastLoadedUrl());
        // The same asset is read directly to check that it is the page with this title;
        // try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("useragreement/" + page)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        top.finish();
        phone.run(300);
    }
}
