package com.elrevan.daily.business.mail.defination;

/**
 * 消息状态
 * - Pending: 待审核
 * - Approved: 已回复
 * - Rejected: 拒绝
 */
public interface MsgStatuesType {
    //待审核
    int TO_BE_REVIEWED = 0;
    //已回复
    int REPLAY = 1;
    //拒绝
    int REFUSE = 2;
}
