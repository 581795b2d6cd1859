package com.elrevan.daily.task;

/**
 * One queued server operation run by TaskProcesser: which operation (see OperationType), on which
 * target (content id, read-history id or collection id) and, for TYPE_ADD_TAG, the tag to add.
 */
public class TaskBean {

    private String taskId;
    private int operationType;
    private String targetId;
    private String tag;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "TaskBean{" +
                "taskId='" + taskId + '\'' +
                ", operationType=" + operationType +
                ", targetId='" + targetId + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
