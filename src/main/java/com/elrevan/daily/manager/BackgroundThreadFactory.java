/*
 * ThreadFactory whose threads first set their Android thread priority to the value given to the
 * constructor and then run the task. A failure to set the priority is printed and the task still
 * runs.
 */
package com.elrevan.daily.manager;

import java.util.concurrent.ThreadFactory;

public class BackgroundThreadFactory implements ThreadFactory {

    private final int mThreadPriority;

    public BackgroundThreadFactory(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    public Thread newThread(final Runnable runnable) {

        Runnable wrapperRunnable = new Runnable() {
            public void run() {
                try {
                    // setThreadPriority acts on the calling thread, which is why it runs inside
                    // the wrapper on the new thread and not in newThread.
                    android.os.Process.setThreadPriority(mThreadPriority);
                } catch (Throwable t) {
                   t.printStackTrace();
                }
                runnable.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
