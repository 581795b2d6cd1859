/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/** The QZone platform. */
public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
