/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import android.util.Log;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/** Hands out one Platform object per platform name (null for a name it does not know). */
public final class ShareSDK {
    private static final String TAG = "ShareSDK";
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments();
            } else if (QZone.NAME.equals(name)) {
                p = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                p = new SinaWeibo();
            } else {
                Log.w(TAG, "unknown platform " + name);
                return null;
            }
            PLATFORMS.put(name, p);
        }
        return p;
    }

    /**
     * The real service calls back when the app was opened from a shared link; with no link
     * service here, no call comes.
     */
    public static void prepareLoopShare(LoopShareResultListener listener) {
        Log.i(TAG, "prepareLoopShare: no link service, nothing to restore");
    }
}
