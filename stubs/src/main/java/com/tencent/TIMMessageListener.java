// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import java.util.List;

/**
 * Receives new messages; returning true stops the listener chain.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> list);
}
