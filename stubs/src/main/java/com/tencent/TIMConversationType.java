// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * Kind of conversation: one-to-one (C2C) or a chat group.
 */
public enum TIMConversationType {
    C2C,
    Group
}
