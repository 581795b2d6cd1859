// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * Result of an IM call: onSuccess, or onError with a code and a description.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
