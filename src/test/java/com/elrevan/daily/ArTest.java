package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import com.bratetec.taitailear.ArActivity;
import com.bratetec.taitailear.ScanAnimationFragment;
import com.bratetec.taitailear.VideoFragment;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import cn.garretix.CameraFeed;

/**
 * The AR scan of the printed paper, from the home screen's AR and scan buttons; what the
 * camera sees is the route in CameraFeed's system property.
 */
public class ArTest extends AppTest {

    @After
    public void clearCamera() {
        System.clearProperty(CameraFeed.ROUTE_PROPERTY);
    }

    @Test
    public void scannedPageOpensItsContentAboveHome() {
        System.setProperty(CameraFeed.ROUTE_PROPERTY, "pladailyar://page?contentId=rec0003");
        home();
        tap(R.id.homeAR);
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity
                && Phone.texts().contains("某综合训练队开展卫勤保障演练"), 15000));
        phone.top().onBackPressed();
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 3000));
    }

    @Test
    public void scannedVideoPlaysToItsEnd() {
        System.setProperty(CameraFeed.ROUTE_PROPERTY, "pladailyar://video?video=" + "http://appimg.news.example/media/ar_4s.mp4");
        home();
        tap(R.id.iv_home_scan);
        assertTrue(phone.until(() -> player() != null && player().isPlaying(), 15000));
        // a double tap on the picture pauses it, and the play button goes on with it
        TextureView picture = (TextureView) Phone.view(com.bratetec.taitailear.R.id.textureView);
        Phone.tap(picture);
        Phone.tap(picture);
        assertFalse(player().isPlaying());
        tap(com.bratetec.taitailear.R.id.play);
        assertTrue(player().isPlaying());
        phone.run(1000);

        // the app goes to the background, the picture's surface with it, and comes back: the video
        // goes on from where it was, on one player
        MediaPlayer first = player();
        int at = first.getCurrentPosition();
        picture.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        picture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), picture.getWidth(), picture.getHeight());
        assertTrue(phone.until(() -> player() != first && player().isPlaying(), 5000));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player().getCurrentPosition() >= at);

        // at its end the video closes and the scan goes on
        assertTrue(phone.until(() -> video() == null, 10000));
        assertTrue(phone.top() instanceof ArActivity);
        assertTrue(scanning());
    }

    @Test
    public void pageThatNamesNothingIsToldInTheResultDialog() {
        home();
        tap(R.id.homeAR);
        assertTrue(phone.until(() -> phone.top() instanceof ArActivity, 3000));
        // nothing in view: the scan goes on
        phone.run(3000);
        assertTrue(scanning());
        assertFalse(Phone.texts().contains("请扫描正确的内容"));

        System.setProperty(CameraFeed.ROUTE_PROPERTY, "pladailyar://page?id=7");
        assertTrue(phone.until(() -> Phone.texts().contains("请扫描正确的内容"), 5000));
        assertTrue(phone.top() instanceof ArActivity);
        assertNull(video());
    }

    private VideoFragment video() {
        return (VideoFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(VideoFragment.TAG);
    }

    private MediaPlayer player() {
        return video() == null ? null : ReflectionHelpers.getField(video(), "mMediaPlayer");
    }

    private boolean scanning() {
        ScanAnimationFragment scan = (ScanAnimationFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager()
                .findFragmentByTag(ScanAnimationFragment.TAG);
        return scan != null && scan.isResumed() && scan.getView().isShown();
    }
}
