package com.elrevan.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.daily.utils.FragmentFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part of the phone under Robolectric: launches the manifest's launcher activity as a
 * tap on the app icon would, starts each activity the app asks for, lets the app's own timers and
 * threads run, and reads what the screen shows.
 */
public class Phone {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** The intents with which the app sent the user to other apps (a browser, a share sheet). */
    public final List<Intent> leftFor = new ArrayList<>();
    /**
     * The pictures in the phone's gallery: a pick answers with the first one and the camera
     * "takes" it too. The crop app crops for real.
     */
    public final List<File> gallery = new ArrayList<>();
    /** For an activity started for a result: the one that asked, and the request code. */
    private final Map<Activity, Object[]> resultFor = new HashMap<>();
    /** The permission requests the user has answered, per activity. */
    private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new HashMap<>();
    /** Any activity of this process, to reach the instrumentation's record of started activities. */
    private Activity any;
    /** The activity that is resumed and has the window focus, if any. */
    private ActivityController<? extends Activity> resumed;
    private boolean focused;
    private int serviceStarts;
    /** The started services that run, one per class, as the system keeps them. */
    private final Map<String, Service> services = new HashMap<>();
    /** The app's bound connections whose binds were taken off the record of started services. */
    private final Set<ServiceConnection> binds = new HashSet<>();
    /** Holds a started service's record among Robolectric's bound services while it runs. */
    private static final ServiceConnection STARTED = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /** The activity and request code waiting for a result from the other app the user is in. */
    private Object[] waiting;
    /** The SurfaceViews and TextureViews the screen has given a surface. */
    private final Set<View> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    private static final long FRAME_MS = 100;
    private long lastFrame;
    /** The activity whose windows the screen shows: the top one of the last Phone that ran. */
    private static Activity shown;

    /**
     * A phone with the app installed: its content providers are set up as its process starts, and
     * its shared storage is mounted and has the camera's picture folder.
     */
    @SuppressWarnings("unchecked")
    public Phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowMediaPlayer.setMediaInfoProvider(this::mediaInfo);
    }

    /**
     * The phone's media decoder, as far as Robolectric's player needs one: it reads the length
     * from the file's header (a WAV's data size over its byte rate, an MP4's movie header), so
     * the player prepares, plays and completes in that time. A file it cannot read does not load.
     */
    private ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        byte[] head = new byte[512];
        int length;
        try {
            Field address = DataSource.class.getDeclaredField("dataSource");
            address.setAccessible(true);
            try (InputStream in = open(Uri.parse((String) address.get(source)))) {
                length = in.readNBytes(head, 0, head.length);
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        int duration = duration(ByteBuffer.wrap(head, 0, length));
        return duration > 0 ? new ShadowMediaPlayer.MediaInfo(duration, 0) : null;
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = String.valueOf(uri.getScheme());
        if (scheme.equals("http") || scheme.equals("https")) {
            return new URL(uri.toString()).openStream();
        }
        if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            return app.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        }
        return new FileInputStream(uri.getPath());
    }

    /** The length in ms that a WAV or MP4 header gives, or 0. */
    private static int duration(ByteBuffer head) {
        int end = head.limit();
        if (end >= 44 && tag(head, 0).equals("RIFF") && tag(head, 8).equals("WAVE")) {
            head.order(ByteOrder.LITTLE_ENDIAN);
            int byteRate = head.getInt(28);
            for (int at = 12; at + 8 <= end && byteRate > 0; at += 8 + head.getInt(at + 4)) {
                if (tag(head, at).equals("data")) {
                    return (int) ((head.getInt(at + 4) & 0xFFFFFFFFL) * 1000 / byteRate);
                }
            }
            return 0;
        }
        head.order(ByteOrder.BIG_ENDIAN);
        for (int at = 0; at + 8 <= end; ) {
            int size = head.getInt(at);
            String box = tag(head, at + 4);
            if (box.equals("mvhd") && at + 32 <= end && head.get(at + 8) == 0) {
                int timescale = head.getInt(at + 20);
                return timescale > 0 ? (int) ((head.getInt(at + 24) & 0xFFFFFFFFL) * 1000 / timescale) : 0;
            }
            if (size < 8) {
                return 0;
            }
            // the movie header is inside the movie box
            at += box.equals("moov") ? 8 : size;
        }
        return 0;
    }

    private static String tag(ByteBuffer head, int at) {
        byte[] tag = new byte[4];
        for (int i = 0; i < 4 && at + i < head.limit(); i++) {
            tag[i] = head.get(at + i);
        }
        return new String(tag, StandardCharsets.ISO_8859_1);
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        return top();
    }

    /**
     * The app's process dies (as when the user leaves it and the system reclaims it) and the user
     * taps its icon again: every activity is destroyed, the process-wide fragment cache of the
     * previous process is gone, and the launcher activity starts. Files and preferences stay.
     */
    public Activity relaunch() {
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            if (!activity.isDestroyed()) {
                if (controller == resumed) {
                    controller.pause();
                }
                controller.stop().destroy();
            }
        }
        activities.clear();
        resultFor.clear();
        answered.clear();
        for (Service service : services.values()) {
            boundServices().remove(new ComponentName(app, service.getClass()));
        }
        services.clear();
        binds.clear();
        waiting = null;
        resumed = null;
        shown = null;
        try {
            Field cache = FragmentFactory.class.getDeclaredField("hashMap");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return launch();
    }

    /**
     * Lets the app run for about ms milliseconds of real time: the main looper's clock follows the
     * real one, what is due runs, and every activity the app starts is created and shown.
     */
    public Activity run(long ms) {
        long end = System.currentTimeMillis() + ms;
        runUntil(() -> false, end);
        return top();
    }

    /** Lets the app run until the condition holds, for at most ms milliseconds of real time. */
    public boolean until(BooleanSupplier condition, long ms) {
        return runUntil(condition, System.currentTimeMillis() + ms);
    }

    private boolean runUntil(BooleanSupplier condition, long end) {
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(Math.max(now - last, 1), TimeUnit.MILLISECONDS);
            last = now;
            follow();
            if (now - lastFrame >= FRAME_MS) {
                // the screen draws a frame: scrolls, animations and cross-fades move on
                lastFrame = now;
                screenshot();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (now >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Creates the activities started since the last call, drops the finished ones and brings the
     * one below back when the top one is gone.
     */
    public void follow() {
        Intent next;
        binds.retainAll(shadowOf(app).getBoundServiceConnections());
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        // The record hands the started activities back last first: start them in the app's order.
        List<Intent> started = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, next);
            codes.add(0, any == null ? -1 : shadowOf(any).getNextStartedActivityForResult().requestCode);
        }
        for (int i = 0; i < started.size(); i++) {
            Activity caller = top();
            if (answer(started.get(i), codes.get(i), caller)) {
                continue;
            }
            if (start(started.get(i))) {
                if (codes.get(i) >= 0) {
                    resultFor.put(top(), new Object[]{caller, codes.get(i)});
                }
            } else if (codes.get(i) >= 0 && caller != null) {
                waiting = new Object[]{caller, codes.get(i)};
            }
        }
        // a service that stopped itself is destroyed, or once unbound if it is still bound
        for (Service service : new ArrayList<>(services.values())) {
            if (shadowOf(service).isStoppedBySelf()) {
                services.values().remove(service);
                ComponentName component = new ComponentName(app, service.getClass());
                Set<ServiceConnection> connections = ReflectionHelpers.getField(boundServices().get(component), "connections");
                connections.remove(STARTED);
                if (connections.isEmpty()) {
                    boundServices().remove(component);
                    service.onDestroy();
                }
            }
        }
        allowPermissions();
        boolean finished = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                if (controller == resumed) {
                    // Activities below the resumed one were stopped when they were covered.
                    controller.pause().stop();
                    resumed = null;
                }
                controller.destroy();
                activities.remove(controller);
                finished = true;
                Object[] request = resultFor.remove(activity);

                if (request != null && !((Activity) request[0]).isDestroyed()) {
                    shadowOf((Activity) request[0]).callOnActivityResult((Integer) request[1],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
            }
        }
        Activity top = top();
        if (finished && top != null && resumed == null) {
            resumed = controllerOf(top);
            focused = false;
            resumed.restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shown = top();
        focus();
        for (View root : windows()) {
            giveSurfaces(root);
        }
    }

    /** The screen gives each SurfaceView and TextureView it shows its surface (a video's), as the phone's does. */
    private void giveSurfaces(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof SurfaceView && view.getWidth() > 0 && surfaced.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof TextureView && view.getWidth() > 0 && ((TextureView) view).getSurfaceTextureListener() != null
                && surfaced.add(view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The user comes back from the other app the app sent them to (a settings page) with the back
     * key: the activity that started it for a result gets RESULT_CANCELED.
     */
    public void comeBack() {
        Object[] request = waiting;
        waiting = null;
        if (request != null && !((Activity) request[0]).isDestroyed()) {
            shadowOf((Activity) request[0]).callOnActivityResult((Integer) request[1], Activity.RESULT_CANCELED, null);
        }
        follow();
    }

    /** The user allows what the top activity asks for in the system's permission dialog. */
    private void allowPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || answered.get(top) == request) {
            return;
        }
        answered.put(top, request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The phone's own apps answer a request for a result: the gallery picks its first picture,
     * the camera writes it where it is asked to, the crop app scales the source into the output.
     * False when no such app takes the intent.
     */
    private boolean answer(Intent intent, int requestCode, Activity caller) {
        String action = String.valueOf(intent.getAction());
        boolean pick = action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT);
        boolean camera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean crop = action.equals("com.android.camera.action.CROP");
        if (requestCode < 0 || caller == null || gallery.isEmpty() || !(pick || camera || crop)) {
            return false;
        }
        Intent data = new Intent();
        try {
            if (pick) {
                data.setData(Uri.fromFile(gallery.get(0)));
            } else {
                Bitmap picture = BitmapFactory.decodeFile(gallery.get(0).getPath());
                if (crop) {
                    try (InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
                        picture = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),
                                intent.getIntExtra("outputX", 200), intent.getIntExtra("outputY", 200), true);
                    }
                }
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                data.setData(output);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
        return true;
    }

    /** The resumed activity has the window focus while no dialog window stands over it. */
    private void focus() {
        if (resumed == null) {
            return;
        }
        boolean focus = windows().size() <= 1;
        if (focus != focused) {
            focused = focus;
            resumed.windowFocusChanged(focus);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates a service the app started, or hands the intent to the running one. Robolectric binds
     * the app's services for real, one record per component, and lists each bind as a start too:
     * such an entry starts nothing. A started service is its record's instance, held while it
     * runs, so an unbind leaves it running.
     */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            component = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            return;
        }
        Object record = boundServices().get(component);
        Set<ServiceConnection> connections = record == null ? new HashSet<>() : ReflectionHelpers.getField(record, "connections");
        for (ServiceConnection connection : connections) {
            if (connection != STARTED && binds.add(connection)) {
                return;
            }
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            Service service = services.get(type.getName());
            if (service == null) {
                if (record == null) {
                    service = Robolectric.buildService(type, intent).create().get();
                    record = ReflectionHelpers.callConstructor(Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord"),
                            ReflectionHelpers.ClassParameter.from(ComponentName.class, component));
                    ReflectionHelpers.setField(record, "service", service);
                    boundServices().put(component, record);
                    connections = ReflectionHelpers.getField(record, "connections");
                } else {
                    if (ReflectionHelpers.getField(record, "service") == null) {
                        // the bind creates it in a task posted to the main looper
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    service = ReflectionHelpers.getField(record, "service");
                }
                connections.add(STARTED);
                services.put(type.getName(), service);
            }
            service.onStartCommand(intent, 0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app starts a service that does not exist: " + component, e);
        }
    }

    /** Robolectric's records of the services the app binds, by component. */
    private static Map<ComponentName, Object> boundServices() {
        Object realBound = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        return ReflectionHelpers.getField(realBound, "records");
    }

    /** The activity on top: the last one started that is not finished. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Starts an activity of the app; false for an intent that goes to another app. */
    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent (browser, share chooser, settings) leaves the app for another;
            // the system's permission dialog is answered by allowPermissions.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                leftFor.add(intent);
            }
            return false;
        }
        ActivityController<? extends Activity> single = singleTaskInstance(component);
        if (single != null) {
            // singleTask: the activities above it close and it gets the intent (follow resumes it)
            for (ActivityController<? extends Activity> above : activities.subList(activities.indexOf(single) + 1, activities.size())) {
                above.get().finish();
            }
            single.newIntent(intent);
            return true;
        }
        ActivityController<? extends Activity> below = resumed;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (below != null) {
                if (focused) {
                    below.windowFocusChanged(false);
                }
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller);
            any = controller.get();
            resumed = controller;
            focused = false;
            shown = controller.get();
            focus();
            if (below != null) {
                below.stop();
            }
            return true;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app starts an activity that does not exist: " + component, e);
        }
    }

    /** The running instance of a singleTask activity of the manifest, or null. */
    private ActivityController<? extends Activity> singleTaskInstance(ComponentName component) {
        try {
            if (app.getPackageManager().getActivityInfo(component, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            if (activity.getClass().getName().equals(component.getClassName()) && !activity.isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** The window roots shown now, bottom first: the activity's decor view, then dialogs. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new ArrayList<>((List<?>) views.get(instance))) {
                View root = (View) view;
                if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                        && root.getWidth() > 0 && root.getHeight() > 0 && ofShownActivity(root)) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The screen stacks windows by type: the activity's window under its dialogs.
        roots.sort((a, b) -> Integer.compare(windowType(a), windowType(b)));
        return roots;
    }

    /**
     * An activity's windows and its dialogs' windows carry the activity's token (popups its
     * window's); a stopped activity's windows are not on the screen.
     */
    private static boolean ofShownActivity(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (shown == null || !(params instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) params).token == null) {
            return true;
        }
        // a popup window carries the token of the window it drops from
        IBinder token = ((WindowManager.LayoutParams) params).token;
        return token == shown.getWindow().getAttributes().token || token == shown.getWindow().getDecorView().getWindowToken();
    }

    private static int windowType(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).type : 0;
    }

    /** The texts a user sees, in the order of the window roots and their views. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first view of the given type that is on the screen now (not paged or scrolled away). */
    public static <T extends View> T shown(Class<T> type) {
        for (View root : windows()) {
            T found = find(root, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && view.getGlobalVisibleRect(new Rect())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the id in the topmost window that has one (a dialog before the screen). */
    public static View view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the view: the view, or the nearest one around it, that takes taps. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() || target.isClickable() ? target : view).performClick();
    }

    /**
     * A finger's long press on the view. A WebView hands the press to its web engine, which this
     * phone lacks; the press then reaches the view's long-press listener, as the engine would pass it.
     */
    public static boolean longPress(View view) {
        if (view.performLongClick()) {
            return true;
        }
        View.OnLongClickListener listener = shadowOf(view).getOnLongClickListener();
        return listener != null && listener.onLongClick(view);
    }

    /** Finds the shown view whose text is exactly the given one, in any window. */
    public static View viewWithText(String text) {
        for (View root : windows()) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws every window as the screen shows it: the activity, then dialogs over it. */
    public static Bitmap screenshot() {
        List<View> roots = windows();
        int width = 0;
        int height = 0;
        for (View root : roots) {
            width = Math.max(width, root.getWidth());
            height = Math.max(height, root.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            int left = (width - root.getWidth()) / 2;
            int top = (height - root.getHeight()) / 2;
            if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams window = (WindowManager.LayoutParams) params;
                if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * window.dimAmount), 0, 0, 0));
                }
                int vertical = window.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (vertical == Gravity.BOTTOM) {
                    top = height - root.getHeight();
                } else if (vertical == Gravity.TOP) {
                    top = 0;
                }
            }
            canvas.save();
            canvas.translate(left, top);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
