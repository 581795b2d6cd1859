/*
 * Snapshot of one task's id and whether it was running, built by TaskManager from a TaskProcesser
 * for callers to read.
 */
package com.elrevan.daily.task;

public class TaskInfo {
    private boolean isOnProgressing;
    private String taskID;

    public boolean isOnProgressing() {
        return isOnProgressing;
    }

    public void setOnProgressing(boolean onProgressing) {
        isOnProgressing = onProgressing;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

}
