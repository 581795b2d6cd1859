package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.ui.activity.FeedbackActivity;
import com.elrevan.daily.ui.activity.SettingActivity;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.widget.CusPushDialog;

import cn.jpush.android.api.JPushServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** Mine > 设置 and the feedback it leads to. */
public class SettingsTest extends AppTest {

    private static final String ARTICLE = "扫码阅读：军营开放日专题报道";
    private static final String BODY_PICTURE = "src=\"http://appimg.news.example/img/qr0001_body1";

    /**
     * The cache size shows and is cleared; font size and images on Wi-Fi only reach the
     * article; night mode dims and gray mode grays this screen and the ones behind it. The next
     * start reads the settings back; gray mode comes from the server's style config at each start.
     */
    @Test
    public void settingsChangeTheScreens() {
        home();
        double homeLight = brightness(shown());
        Activity settings = settings();
        TextView cacheSize = settings.findViewById(R.id.cache_size);
        // the news list the home screen cached counts
        assertTrue(phone.until(() -> cacheSize.getText().toString().endsWith("KB"), 5000));
        tap(R.id.rl_clean_cache);
        assertTrue(phone.until(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("0B", cacheSize.getText().toString());
        // measured again (as the screen does when it opens), the cache is empty
        assertEquals("0B", FileCache.getAutoCacheSize());

        tap(R.id.fontSizeLayout);
        tap(R.id.rb3);
        tap(R.id.tv_confirm);
        assertEquals("大", text(settings, R.id.fontSize));
        tap(R.id.wifiPicSwitch);

        double light = brightness(shown());
        tap(R.id.nightSwitch);
        assertTrue(brightness(shown()) < light * 0.8);
        assertTrue(colourful(shown()));
        tap(R.id.grayModeSwitch);
        assertFalse(colourful(shown()));
        settings.finish();
        phone.run(300);
        assertFalse(colourful(shown()));
        assertTrue(brightness(shown()) < homeLight * 0.8);

        homeTab();
        channel("要闻");
        String page = article(ARTICLE);
        assertTrue(page.contains("font-size:26px"));
        assertTrue(page.contains("data-" + BODY_PICTURE));
        phone.top().finish();
        phone.run(300);
        onWifi();
        assertFalse(article(ARTICLE).contains("data-" + BODY_PICTURE));

        // the next start reads them back, and takes gray mode from the server's style config
        restart(false);
        Activity again = settings();
        assertTrue(phone.until(() -> colourful(shown()), 5000));
        assertTrue(brightness(shown()) < light * 0.8);
        assertEquals("大", text(again, R.id.fontSize));
        assertSwitch(again, R.id.wifiPicSwitch, true);
        assertSwitch(again, R.id.nightSwitch, true);
        assertSwitch(again, R.id.grayModeSwitch, false);

        // the server's style config asks for gray mode: the next start shows gray screens
        server.grayMode(true);
        restart(true);
        assertFalse(colourful(shown()));
    }

    /**
     * Push off stops the push service, stays off over a restart, and on resumes it; with the
     * phone's notifications off, home asks once to allow them, and switching push on asks again
     * and leads to the system settings.
     */
    @Test
    public void pushSwitchStopsAndResumesPush() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        home();
        assertTrue(phone.until(() -> ShadowDialog.getLatestDialog() instanceof CusPushDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        tap(R.id.tv_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Activity settings = settings();
        assertTrue(pushed());
        tap(R.id.pushLayout);
        assertSwitch(settings, R.id.pushSwitch, false);
        assertFalse(pushed());

        // the next start does not ask again, and push stays off
        restart(false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CusPushDialog && ShadowDialog.getLatestDialog().isShowing());
        settings = settings();
        assertSwitch(settings, R.id.pushSwitch, false);
        assertFalse(pushed());
        tap(R.id.pushLayout);
        assertSwitch(settings, R.id.pushSwitch, true);
        assertTrue(pushed());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CusPushDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.tv_open);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, phone.leftFor.get(phone.leftFor.size() - 1).getAction());
    }

    /**
     * Feedback needs a login, made through the app's login page; empty text is refused;
     * sent feedback reaches the server and the screen closes.
     */
    @Test
    public void feedbackReachesTheServer() {
        Activity home = mine();
        tap(R.id.rl_settings);
        tap(R.id.feedbackLayout);
        Activity feedback = phone.top();
        assertTrue(feedback instanceof FeedbackActivity);
        type(R.id.feedbackContent, "夜间模式下文字还可以再亮一些");
        type(R.id.feedbackQQ, "13800138000");
        tap(R.id.feedbackOK);
        assertEquals("请登录后提交反馈意见", ShadowToast.getTextOfLatestToast());
        while (phone.top() != home) {
            phone.top().finish();
            phone.run(300);
        }

        openLogin(home);
        logIn(SEED_PHONE, SEED_PASSWORD);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        tap(R.id.rl_settings);
        tap(R.id.feedbackLayout);
        Activity again = phone.top();
        type(R.id.feedbackQQ, "13800138000");
        tap(R.id.feedbackOK);
        assertEquals("提交内容不完整", ShadowToast.getTextOfLatestToast());
        type(R.id.feedbackContent, "夜间模式下文字还可以再亮一些");
        tap(R.id.feedbackOK);
        assertTrue(phone.until(again::isDestroyed, 5000));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("夜间模式下文字还可以再亮一些 / 13800138000"), server.feedback(SEED_PHONE));
    }

    /** Mine > 设置 from the home screen. */
    private Activity settings() {
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(4).performClick();
        phone.run(300);
        tap(R.id.rl_settings);
        Activity settings = phone.top();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * The app's process ends and the user opens it again, up to the home screen, once the app has
     * the server's style config (gray or not).
     */
    private void restart(boolean gray) {
        Activity welcome = phone.relaunch();
        assertTrue(phone.until(() -> preferences().getBoolean("gray_mode", !gray) == gray, 10000));
        skip(welcome);
    }

    /** Opens the row of the shown list and returns what the article's web view was given. */
    private String article(String title) {
        Activity detail = openRow(title);
        WebView body = detail.findViewById(R.id.detailWebView);
        assertTrue(phone.until(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 5000));
        return shadowOf(body).getLastLoadDataWithBaseURL().data;
    }

    private static void onWifi() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Whether a push sent now reaches the phone. */
    private static boolean pushed() {
        return JPushServer.push(RuntimeEnvironment.getApplication(), "推送", "推送开关", "{}");
    }

    private static void assertSwitch(Activity activity, int id, boolean on) {
        ImageView view = activity.findViewById(id);
        assertEquals(on ? R.drawable.on : R.drawable.off, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The screen as the phone shows it: the windows drawn, and the activity's window through the
     * paint of its hardware layer (gray mode puts a colour filter there).
     */
    private Bitmap shown() {
        Bitmap drawn = Phone.screenshot();
        View decor = phone.top().getWindow().getDecorView();
        if (decor.getLayerType() == View.LAYER_TYPE_NONE) {
            return drawn;
        }
        Bitmap composed = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(composed).drawBitmap(drawn, 0, 0, layerPaint(decor));
        return composed;
    }

    private static Paint layerPaint(View view) {
        try {
            Field paint = View.class.getDeclaredField("mLayerPaint");
            paint.setAccessible(true);
            return (Paint) paint.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether some pixels have a clear colour (not a shade of gray). */
    private static boolean colourful(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                int r = Color.red(c);
                int g = Color.green(c);
                int b = Color.blue(c);
                if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60) {
                    return true;
                }
            }
        }
        return false;
    }

    private static double brightness(Bitmap bitmap) {
        long sum = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
                n++;
            }
        }
        return sum / (3.0 * n);
    }
}
