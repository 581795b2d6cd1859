/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The WeChat platform. */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
