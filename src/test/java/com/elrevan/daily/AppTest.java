package com.elrevan.daily;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Base of the app's tests: a fresh install on the Robolectric phone (drawing real pixels, as a
 * phone does), with the stand-in server running in-process and the app's HTTP traffic pointed at
 * it through the JVM's proxy setting.
 */
@RunWith(PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNativeMemoryChunk.class, instrumentedPackages = "com.facebook.imagepipeline.memory")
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
        welcome.findViewById(R.id.tv_skip).performClick();
        Activity home = phone.run(300);
        assertTrue(home instanceof HomeActivity);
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
}
