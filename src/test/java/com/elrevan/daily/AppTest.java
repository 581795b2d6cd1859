package com.elrevan.daily;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.LoginActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import standin.StandInServer;

/**
 * Base of the app's tests: a fresh install on the Robolectric phone (drawing real pixels, as a
 * phone does), with the stand-in server running in-process and the app's HTTP traffic pointed at
 * it through the JVM's proxy setting.
 */
@RunWith(PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowNativeMemoryChunk.class, ShadowAndroidPlatform.class, ShadowMediaPlayerSpeed.class,
        ShadowPlayingVideoView.class},
        instrumentedPackages = {"com.facebook.imagepipeline.memory", "okhttp3.internal.platform"})
public abstract class AppTest {

    protected static StandInServer server;
    protected Phone phone;

    @Before
    public void setUpPhone() {
        server = StandInServer.start(0);
        pointAt(server.port());
        phone = new Phone();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void pointAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    protected static final String SEED_PHONE = "13800138000";
    protected static final String SEED_PASSWORD = "123456";

    /** Home with the Mine tab shown. */
    protected Activity mine() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        return mine(phone.launch());
    }

    protected Activity mine(Activity welcome) {
        Activity home = skip(welcome);
        RecyclerView tabs = home.findViewById(R.id.rv_bottom);
        tabs.getChildAt(4).performClick();
        phone.run(300);
        return home;
    }

    /** The Mine tab after logging in with the seed account. */
    protected Activity loggedIn() {
        Activity home = mine();
        openLogin(home);
        logIn(SEED_PHONE, SEED_PASSWORD);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        return home;
    }

    protected Activity openLogin(Activity home) {
        home.findViewById(R.id.rl_login).performClick();
        Activity login = phone.run(300);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    protected void logIn(String mobile, String password) {
        type(R.id.phoneNumber, mobile);
        type(R.id.password, password);
        tap(R.id.login);
    }

    /** The home tab of the bottom bar. */
    protected void homeTab() {
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(0).performClick();
        phone.run(500);
    }

    /** Taps the splash's skip button and returns the home screen. */
    protected Activity skip(Activity splash) {
        if (splash != null) {
            // a slow machine may have counted the splash down while it started
            splash.findViewById(R.id.tv_skip).performClick();
        }
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 5000));
        phone.run(300);
        return phone.top();
    }

    /** The home screen with its news list. */
    protected void home() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        skip(phone.launch());
        phone.until(() -> Phone.shown(XRecyclerView.class) != null
                && Phone.shown(XRecyclerView.class).getAdapter().getItemCount() > 1, 20000);
    }

    /** Taps the channel in the home screen's channel strip and waits for its list. */
    protected void channel(String name) {
        RecyclerView strip = (RecyclerView) Phone.view(R.id.rv_tab);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (hasText(tab, name)) {
                tab.performClick();
            }
        }
        phone.run(1000);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the shown news list (loading further pages) to the row with the title and taps it. */
    protected Activity openRow(String title) {
        XRecyclerView list = Phone.shown(XRecyclerView.class);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            phone.run(40);
            // a row with a tag before its title keeps room for it with a hidden "缩进"
            View row = Phone.viewWithText(title) != null ? Phone.viewWithText(title) : Phone.viewWithText("缩进" + title);
            if (row != null) {
                Phone.tap(row);
                return phone.run(800);
            }
        }
        throw new AssertionError("no row " + title + " in " + Phone.texts());
    }

    protected void tap(int id) {
        View view = Phone.view(id);
        assertNotNull("nothing shown with id " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view);
        view.performClick();
        phone.run(100);
    }

    protected static void type(int id, String text) {
        ((EditText) Phone.view(id)).setText(text);
    }

    protected static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A photo (of grainy pixels, as a camera's are) for the phone's gallery. */
    protected static File picture(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        int[] pixels = new int[width * height];
        Random grain = new Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | grain.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
