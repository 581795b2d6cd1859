/*
 * Builds and shows a one-key share dialog for a piece of content. The platform code selects a
 * ShareSDK Platform; when one is found the dialog targets it, and an unknown code leaves the
 * platform unset. The share text depends on the code: the short-message code puts the bracketed
 * title before the description or a default message, the two weibo codes put title, link and an @
 * mention of the app name, and the rest use only the description or default. A given image URL is
 * attached, otherwise a logo file under the default logo directory.
 */
package com.elrevan.daily.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;

import com.elrevan.daily.R;
import com.elrevan.daily.base.FileCache;
import com.elrevan.daily.util.CheckUtils;

import java.io.File;

public class DmSnsManager {
    // 新浪微博
    public static final int PLATFORM_SINA_WEIBO = 2;
    // 腾讯微博
    public static final int PLATFORM_TENCENT_WEIBO = 3;
    // 易信
    public static final int PLATFORM_YIXIN = 4;
    // 易信-朋友圈
    public static final int PLATFORM_YIXIN_MOMENTS = 5;
    // 邮箱
    public static final int PLATFORM_EMAIL = 6;
    // 短信
    public static final int PLATFORM_SHORT_MESSAGE = 7;

    // 微信
    public static final int PLATFORM_WECHAT = 0;
    // 微信-朋友圈
    public static final int PLATFORM_WECHAT_MOMENTS = 1;

    private static final String DEFAULT_MESSAGE = "兵在掌上阅 中国军队的声音";

    /**
     * imgList goes whole into setImageUrl, so it holds one image URL or is empty.
     */
    public static void doShare(final Context context, int platform, String title, String imgList, String itemId, Handler mHandler, String description, String share_url) {
        // The SDK is initialised on every call, before any platform lookup.
        ShareSDK.initSDK(context);
        Platform plat = null;
        switch (platform) {
            case PLATFORM_EMAIL:
                plat = ShareSDK.getPlatform(context, Email.NAME);
                break;
            case PLATFORM_SHORT_MESSAGE:
                plat = ShareSDK.getPlatform(context, ShortMessage.NAME);
                break;
            case PLATFORM_SINA_WEIBO:
                plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
                break;
            case PLATFORM_WECHAT:
                plat = ShareSDK.getPlatform(context, Wechat.NAME);
                break;
            case PLATFORM_WECHAT_MOMENTS:
                plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
                break;
            case PLATFORM_YIXIN:
                plat = ShareSDK.getPlatform(context, Yixin.NAME);
                break;
            case PLATFORM_YIXIN_MOMENTS:
                plat = ShareSDK.getPlatform(context, YixinMoments.NAME);
                break;
            case PLATFORM_TENCENT_WEIBO:
                plat = ShareSDK.getPlatform(context, TencentWeibo.NAME);
                break;
            // Unknown codes leave plat null, so no platform is set on the dialog below.
            default:
                break;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
        oks.setAddress("");// address是接收人地址，仅在信息和邮件使用，否则可以不提供
        oks.setTitle(title);//分享title
        oks.setTitleUrl(share_url);
        // Example: title "News" with an empty description gives 【News】 followed by the default
        // message and then share_url, with no separator before the link.
        if (platform == PLATFORM_SHORT_MESSAGE && !CheckUtils.isEmptyStr(title)) {//短信
            if (TextUtils.isEmpty(description)) {
                oks.setText("【" + title + "】" + DEFAULT_MESSAGE + share_url);
            } else {
                oks.setText("【" + title + "】" + description + share_url);
            }
        } else if ((platform == PLATFORM_SINA_WEIBO || platform == PLATFORM_TENCENT_WEIBO) && !CheckUtils.isEmptyStr(title)) {//分享的名字+@应用名
            oks.setText("【" + title + "】" + share_url + "     @" + context.getString(R.string.app_name_hd));
        } else {
            if (TextUtils.isEmpty(description)) {
                oks.setText(DEFAULT_MESSAGE);
            } else {
                oks.setText(description + "   ");
            }
        }
        // Without an image URL, the logo file is attached only if the default logo directory path
        // is non-empty; otherwise no image is set.
        if (TextUtils.isEmpty(imgList)) {
            String sdCard = FileCache.getDefaultLogoPath();
            if (!CheckUtils.isEmptyStr(sdCard)) {
                oks.setImagePath(sdCard + File.separator + "pla_logo_new.png");
            }
        } else {
            oks.setImageUrl(imgList);
        }
        oks.setUrl(share_url);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(share_url);
        oks.setSilent(false);
        // Only a resolved platform is passed on, by its SDK name.
        if (null != plat) {
            oks.setPlatform(plat.getName());
        }

        oks.disableSSOWhenAuthorize();

        // 分享时打印所用平台的名字
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform,
                                Platform.ShareParams paramsToShare) {
                // The callback only logs and leaves paramsToShare as built above.
                Log.d("wdp", "platform" + platform.getName());
            }
        });
        oks.show(context);
    }
}
