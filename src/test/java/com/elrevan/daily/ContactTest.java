package com.elrevan.daily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.utils.FileCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 联系我们 tab shows its readable bar title and the contact page from the server, then its cache. */
public class ContactTest extends AppTest {

    @Test
    public void contactPageFromServerThenCache() {
        home();
        assertTrue(phone.until(() -> page().contains("感谢您对本客户端的关注与支持"), 10000));

        // the skin fetched, the server gone: the next start shows the page it cached
        assertTrue(phone.until(() -> new File(FileCache.getLocalSkinPath() + "nav_bg.png").exists(), 10000));
        stopServer();
        home(phone.relaunch());
        assertTrue(phone.until(() -> page().contains("感谢您对本客户端的关注与支持"), 10000));

        // the bar's title reads on the bar (the skin the first start fetched)
        TextView title = (TextView) Phone.view(R.id.tv_bar_title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        int bar = Phone.screenshot().getPixel(at[0] - 8, at[1] + title.getHeight() / 2);
        assertTrue(Math.abs(Color.luminance(bar) - Color.luminance(title.getCurrentTextColor())) > 0.3f);
    }

    /** A fresh install on a phone with no network shows the page that comes with the app. */
    @Test
    public void bundledPageWithoutNetwork() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        stopServer();
        home();
        assertTrue(phone.until(() -> page().contains("欢迎联系我们"), 10000));
    }

    private void home(android.app.Activity welcome) {
        skip(welcome);
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(3).performClick();
        phone.run(500);
    }

    @Override
    protected void home() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        home(phone.launch());
    }

    /** What the contact page's web view was given to show. */
    private static String page() {
        WebView web = (WebView) Phone.view(R.id.contact_us_notice);
        if (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null) {
            return "";
        }
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
