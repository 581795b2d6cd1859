/*
 * Callbacks for a task's start, progress, success, error and stop, each receiving the task's
 * TaskBean.
 */
package com.elrevan.daily.task;

/**
 * 监听任务状态变化
 */
public interface DownLoadListener {

    void onStart(TaskBean downLoadBean);

    void onError(TaskBean downLoadBean);

    void onSuccess(TaskBean downLoadBean);

    void onStop(TaskBean downLoadBean);

    void onProgress(TaskBean downLoadBean);
}
