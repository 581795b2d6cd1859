/*
 * Records each uncaught exception to logcat and to a file. getInstance lazily makes one shared
 * handler, and init must be called to install it as the default handler, remembering whichever
 * handler was installed before. On a crash it builds a text report of time, thread, app version,
 * device, Android release and stack trace. It then writes the report to a new file in a crash
 * folder under the cache path and passes the exception on to the earlier handler.
 */
package com.elrevan.daily.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.utils.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃捕获：未捕获的异常先写入日志和缓存目录下的 crash 文件，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /* 最多保留的崩溃日志文件数 */
    private static final int MAX_LOG_FILES = 20;

    /**
     * volatile makes the double-checked lock in getInstance sound: a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile CrashHandler instance;
    /**
     * The handler installed before init; when it is null, a crash is only logged and saved, not
     * passed on.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 设为默认的未捕获异常处理器。重复调用时不会把自己记成原处理器。
     */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this handler as its own predecessor.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String report = buildReport(thread, ex);
            Log.e(TAG, report);
            saveToFile(report);
        } catch (Throwable t) {
            Log.e(TAG, "save crash log failed", t);
        }
        // The second check stops the handler from forwarding to itself, which would recurse
        // without end.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String buildReport(Thread thread, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("time: ").append(formatTime("yyyy-MM-dd HH:mm:ss.SSS")).append('\n');
        sb.append("thread: ").append(thread == null ? "" : thread.getName()).append('\n');
        // This may be null if the crash happens before the application object exists; the package
        // and version lines are then left out.
        Context context = MyApplication.getInstance();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("package: ").append(context.getPackageName()).append('\n');
                sb.append("versionName: ").append(info.versionName).append('\n');
                sb.append("versionCode: ").append(info.versionCode).append('\n');
            } catch (Exception e) {
                // If the package info lookup fails, the report still names the package but gives
                // no version.
                sb.append("package: ").append(context.getPackageName()).append('\n');
            }
        }
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // With a null throwable, the report ends after the device lines with no trace.
        if (ex != null) {
            ex.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        return sb.toString();
    }

    /**
     * 写到 <缓存目录>/crash/crash-时间.log
     */
    private void saveToFile(String report) throws Exception {
        File dir = new File(getCrashDirectory());
        if (!dir.exists() && !dir.mkdirs()) {
            // If the folder cannot be made, no file is written and the report exists only in
            // logcat.
            return;
        }
        // Trimming before writing caps the folder: with 20 entries present, one is deleted and the
        // new file brings the count back to 20.
        trimOldFiles(dir);
        File file = new File(dir, "crash-" + formatTime("yyyyMMdd-HHmmss-SSS") + ".log");
        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write(report);
        } finally {
            out.close();
        }
    }

    private String getCrashDirectory() {
        String cachePath;
        try {
            cachePath = FileCache.getCachePath();
        } catch (Throwable t) {
            // Falls back to the app's own cache folder when FileCache cannot give a path; either
            // way the result ends in "crash/".
            cachePath = MyApplication.getInstance().getCacheDir() + "/";
        }
        return cachePath + "crash" + "/";
    }

    private void trimOldFiles(File dir) {
        File[] files = dir.listFiles();
        // Counts every entry in the folder, not only crash files; a null listing means the folder
        // could not be read, and nothing is deleted.
        if (files == null || files.length < MAX_LOG_FILES) {
            return;
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Sorts oldest first, so the loop below deletes from the oldest.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletes length minus 19 entries, leaving 19 for the new file; with 25 entries it removes
        // indices 0 to 5. Failed deletes are ignored.
        for (int i = 0; i <= files.length - MAX_LOG_FILES; i++) {
            files[i].delete();
        }
    }

    private static String formatTime(String pattern) {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe and
        // crashes can arrive on any thread; times use the default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
