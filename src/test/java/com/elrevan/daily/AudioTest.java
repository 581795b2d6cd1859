package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrevan.daily.manager.AudioServiceManager;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.WelcomeActivity;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * An audio article through AudioService and the floating player, text to speech in the
 * floating player; and the splash video ad.
 */
public class AudioTest extends AppTest {

    private static final String AUDIO_TITLE = "某陆航旅开展群众性练兵比武";
    private static final String TEXT_TITLE = "【置顶】强军兴军新征程 练兵备战正当时";
    private static final String BROADCAST_TITLE = "联勤保障部队某中心开展防空袭演练";

    @Test
    public void audioArticlePlaysPausesSeeksAndFloats() {
        home();
        Activity detail = openRow(AUDIO_TITLE);
        assertTrue(detail instanceof NewsDetailActivity);
        // the audio starts by itself; its length comes from the file
        assertTrue(phone.until(() -> "02:47".equals(text(R.id.totalTime)) && !"00:00".equals(text(R.id.playTime)), 10000));
        assertEquals(R.drawable.img_player_pause_black, icon(R.id.iv_play_or_pause));
        // the floating player needs the float-window permission: the app opens its setting
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, phone.leftFor.get(phone.leftFor.size() - 1).getAction());

        drag(detail.findViewById(R.id.seekBar), 0.5f);
        assertTrue(phone.until(() -> text(R.id.playTime).startsWith("01:2"), 3000));
        tap(R.id.tv_speed);
        assertEquals("1.25倍", text(R.id.tv_speed));
        tap(R.id.audioPlay);
        assertEquals(0f, shadowOf(AudioServiceManager.getInstance().getAudioService().getMedia()).getLeftVolume(), 0f);
        tap(R.id.iv_play_or_pause);
        assertEquals(R.drawable.img_player_play_black, icon(R.id.iv_play_or_pause));
        assertStands();

        // the user allows floating windows and comes back: the floating player shows the article
        ShadowSettings.setCanDrawOverlays(true);
        phone.comeBack();
        assertTrue(phone.until(() -> Phone.view(R.id.iv_close) != null, 5000));
        assertTrue(Phone.texts().contains(AUDIO_TITLE));
        assertEquals(R.drawable.img_player_pause, icon(R.id.iv_play_statues));
        tap(R.id.iv_play_statues);
        assertEquals(R.drawable.img_player_play, icon(R.id.iv_play_statues));
        assertPlays();
        tap(R.id.iv_play_statues);
        assertEquals(R.drawable.img_player_pause, icon(R.id.iv_play_statues));
        assertStands();
        tap(R.id.iv_play_statues);
        assertPlays();
        tap(R.id.iv_close);
        assertNull(Phone.view(R.id.iv_close));
        assertStands();

        tap(R.id.iv_play_or_pause);
        assertPlays();
    }

    /**
     * An article of the audio broadcasts plays, on its page when the float permission is refused;
     * back on home, a text article with audio plays as well.
     */
    @Test
    public void broadcastThenArticleEachPlay() {
        home();
        tap(R.id.iv_radio);
        Phone.shown(TabLayout.class).getTabAt(1).select();
        assertTrue(phone.until(() -> Phone.viewWithText(BROADCAST_TITLE) != null, 10000));
        openRow(BROADCAST_TITLE);
        assertTrue(phone.until(() -> "02:08".equals(text(R.id.totalTime)) && !"00:00".equals(text(R.id.playTime)), 10000));
        // the float permission refused: no floating player, the audio plays on the page
        phone.comeBack();
        assertEquals("悬浮窗权限未开启", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.view(R.id.iv_close));
        assertPlays();
        back();
        back();
        assertTrue(phone.top() instanceof HomeActivity);

        openRow(AUDIO_TITLE);
        assertTrue(phone.until(() -> "02:47".equals(text(R.id.totalTime)) && !"00:00".equals(text(R.id.playTime)), 10000));
        assertPlays();
    }

    @Test
    public void textIsReadAloudInTheFloatingPlayer() {
        home();
        openRow(TEXT_TITLE);
        assertTrue(phone.until(() -> Phone.texts().contains("作者：孙磊"), 5000));
        tap(R.id.speekBtn);
        assertEquals("请前往开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, phone.leftFor.get(phone.leftFor.size() - 1).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        phone.comeBack();

        assertTrue(phone.until(() -> Phone.view(R.id.iv_play_statues) != null
                && icon(R.id.iv_play_statues) == R.drawable.img_player_play, 5000));
        assertTrue(Phone.texts().contains(TEXT_TITLE));
        tap(R.id.iv_play_statues);
        assertEquals(R.drawable.img_player_pause, icon(R.id.iv_play_statues));
        tap(R.id.iv_play_statues);
        assertEquals(R.drawable.img_player_play, icon(R.id.iv_play_statues));

        // the user listens on: the reading ends and the player shows it stopped
        for (int minute = 0; minute < 30 && icon(R.id.iv_play_statues) == R.drawable.img_player_play; minute++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        }
        assertEquals(R.drawable.img_player_pause, icon(R.id.iv_play_statues));
    }

    @Test
    public void splashVideoAdPlaysThenOpensHome() {
        String video = server.splashVideo(6, 4);
        // the ad an earlier start stored; its video is not downloaded yet
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true)
                .putString("ad", "{\"splashType\":1,\"svgaUrl\":\"" + video + "\",\"duration\":4}").commit();
        Activity welcome = phone.launch();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.videoView).getVisibility());
        assertNotNull(Phone.viewWithText("跳过"));
        // the packaged video plays to its end, then home opens
        phone.run(2000);
        assertTrue(phone.top() instanceof WelcomeActivity);
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 10000));

        // home downloads the ad's video, which the next start plays with a countdown
        File downloaded = new File(FileCache.getLocalVideoPath() + "splash_6s.mp4");
        assertTrue(phone.until(downloaded::exists, 10000));
        phone.relaunch();
        assertTrue(phone.until(() -> text(R.id.tv_skip).matches("跳过 [123]"), 5000));
        tap(R.id.tv_skip);
        assertTrue(phone.top() instanceof HomeActivity);
    }

    /** A video article plays through the phone's media player: its length and progress show. */
    @Test
    public void videoArticlePlays() {
        home();
        Activity detail = openRow("海军某驱逐舰支队为官兵办实事解难题");
        JCVideoPlayer player = detail.findViewById(R.id.videoItemPic).getVisibility() == View.VISIBLE
                ? detail.findViewById(R.id.videoItemPic) : detail.findViewById(R.id.videoVertical);
        assertTrue(phone.until(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING
                && !"00:00".equals(player.currentTimeTextView.getText().toString())
                && !"00:00".equals(player.totalTimeTextView.getText().toString()), 15000));
    }

    private static String text(int id) {
        View view = Phone.view(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static int icon(int id) {
        return shadowOf(((ImageView) Phone.view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The user presses the back key. */
    private void back() {
        View screen = Phone.windows().get(Phone.windows().size() - 1);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        phone.run(300);
    }

    /** The played time stands still. */
    private void assertStands() {
        String at = text(R.id.playTime);
        phone.run(2100);
        assertEquals(at, text(R.id.playTime));
    }

    /** The played time moves on. */
    private void assertPlays() {
        String at = text(R.id.playTime);
        assertTrue(phone.until(() -> !at.equals(text(R.id.playTime)), 3000));
    }

    /** A finger drags the seek bar's thumb to the fraction of its length and lets go. */
    private void drag(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(100);
    }
}
