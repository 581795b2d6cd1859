// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * Account status events: kicked off by another device, or the signature expired.
 */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
