/*
 * Runs an AsyncCallback's onPreTask off the main thread and delivers the outcome back on the main
 * thread. Reads go to ThreadManager's IO thread, while saves go to one daemon thread so they run
 * strictly in submission order. Both paths share runTask, which posts exactly one of onSuccess or
 * onFail for each task.
 */
package com.elrevan.daily.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.manager.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步任务：onPreTask() 在后台线程执行，其返回值在主线程交给 onSuccess；
 * onPreTask 抛出异常时在主线程回调 onFail(-1, 异常信息)。
 */
public class AsyncUtils {
    private static final String TAG = "AsyncUtils";

    /* 保存数据按提交顺序逐个执行，避免后提交的写入被先提交的覆盖 */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncUtils-save");
            // As a daemon, this worker never keeps the JVM from shutting down.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * 读取数据：在后台线程池中执行。
     */
    public static void asyncGetData(final AsyncCallback<?> callback) {
        if (callback == null) {
            return;
        }
        ThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                runTask(callback);
            }
        });
    }

    /**
     * 保存数据：在单个后台线程中按顺序执行。
     */
    public static void asyncSaveData(final AsyncCallback<?> callback) {
        if (callback == null) {
            return;
        }
        SAVE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runTask(callback);
            }
        });
    }

    private static void runTask(final AsyncCallback<?> callback) {
        // Declared final outside the try so that the posted Runnable can capture it.
        final Object result;
        try {
            result = callback.onPreTask();
        } catch (final Throwable t) {
            Log.w(TAG, "task failed", t);
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(-1, t.getMessage() == null ? t.toString() : t.getMessage());
                }
            });
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        // post only queues the runnable, so callbacks run after the main thread's current work, in
        // the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
