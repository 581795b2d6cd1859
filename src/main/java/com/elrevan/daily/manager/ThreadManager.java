/*
 * Lazily created singleton that owns one fixed-size pool for background IO work; runOnIOThread
 * queues tasks onto it and ignores null. The pool has max(2, CPU count) threads and an unbounded
 * queue. Its threads come from BackgroundThreadFactory with Process.THREAD_PRIORITY_BACKGROUND,
 * are renamed ThreadManager-io-N and are made daemon. Core threads time out after 30 idle seconds,
 * so the pool shrinks to zero when quiet and starts threads again as tasks arrive.
 */
package com.elrevan.daily.manager;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理：IO 任务放到后台线程池执行。
 */
public class ThreadManager {
    private static volatile ThreadManager threadManager;

    private final ExecutorService mIOExecutor;

    private ThreadManager() {
        // Always at least two threads, even on a single-core device; with 8 cores the pool has 8.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past cores; extra tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final BackgroundThreadFactory factory =
                            new BackgroundThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = factory.newThread(r);
                        // The counter starts at 1 and never repeats, so names stay unique as idle
                        // threads die and are replaced.
                        thread.setName("ThreadManager-io-" + count.incrementAndGet());
                        // 不阻止进程退出
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // 空闲时线程可回收
        executor.allowCoreThreadTimeOut(true);
        mIOExecutor = executor;
    }

    public static ThreadManager getInstance() {
        if (threadManager == null) {
            synchronized (ThreadManager.class) {
                if (threadManager == null) {
                    threadManager = new ThreadManager();
                }
            }
        }
        return threadManager;
    }

    /**
     * 在后台 IO 线程执行。
     */
    public void runOnIOThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // The pool is private and never shut down here, so execute only queues or runs the task.
        mIOExecutor.execute(runnable);
    }
}
