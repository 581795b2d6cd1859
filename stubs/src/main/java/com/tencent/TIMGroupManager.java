// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import android.util.Log;

/**
 * Chat group calls. Without an IM service, joining and quitting report
 * onError(TIMManager.ERR_NOT_AVAILABLE, "IM service not available").
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        Log.i(TIMManager.TAG, "applyJoinGroup " + groupId + " (" + reason + "): " + TIMManager.MSG_NOT_AVAILABLE);
        TIMManager.reportError(callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        Log.i(TIMManager.TAG, "quitGroup " + groupId + ": " + TIMManager.MSG_NOT_AVAILABLE);
        TIMManager.reportError(callBack);
    }
}
