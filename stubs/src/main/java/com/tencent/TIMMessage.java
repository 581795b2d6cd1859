// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements, sender and conversation. The stand-in sends none to the app's
 * listeners: the app posts its chat as comments (LiveActivity) and sends no IM message itself.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender = "";
    private TIMUserProfile senderProfile;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000L;

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Send time in seconds.
     */
    public long timestamp() {
        return timestamp;
    }
}
