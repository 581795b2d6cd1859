// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Chat group calls. The service's groups are kept in this process, one per group id, with the
 * identifiers that joined: joining needs a login, and joining twice answers the SDK's
 * "already a member" (10013).
 */
public class TIMGroupManager {
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_NOT_MEMBER = 10007;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Set<String>> groups = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        Log.i(TIMManager.TAG, "applyJoinGroup " + groupId + " (" + reason + ") by " + user);
        if (user == null) {
            TIMManager.report(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!members(groupId).add(user)) {
            TIMManager.report(callBack, ERR_ALREADY_MEMBER, "already group member");
        } else {
            TIMManager.report(callBack, 0, null);
        }
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        Log.i(TIMManager.TAG, "quitGroup " + groupId + " by " + user);
        if (user == null) {
            TIMManager.report(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!members(groupId).remove(user)) {
            TIMManager.report(callBack, ERR_NOT_MEMBER, "not a group member");
        } else {
            TIMManager.report(callBack, 0, null);
        }
    }

    private synchronized Set<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groups.put(groupId, members);
        }
        return members;
    }
}
