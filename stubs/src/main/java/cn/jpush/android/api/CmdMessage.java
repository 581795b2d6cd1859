/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.api;

import android.os.Bundle;

/** Result of an SDK command; cmd 10000 carries a vendor push token in extra. */
public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
