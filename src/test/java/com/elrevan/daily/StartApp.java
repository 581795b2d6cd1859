package com.elrevan.daily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The start: a fresh install of the app, opened as a tap on its icon would open it. It lets the
 * app run against the stand-in server, writes a PNG of each screen it shows to target/start/ and
 * prints the texts on it, and ends once the app waits for the user. Run it with the command in the
 * README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowNativeMemoryChunk.class, ShadowAndroidPlatform.class},
        instrumentedPackages = {"com.facebook.imagepipeline.memory", "okhttp3.internal.platform"})
public class StartApp {

    /** How long a screen must stay unchanged before the app is taken to wait for the user. */
    private static final long SETTLED_MS = 5000;
    private static final long LIMIT_MS = 120000;

    @Test
    public void start() throws IOException {
        File dir = new File("target/start");
        dir.mkdirs();
        Process server = startServer(dir);
        try {
            run(dir);
        } finally {
            server.destroy();
        }
    }

    private void run(File dir) throws IOException {
        Phone phone = new Phone();
        phone.launch();
        String shown = null;
        String last = null;
        long since = System.currentTimeMillis();
        long end = since + LIMIT_MS;
        int count = 0;
        while (System.currentTimeMillis() < end) {
            Activity top = phone.run(250);
            String screen = screen(top);
            if (!screen.equals(last)) {
                last = screen;
                since = System.currentTimeMillis();
                continue;
            }
            long quiet = System.currentTimeMillis() - since;
            if (quiet >= 1000 && !screen.equals(shown)) {
                shown = screen;
                count++;
                write(new File(dir, String.format("screen-%02d-%s.png", count, top == null ? "none" : top.getClass().getSimpleName())));
                System.out.println("== screen " + count + ": " + screen);
                for (String text : Phone.texts()) {
                    System.out.println("   " + text.replace('\n', ' '));
                }
            }
            if (quiet >= SETTLED_MS && screen.equals(shown)) {
                System.out.println("== the app waits for the user");
                return;
            }
        }
        System.out.println("== stopped after " + LIMIT_MS / 1000 + " s");
    }

    /** A screen is the top activity and the windows over it. */
    private static String screen(Activity top) {
        StringBuilder screen = new StringBuilder(top == null ? "none" : top.getClass().getSimpleName());
        List<View> windows = Phone.windows();
        for (View window : windows.subList(Math.min(1, windows.size()), windows.size())) {
            screen.append(" + ").append(window.getClass().getSimpleName())
                    .append(' ').append(Integer.toHexString(System.identityHashCode(window)));
        }
        return screen.toString();
    }

    private static void write(File file) throws IOException {
        Bitmap bitmap = Phone.screenshot();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the stand-in for the app's servers as its own process, on a free port of this
     * machine, and points the JVM's proxy setting at it: the app keeps its servers' host names.
     */
    private static Process startServer(File dir) throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "standin.StandInServer", "0");
        builder.redirectError(new File(dir, "server.log"));
        Process server = builder.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("stand-in server listening on ")) {
            server.destroy();
            throw new IOException("the stand-in server did not start: " + line);
        }
        AppTest.pointAt(Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1).trim()));
        System.out.println("== " + line);
        return server;
    }
}
