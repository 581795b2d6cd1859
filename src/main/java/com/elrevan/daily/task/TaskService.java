/*
 * Keeps one lazily built, process-wide TaskManager behind double-checked locking on a volatile
 * field, and stops all its tasks when the service is destroyed. onBind returns null, so clients
 * cannot bind.
 */
package com.elrevan.daily.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elrevan.daily.app.MyApplication;

public class TaskService extends Service {
    private static volatile TaskManager taskManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static TaskManager getTaskManager() {
        if (taskManager == null) {
            synchronized (TaskManager.class) {
                if (taskManager == null) {
                    taskManager = new TaskManager(MyApplication.getInstance());
                }
            }
        }
        return taskManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskManager != null) {
            taskManager.stopAllTask();
            // Clearing it lets the next getTaskManager() build a fresh manager.
            taskManager = null;
        }
    }
}
