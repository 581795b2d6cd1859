/*
 * Tracks TaskProcesser instances in taskList, one per task id, and gives each a shared thread
 * pool. addTask refuses a duplicate id, builds a TaskBean, starts the processor and registers it.
 * The success callback set up in init removes a finished task from the list. Other methods look a
 * processor up by id to start, stop, destroy or attach listeners: a "public" listener is shared by
 * all tasks and a "private" one belongs to a single task. Building the manager also reads the
 * stored user id from the UserInfo preferences file.
 */
package com.elrevan.daily.task;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {

    /**
     * 用来保存活动界面的context
     */
    private Context mycontext;
    /**
     * 线程池
     */
    private ThreadPoolExecutor pool;

    /**
     * 保存当前的任务处理者
     */
    private ArrayList<TaskProcesser> taskList = new ArrayList<TaskProcesser>();

    /**
     * 最大允许的同时执行的下载个数
     */
    private final int MAX_DOWNLOADING_TASK = 5;

    /**
     * 全局listener
     */
    private DownLoadListener alltasklistener;

    /**
     * 当一个任务线程下载完成后删除本地taskList中保存的任务
     */
    private TaskProcesser.DownLoadSuccess downloadsuccessListener = null;

    /**
     * 偏好设置
     */
    private SharedPreferences sharedPreferences;


    /**
     * 登录用户的ID
     */
    private String userID = "luffy";

    /**
     * 初始化偏好设置。
     *
     * @param context 初始化的时候传递的进来的是活动或者服务的Context
     */
    public TaskManager(Context context) {
        // Kept so every TaskProcesser created later gets the same context.
        mycontext = context;
        init(context);
    }

    private void init(Context c) {
        // Core and maximum size are both five, so at most five jobs run at once and the 30 second
        // keep-alive never applies. With 2000 jobs already waiting, further submissions are
        // rejected by the default handler with RejectedExecutionException.
        pool = new ThreadPoolExecutor(MAX_DOWNLOADING_TASK, MAX_DOWNLOADING_TASK, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));

        downloadsuccessListener = new TaskProcesser.DownLoadSuccess() {

            @Override
            public void onTaskSuccess(String taskid) {
                // Removes the first entry with the finished id and returns at once, so the cached
                // size is never used on the shortened list.
                int tasksize = taskList.size();
                for (int i = 0; i < tasksize; i++) {
                    TaskProcesser mDownLoaderTask = taskList.get(i);
                    if (mDownLoaderTask.getTaskID().equals(taskid)) {
                        //找到对应任务下载完毕的taskid，然后在本地数据中删除这个任务。
                        taskList.remove(mDownLoaderTask);//删除队列中的任务
                        return;
                    }
                }
            }
        };
        sharedPreferences = c.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Falls back to the same built-in default when no UserID is stored.
        userID = sharedPreferences.getString("UserID", "luffy");
    }

    /*
     * 获取从偏好设置中读取的用户ID
     */
    public String getUserID() {
        return userID;
    }


    /**
     * 新建一个TaskInfo对象bean.
     * 新建一个downLoader.
     * 对downLoader设置bean.
     * 开始下载并获取状态
     * 不用自己开启线程。
     * 任务已存在时返回0，否则新建任务并立即启动，返回1
     *
     * @param taskId
     */
    public int addTask(String taskId, int operationType, String targetId) {
        // getAttachmentState gives 0 when the id is already registered and 1 otherwise. For
        // example, addTask("a", …) twice returns 1 and then 0, unless the first task finished and
        // was removed in between.
        int taskState = getAttachmentState(taskId);
        if (taskState == 0) {
            return taskState;
        }

        TaskBean bean = new TaskBean();
        bean.setTaskId(taskId);
        bean.setOperationType(operationType);
        bean.setTargetId(targetId);
        TaskProcesser mDownLoaderTask = new TaskProcesser(mycontext, bean, pool);
        mDownLoaderTask.setDownLodSuccesslistener(downloadsuccessListener); //任务下载成功，将对应的任务删除
        mDownLoaderTask.start();
        // Attaching the stored shared listener here means tasks added after setAllTaskListener
        // still report to it.
        mDownLoaderTask.setDownLoadListener("public", alltasklistener);
        taskList.add(mDownLoaderTask);
        return taskState;
    }

    /**
     * 新建一个TaskInfo对象bean.
     * 新建一个downLoader.
     * 对downLoader设置bean.
     * 开始下载并获取状态
     * 不用自己开启线程。
     *
     * @param taskId
     */
    public int addTask(String taskId, int operationType, String targetId,
                       String tag) {
        int taskState = getAttachmentState(taskId);
        if (taskState == 0) {
            return taskState;
        }

        TaskBean bean = new TaskBean();
        bean.setTaskId(taskId);
        bean.setOperationType(operationType);
        bean.setTargetId(targetId);
        // The only difference from the three-argument overload is that the bean also carries tag.
        bean.setTag(tag);
        TaskProcesser mDownLoaderTask = new TaskProcesser(mycontext, bean, pool);
        mDownLoaderTask.setDownLodSuccesslistener(downloadsuccessListener); //任务下载成功，将对应的任务删除
        mDownLoaderTask.start();
        mDownLoaderTask.setDownLoadListener("public", alltasklistener);
        taskList.add(mDownLoaderTask);
        return taskState;
    }

    private int getAttachmentState(String taskId) {
        // Linear scan by id: 0 if any registered processor has this id, 1 if none does.
        for (int i = 0, size = taskList.size(); i < size; i++) {
            if (taskList.get(i).getTaskID().equals(taskId)) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * 在taskList中删除对应taskid相同的downloader。
     * 通过TaskID获取下载者downloader
     * 停止下载
     * 将对应的下载者从队列中删除
     *
     * @param taskID 被删除的任务ID
     */
    public void deleteTask(String taskID) {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            if (mDownLoaderTask.getTaskID().equals(taskID)) {
                // destroy runs before removal. The loop breaks right after remove, so the cached
                // size is not used on the shorter list, and an unknown id does nothing.
                mDownLoaderTask.destroy(); //结束任务线程
                taskList.remove(mDownLoaderTask);//将下载者从队列中删除
                break;
            }
        }
    }

    /**
     * 获取taskID队列
     */
    public ArrayList<String> getAllTaskID() {
        // Copies the ids in insertion order into a new list, so changing it doesn't touch
        // taskList.
        ArrayList<String> alltaskid = new ArrayList<String>();
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            alltaskid.add(taskList.get(i).getTaskID());
        }
        return alltaskid;
    }

    /**
     * 获取所有的TaskInfo
     *
     * @return
     */
    public ArrayList<TaskInfo> getAllTask() {
        // Builds a fresh TaskInfo per processor, so later state changes don't show in the returned
        // snapshot.
        ArrayList<TaskInfo> allbeans = new ArrayList<TaskInfo>();
        int size = taskList.size();
        for (int x = 0; x < size; x++) {
            TaskProcesser downloader = taskList.get(x);
            TaskBean bean = downloader.getTaskInfoBean();
            TaskInfo beans = new TaskInfo();
            beans.setOnProgressing(downloader.isDownLoading());
            beans.setTaskID(bean.getTaskId());
            allbeans.add(beans);
        }
        return allbeans;
    }

    /**
     * 通知对应的下载者开始下载。
     * 遍历taskList使用Task判断相等
     *
     * @param taskID
     */
    public void startTask(String taskID) {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            if (mDownLoaderTask.getTaskID().equals(taskID)) {
                // ids are unique because addTask rejects duplicates, so the first match is the
                // only one.
                mDownLoaderTask.start();
                break;
            }
        }
    }

    /**
     * 通知对应的下载者停止下载
     *
     * @param taskID
     */
    public void stopTask(String taskID) {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            if (mDownLoaderTask.getTaskID().equals(taskID)) {
                // An unknown id stops nothing.
                mDownLoaderTask.stop();
                break;
            }
        }
    }

    /**
     * 通知所有的下载者开启下载任务。
     */
    public void startAllTask() {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            taskList.get(i).start();
        }
    }

    /**
     * 通知所有的下载者停止下载线程
     */
    public void stopAllTask() {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            taskList.get(i).stop();
        }
    }

    /**
     * 通知特定taskid的下载者开启下载监听。
     * 遍历taskList使用Task判断相等
     *
     * @param taskID
     * @param laister
     */
    public void setSingleTaskListener(String taskID, DownLoadListener laister) {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            if (mDownLoaderTask.getTaskID().equals(taskID)) {
                // The "private" slot holds a per-task listener apart from the shared "public" one.
                mDownLoaderTask.setDownLoadListener("private", laister);
                break;
            }
        }
    }

    /**
     * 通知所有的下载者开启下载监听.
     *
     * @param listener
     */
    public void setAllTaskListener(DownLoadListener listener) {
        // Stored first so processors added later through addTask also get it, then pushed to each
        // existing processor.
        alltasklistener = listener;
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            mDownLoaderTask.setDownLoadListener("public", listener);
        }
    }

    /**
     * 删除taskID对应的下载者的相应空间界面的listener.
     * 即注销界面上的listener.
     */
    public void removeDownLoadListener(String taskID) {
        TaskProcesser loader = getDownloader(taskID);
        if (loader != null) {
            // Clears only the per-task listener; the shared one stays attached.
            loader.removeDownLoadListener("private");
        }
    }

    /**
     * 删除所有的下载者的listener.
     * 即退出的时候注销所有的listener.
     * 当隐藏系统界面时。
     */
    public void removeAllDownLoadListener() {
        int tasksize = taskList.size();
        for (int i = 0; i < tasksize; i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            // Clears only each processor's "public" listener. alltasklistener stays set, so tasks
            // added later still get it until setAllTaskListener is called again.
            mDownLoaderTask.removeDownLoadListener("public");
        }
    }

    /**
     * 判断当前taskID对应的下载者的任务是否在正常执行
     *
     * @param taskID
     * @return
     */
    public boolean isTaskdownloading(String taskID) {
        boolean isdown = false;
        TaskProcesser loader = getDownloader(taskID);
        if (loader != null) {
            // An unknown id reports false.
            isdown = loader.isDownLoading();
        }
        return isdown;
    }

    /**
     * 通过任务ID获取下载者downloader
     *
     * @param taskid
     * @return
     */
    private TaskProcesser getDownloader(String taskid) {
        for (int i = 0; i < taskList.size(); i++) {
            TaskProcesser mDownLoaderTask = taskList.get(i);
            // equals is called on the argument, so a null id matches nothing and the method
            // returns null.
            if (taskid != null && taskid.equals(mDownLoaderTask.getTaskID())) {
                return mDownLoaderTask;
            }
        }
        return null;
    }

    /**
     * 如果对应的下载者不存在返回空。
     * 如果下载者对应的下载bean不存在返回空。
     * 如果成功返回taskinfo
     *
     * @param taskid
     */
    public TaskInfo getTaskInfo(String taskid) {
        TaskProcesser downloader = getDownloader(taskid);
        if (downloader == null) {
            return null;
        }
        TaskBean infobean = downloader.getTaskInfoBean();
        // Two cases give null: an unknown id, or a processor whose bean is null.
        if (infobean == null) {
            return null;
        } else {
            TaskInfo beans = new TaskInfo();
            beans.setOnProgressing(downloader.isDownLoading());
            beans.setTaskID(infobean.getTaskId());
            return beans;
        }
    }
}
