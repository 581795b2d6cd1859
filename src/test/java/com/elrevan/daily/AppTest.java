package com.elrevan.daily;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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

    protected static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
