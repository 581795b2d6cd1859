/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.framework.loopshare;

/** Receives the scene data restored from a shared link. */
public interface LoopShareResultListener {
    void onResult(Object callbackData);

    void onError(Throwable t);
}
