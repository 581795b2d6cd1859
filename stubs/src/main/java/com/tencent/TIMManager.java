// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the IM SDK. There is no IM service here: login and logout report
 * onError(ERR_NOT_AVAILABLE, "IM service not available") on the main thread, listeners are kept
 * but never called, and conversations are plain handles.
 */
public class TIMManager {
    static final String TAG = "TIMManager";
    /**
     * Error code reported by every call that would need the IM service.
     */
    static final int ERR_NOT_AVAILABLE = -1;
    static final String MSG_NOT_AVAILABLE = "IM service not available";

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
        Log.i(TAG, "login " + sdkAppId + " " + user + ": " + MSG_NOT_AVAILABLE);
        reportError(callBack);
    }

    public void logout(TIMCallBack callBack) {
        Log.i(TAG, "logout: " + MSG_NOT_AVAILABLE);
        reportError(callBack);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    /**
     * Posts onError(ERR_NOT_AVAILABLE, "IM service not available") to the main thread, as the
     * SDK delivers its callbacks there.
     */
    static void reportError(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }
}
