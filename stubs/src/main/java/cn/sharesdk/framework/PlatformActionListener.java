/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Receives the outcome of a platform action (action codes are Platform.ACTION_*). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
