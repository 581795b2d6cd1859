/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.api;

/** A pass-through (non-notification) push message. */
public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + ", extra=" + extra + "}";
    }
}
