package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrevan.daily.ui.activity.BindPhoneActivity;
import com.elrevan.daily.ui.activity.MyUserAgreementActivity;
import com.elrevan.daily.ui.activity.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Articles (jobs 8, 11, 12, 17, 21, 41), reached from the home list as a user reaches them. */
public class ArticleTest extends AppTest {

    private static final String AGREEMENT = "file:///android_asset/useragreement/useragreement.html";
    private static final String PRIVACY = "file:///android_asset/useragreement/privacy.html";

    /** Job 41: Settings and the Register, BindPhone and DeleteAccount links open the agreement pages. */
    @Test
    public void agreementPagesOpen() throws IOException {
        Activity home = loggedIn();
        tap(R.id.rl_settings);
        tap(R.id.userAgreement);
        assertPage(MyUserAgreementActivity.class, AGREEMENT, "用户服务协议");
        tap(R.id.userPrivate);
        assertPage(MyUserAgreementActivity.class, PRIVACY, "隐私政策");
        phone.top().finish();
        phone.run(300);

        tap(R.id.rl_login);
        tap(R.id.rl_delete_account);
        link(R.id.tv_notice, 0);
        assertPage(MyUserAgreementActivity.class, "file:///android_asset/useragreement/closeaccount.html", "账号注销协议");
        while (phone.top() != home) {
            phone.top().finish();
            phone.run(300);
        }

        tap(R.id.rl_settings);
        tap(R.id.settingBtnExit);
        openLogin(home);
        tap(R.id.regist);
        link(R.id.agreement, 0);
        assertPage(MyUserAgreementActivity.class, AGREEMENT, "用户服务协议");
        link(R.id.agreement, 1);
        assertPage(MyUserAgreementActivity.class, PRIVACY, "隐私政策");
        phone.top().finish();
        phone.run(300);

        tap(R.id.WechatLoginLayout);
        assertTrue(phone.until(() -> phone.top() instanceof BindPhoneActivity, 5000));
        link(R.id.agreement, 0);
        assertPage(UserAgreementActivity.class, AGREEMENT, "用户服务协议");
    }

    // ------------------------------------------------------------------ steps

    /** A tap on the index-th link of a text. */
    private void link(int id, int index) {
        TextView text = (TextView) Phone.view(id);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[index].onClick(text);
        phone.run(300);
    }

    /** The page is open on top, its web view shows the address, and the packaged page has the title. */
    private void assertPage(Class<? extends Activity> screen, String url, String title) throws IOException {
        Activity top = phone.top();
        assertEquals(screen, top.getClass());
        assertEquals(url, shadowOf((WebView) top.findViewById(R.id.web_agreement)).getLastLoadedUrl());
        String asset = url.substring("file:///android_asset/".length());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        top.finish();
        phone.run(300);
    }
}
