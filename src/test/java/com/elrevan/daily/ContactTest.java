package com.elrevan.daily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 35: the 联系我们 tab shows the contact page from the server, then its cache. */
public class ContactTest extends AppTest {

    @Test
    public void contactPageFromServerThenCache() {
        home();
        assertTrue(phone.until(() -> page().contains("感谢您对本客户端的关注与支持"), 10000));

        // the server gone, the next start shows the page it cached
        stopServer();
        home(phone.relaunch());
        assertTrue(phone.until(() -> page().contains("感谢您对本客户端的关注与支持"), 10000));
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
