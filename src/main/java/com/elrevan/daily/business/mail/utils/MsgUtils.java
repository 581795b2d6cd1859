/*
 * Maps the three status codes from MsgStatuesType to their Chinese display labels; any other code,
 * such as 3 or -1, falls to the default label for an unknown status.
 */
package com.elrevan.daily.business.mail.utils;

import com.elrevan.daily.business.mail.defination.MsgStatuesType;

public class MsgUtils {

    /**
     * 将消息状态码转换为显示文字
     */
    public static String getMsgStatues(int statues) {
        String statuesStr ;
        switch (statues) {
            case MsgStatuesType.TO_BE_REVIEWED:
                statuesStr = "待审核";
                break;
            case MsgStatuesType.REPLAY:
                statuesStr = "已回复";
                break;
            case MsgStatuesType.REFUSE:
                statuesStr = "拒绝";
                break;
            default:
                statuesStr = "未知";
                break;
        }

        return statuesStr;
    }
}
