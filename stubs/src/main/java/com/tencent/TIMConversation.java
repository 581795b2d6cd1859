// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import android.util.Log;

/**
 * A conversation with a peer (a user id for C2C, a group id for Group), as handed out by
 * TIMManager.getConversation.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Marks the conversation read. The stand-in keeps no unread messages; it only logs.
     */
    public void setReadMessage() {
        Log.d(TIMManager.TAG, "setReadMessage " + type + " " + peer);
    }
}
