package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.LiveActivity;
import com.elrevan.daily.ui.activity.LoginActivity;
import com.elrevan.daily.widget.jcplayer.BarrageJCPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushServer;

/** Live streams with their group chat, reached through a push, from the launcher. */
public class LiveTest extends AppTest {

    private static final String LIVE = "直播：某部实战化演练现场";
    private static final String STREAM = "http://appimg.news.example/live/rec0048.m3u8";

    /** The phone's decoder would read the stream; Robolectric's player is told it plays. */
    @Before
    public void streamPlays() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3600000, 200));
    }

    /**
     * The live item of a push plays in LiveActivity, which logs in to the chat service and
     * joins the stream's group; a message sent from the fullscreen player's barrage box shows in
     * the chat list and flies over the picture.
     */
    @Test
    public void liveStreamWithChatAndBarrage() {
        loggedIn();
        LiveActivity live = openLive();
        BarrageJCPlayer player = live.findViewById(R.id.live_player);
        assertTrue(phone.until(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING, 10000));
        assertEquals(userId(), server.lastRequest(NetUrls.SIGNATURE_URL).str("id"));

        Phone.tap(player.findViewById(R.id.fullscreen));
        phone.run(300);
        ViewGroup content = live.findViewById(android.R.id.content);
        BarrageJCPlayer fullscreen = (BarrageJCPlayer) content.getChildAt(content.getChildCount() - 1);
        assertTrue(fullscreen.isFullScreen());
        // the barrage layer lies over the picture; a message flies across it and is gone again
        View picture = fullscreen.findViewById(R.id.surface_container);
        ViewGroup over = (ViewGroup) picture.getParent();
        List<String> barrage = new ArrayList<>();
        ((ViewGroup) over.getChildAt(over.indexOfChild(picture) + 1)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        barrage.add(((TextView) child).getText().toString());
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        ((EditText) fullscreen.findViewById(R.id.et_barrage)).setText("向参训官兵致敬");
        Phone.tap(fullscreen.findViewById(R.id.iv_send));

        assertTrue(phone.until(() -> holds(live.findViewById(R.id.im_msg_listview), "向参训官兵致敬"), 10000));
        assertEquals(Collections.singletonList("向参训官兵致敬"), barrage);
        assertEquals("rec0048", server.lastRequest(NetUrls.UPLOAD_COMMENT_URL).str("docId"));
    }

    /**
     * Logged out, the live item plays, but the chat box leads to login; once logged in there, the
     * page joins the group under the account and the chat box sends. Back and opened again, the
     * stream shows the message in its chat history, with its sender.
     */
    @Test
    public void liveItemWhileLoggedOut() {
        home();
        LiveActivity live = openLive();
        tap(R.id.et_message);
        assertTrue(phone.top() instanceof LoginActivity);

        server.clearRequests();
        logIn(SEED_PHONE, SEED_PASSWORD);
        assertTrue(phone.until(() -> phone.top() == live, 10000));
        imJoined();
        assertEquals(userId(), server.lastRequest(NetUrls.SIGNATURE_URL).str("id"));
        tap(R.id.et_message);
        type(R.id.et_message, "直播很精彩");
        tap(R.id.positiveButton);
        assertTrue(phone.until(() -> holds(live.findViewById(R.id.im_msg_listview), "直播很精彩"), 10000));

        View screen = Phone.windows().get(Phone.windows().size() - 1);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 10000));
        LiveActivity again = openLive();
        View chat = again.findViewById(R.id.im_msg_listview);
        assertTrue(phone.until(() -> holds(chat, "直播很精彩") && holds(chat, "测试用户"), 10000));
    }

    /** The live item comes as a push; the user opens it from the notification shade. */
    private LiveActivity openLive() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(JPushServer.push(app, "推送", LIVE, "{\"payload\":{\"itemId\":\"rec0048\"}}"));
        phone.run(300);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        try {
            shown.get(0).contentIntent.send();
            // tapped, it leaves the shade
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertTrue(phone.until(() -> phone.top() instanceof LiveActivity
                && Phone.view(R.id.live_player) != null, 10000));
        imJoined();
        return (LiveActivity) phone.top();
    }

    /** The chat login (its signature from the server) and the group join have been answered. */
    private void imJoined() {
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.SIGNATURE_URL) != null
                && OkHttpUtils.getInstance().mOkHttpClient.dispatcher().runningCallsCount() == 0, 10000));
        phone.run(300);
    }

    private static String userId() {
        return preferences().getString("my_user_id", "");
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
