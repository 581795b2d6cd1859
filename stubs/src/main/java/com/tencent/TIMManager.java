// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the IM SDK, standing in for the chat service in this process: login takes any
 * identifier with a signature (the app's server issues it, SIGNATURE_URL) and logout ends it;
 * groups are TIMGroupManager's. Results reach the callbacks on the main thread, as the SDK
 * delivers them. Conversations are plain handles.
 */
public class TIMManager {
    static final String TAG = "TIMManager";
    /** The SDK's codes: not logged in, and a login without a signature. */
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG = 6206;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    /** The identifier logged in, or null. */
    private String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
        Log.i(TAG, "login " + sdkAppId + " " + user);
        if (TextUtils.isEmpty(userSig) || TextUtils.isEmpty(user.getIdentifier())) {
            report(callBack, ERR_USER_SIG, "userSig or identifier empty");
            return;
        }
        loginUser = user.getIdentifier();
        report(callBack, 0, null);
    }

    public void logout(TIMCallBack callBack) {
        Log.i(TAG, "logout " + loginUser);
        loginUser = null;
        report(callBack, 0, null);
    }

    String getLoginUser() {
        return loginUser;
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
     * Posts onSuccess (code 0) or onError(code, desc) to the main thread.
     */
    static void report(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, desc);
                }
            }
        });
    }
}
