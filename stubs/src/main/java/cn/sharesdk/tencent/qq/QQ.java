/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ platform. */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
