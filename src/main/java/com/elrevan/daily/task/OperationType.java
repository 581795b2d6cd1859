package com.elrevan.daily.task;

/**
 * 操作类型
 */
public interface OperationType {
    //添加收藏
    public static final int TYPE_COLLECTION = 0;

    //添加阅读记录
    public static final int TYPE_READ_HISTORY = 1;

    //点赞记录
    public static final int TYPE_APPROVE_HISTORY = 2;

    // 添加标签
    public static final int TYPE_ADD_TAG = 3;

    //留言
    public static final int TYPE_LEAVE_MSG = 4;
}
