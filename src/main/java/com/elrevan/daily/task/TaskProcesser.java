/*
 * Runs one background request for a single TaskBean on a caller-supplied ThreadPoolExecutor and
 * reports its lifecycle through a Handler. start() posts a start message and submits a TaskThread.
 * run() posts progress, builds the parameters and, by the bean's operation type, calls one
 * repository with a callback that maps code 0 to success and anything else to error. The handler
 * turns each message into calls on every registered DownLoadListener. taskThread and ondownload
 * are changed only under this object's monitor, and a stopped thread's volatile flag silences its
 * late results.
 */
package com.elrevan.daily.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.browsehistory.api.BrowseHistoryRepository;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskProcesser {
    //设置下载成功的监听
    private DownLoadSuccess downloadsuccess;
    private  TaskThread taskThread;
    private int TASK_START = 0;
    private int TASK_STOP = 1;
    private int TASK_PROGESS = 2;
    private int TASK_ERROR = 3;
    private int TASK_SUCCESS = 4;
    private TaskBean taskBean;
    //用来添加下载的监听
    private HashMap<String, DownLoadListener> listenerMap;
    private ThreadPoolExecutor pool;
    /**
     * True from start() until stop() or the current thread's finally block. destroy() leaves it
     * unchanged, and isDownLoading() reads it without locking.
     */
    private boolean ondownload = false;
    public interface DownLoadSuccess {
        void onTaskSuccess(String taskId);
    }
    /**
     * 在主线程分发任务状态
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler delivers on the Looper of the thread that built this
            // processor, so every notice and listener call runs there, in the order the messages
            // were sent.
            if (msg.what == TASK_START) {
                startNotice();
            } else if (msg.what == TASK_STOP) {
                stopNotice();
            } else if (msg.what == TASK_PROGESS) {
                onProgressNotice();
            } else if (msg.what == TASK_ERROR) {
                errorNotice();
            } else if(msg.what == TASK_SUCCESS){
                successNotice();
            }
        }
    };

    /**
     * 后台任务执行线程类
     */
    class TaskThread extends Thread {
        /**
         * Volatile because stop() or destroy() write it from their own thread while the callback
         * and catch block read it. Once it is false, neither posts an outcome.
         */
        private volatile boolean isdownloading = true;

        public TaskThread() {

        }
        @Override
        public void run() {
            try {
                // Queued after the start message from start(), so listeners see onStart, then
                // onProgress, then the outcome.
                handler.sendEmptyMessage(TASK_PROGESS);
                // A response code of 0 is success and any other code is error, and a transport
                // failure is also error. After a stop, neither branch posts anything.
                OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>(){
                    @Override
                    public void onSuccess(BaseWrapperBean response) {
                        if (!isdownloading) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            handler.sendEmptyMessage(TASK_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (isdownloading) {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                    }
                } ;
                HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
                if(!CheckUtils.isEmptyStr(taskBean.getTargetId()))
                paramsMap.put("contentId",taskBean.getTargetId());
                // An operation type matching no case sends no request, so listeners get onStart
                // and onProgress but never an outcome.
                switch (taskBean.getOperationType()){
                    case OperationType.TYPE_COLLECTION:
                        CollectionRepository.getInstance()
                                .delete(paramsMap,resultCallback);
                        break;
                    case OperationType.TYPE_READ_HISTORY:
                        // The target id must parse as an int here, so "42" becomes 42. A
                        // non-numeric id throws NumberFormatException, which the catch below
                        // reports as an error.
                        paramsMap.put("readHistoryId",Integer.parseInt(taskBean.getTargetId()));
                        BrowseHistoryRepository.getInstance()
                                .delAccessLog(paramsMap,resultCallback);
                        break;
                    case OperationType.TYPE_APPROVE_HISTORY:
                        NewsRepository.getInstance()
                                .cancelApproveArticle(paramsMap,resultCallback);
                        break;
                    case OperationType.TYPE_ADD_TAG:
                        // Tag updates send the target id again under this key, plus a one-element
                        // tags list holding the bean's tag.
                        paramsMap.put("conllectionId",taskBean.getTargetId());
                        List<String> list=new ArrayList<>();
                        list.add(taskBean.getTag());
                        paramsMap.put("tags",list);
                        CollectionRepository.getInstance()
                                .updateTags(paramsMap,resultCallback);
                        break;
                    case OperationType.TYPE_LEAVE_MSG:
                        MailRepository.getInstance()
                                .cancelCollectMessage(paramsMap,resultCallback);
                        break;
                }
            } catch (Exception e1) {
                // Any exception while building or sending the request becomes an error notice,
                // unless the task was stopped first.
                if (isdownloading) {
                    handler.sendEmptyMessage(TASK_ERROR);
                }
            } finally {
                // Cleared when run() returns, including after an exception, unless a newer thread
                // has replaced this one, so start() can launch a new thread from then on.
                synchronized (TaskProcesser.this) {
                    if (taskThread == this) {
                        taskThread = null;
                        ondownload = false;
                    }
                }
            }
        }

        /**
         * Only sets the flag and queues a stop notice. It does not interrupt the thread or cancel
         * a request already handed to a repository.
         */
        public void stopDownLoad() {
            isdownloading = false;
            handler.sendEmptyMessage(TASK_STOP);

        }
    }

    /**
     * The pool is shared with the caller. The listener map starts empty, so notices do nothing
     * until listeners are added.
     */
    public TaskProcesser(Context context, TaskBean taskBean,
                         ThreadPoolExecutor pool) {
        this.pool = pool;
        this.listenerMap = new HashMap<String, DownLoadListener>();
        this.taskBean = taskBean;
    }


    public String getTaskID() {
        return this.taskBean.getTaskId();
    }

    // 开始下载
    public synchronized void start() {
        // A no-op while a thread is current, so repeated calls never launch a second request.
        if (taskThread == null) {
            ondownload = true;
            handler.sendEmptyMessage(TASK_START);
            TaskThread task = new TaskThread();
            taskThread = task;
            pool.execute(task);
        }
    }

    public synchronized void stop() {
        TaskThread thread = taskThread;
        if (thread != null) {
            ondownload = false;
            thread.stopDownLoad();
            // Takes the task out of the pool's queue if it has not started yet. A running task
            // keeps running, and only its flag stops its notices.
            pool.remove(taskThread);
            taskThread = null;
        }
    }

    // 设置下载的监听事件 可以添加多个监听事件
    public void setDownLoadListener(String taskId, DownLoadListener listener) {
        // A null listener removes the entry for taskId instead of storing null. Reusing a taskId
        // replaces the earlier listener.
        if (listener == null) {
            removeDownLoadListener(taskId);
        } else {
            listenerMap.put(taskId, listener);
        }

    }

    // 去除下载的监听事件
    public void removeDownLoadListener(String taskId) {
        if (listenerMap.containsKey(taskId)) {
            listenerMap.remove(taskId);
        }
    }

    // 设置下载成功的监听事件
    public void setDownLodSuccesslistener(DownLoadSuccess downloadsuccess) {

        this.downloadsuccess = downloadsuccess;
    }

    /**
     * Silences the current thread and forgets it. Unlike stop(), it keeps ondownload and does not
     * remove a queued task from the pool.
     */
    public synchronized void destroy() {
        TaskThread thread = taskThread;
        if (thread != null) {
            thread.stopDownLoad();
            taskThread = null;
        }
    }

    // 获取下载的状态
    public boolean isDownLoading() {
        return ondownload;
    }

    // 获取下载实体类
    public TaskBean getTaskInfoBean() {
        return taskBean;
    }

    private void startNotice() {
        // Runs on the handler's thread, and every listener receives the same TaskBean instance.
        // The other notice methods follow this pattern.
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener downLoadListener : listenerMap.values()) {
                downLoadListener.onStart(getTaskInfoBean());
            }

        }
    }

    private void onProgressNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener downLoadListener : listenerMap.values()) {
                downLoadListener.onProgress(getTaskInfoBean());
            }
        }

    }

    private void stopNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener downLoadListener : listenerMap.values()) {
                downLoadListener.onStop(getTaskInfoBean());
            }
        }
    }

    private void errorNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener downLoadListener : listenerMap.values()) {
                downLoadListener.onError(getTaskInfoBean());
            }
        }

    }

    private void successNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener downLoadListener : listenerMap.values()) {
                downLoadListener.onSuccess(getTaskInfoBean());
            }
        }

        if (this.downloadsuccess != null) {
            this.downloadsuccess.onTaskSuccess(taskBean.getTaskId());
        }
    }

}
