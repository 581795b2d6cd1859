// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * One element of a message; its type tells which subclass it is.
 */
public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
