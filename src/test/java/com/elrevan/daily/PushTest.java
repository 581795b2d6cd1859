package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.TextView;

import com.elrevan.daily.business.dev.DevelopActivity;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import cn.jpush.android.api.JPushServer;
import com.igexin.sdk.GetuiServer;

/** Push notifications and the developer page, from the launcher. */
public class PushTest extends AppTest {

    private static final String ARTICLE = "某特战旅开展高原驻训";

    /** A JPush notification, opened, shows its item above home; back returns home. */
    @Test
    public void pushOpensItsContent() {
        home();
        assertTrue(JPushServer.push(app(), "推送", ARTICLE, "{\"payload\":{\"itemId\":\"rec0007\"}}"));
        phone.run(300);
        Notification notification = notification();
        assertEquals(ARTICLE, notification.extras.getString(Notification.EXTRA_TEXT));

        open(notification);
        assertArticleAboveHome();
    }

    /** The same through Getui: its notification opens PushTempActivity with the item id, which opens the item. */
    @Test
    public void getuiPushOpensItsContent() {
        home();
        GetuiServer.push(app(), "推送", ARTICLE,
                "intent:#Intent;component=com.elrevan.daily/.service.PushTempActivity;S.itemId=rec0007;end");
        phone.run(300);

        open(notification());
        assertArticleAboveHome();
    }

    /**
     * A push whose extras name no item opens nothing; a push for an item the server does not have
     * opens home, over whatever screen was shown.
     */
    @Test
    public void pushWithAnUnknownItemOpensHome() {
        home();
        assertTrue(JPushServer.push(app(), "推送", "通知", "{\"msg\":\"hello\"}"));
        phone.run(300);
        open(notification());
        phone.run(300);
        assertTrue(phone.top() instanceof HomeActivity);
        // Opened, it leaves the shade, as its auto-cancel makes it on a phone.
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        openRow(ARTICLE);
        assertTrue(phone.top() instanceof NewsDetailActivity);
        assertTrue(JPushServer.push(app(), "推送", "已删除的稿件", "{\"payload\":{\"itemId\":\"gone0001\"}}"));
        phone.run(300);

        open(notification());
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 10000));
        assertEquals("gone0001", server.lastRequest(NetUrls.CONTENT_DETAIL_URL).str("contentId"));
    }

    /**
     * Six quick taps on the Settings title open the developer page, which shows the push
     * registration id and the vendor channel's token (saved by onCommandResult); its button opens
     * the test item above home.
     */
    @Test
    public void developerPageShowsPushIdsAndOpensContent() {
        ShadowBuild.setManufacturer("Xiaomi");
        mine();
        tap(R.id.rl_settings);
        assertTrue(phone.top() instanceof SettingActivity);
        TextView title = phone.top().findViewById(R.id.tv_bar_title);
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        assertTrue(phone.until(() -> phone.top() instanceof DevelopActivity, 5000));
        String ids = ((TextView) Phone.view(R.id.tv_content)).getText().toString();
        assertTrue(ids, ids.matches("regId:\n\\w{19}\nplatform:小米\ntoken:standin-xiaomi-\\w{19}\n"));

        tap(R.id.btn_jump);
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity
                && Phone.texts().contains("开发测试稿件：推送与详情页联调"), 10000));
        phone.top().onBackPressed();
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 5000));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The one notification in the phone's notification shade. */
    private static Notification notification() {
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The user taps the notification in the shade: it sends its content intent. */
    private static void open(Notification notification) {
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    /** The pushed article is shown, and back from it is home. */
    private void assertArticleAboveHome() {
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity
                && Phone.texts().contains(ARTICLE), 10000));
        phone.top().onBackPressed();
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 5000));
    }
}
