/*
 * Routes a share request by platform key: "poster" and "save_img" only report success so the
 * caller can build or save the image, "copy_link" puts the link or title on the clipboard, and any
 * other key becomes ShareSDK ShareParams handed to the matching platform. showShare(pageType, ...)
 * starts from a NewsItem and can open SharePosterActivity directly; the link and poster overloads
 * end in share, whose listener shows a toast and forwards completion, error or cancel to the
 * optional ShareResult. Keys are compared case-insensitively.
 */
package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.utils.interfac.ShareResult;
import com.elrevan.daily.utils.interfac.ShareType;

import java.util.HashMap;

/**
 * 分享。平台 key 见 ShareType（"wechat"、"qq"、"poster"、"copy_link"、"save_img" 等）。
 * 社交平台（微信、朋友圈、QQ、QQ空间、新浪微博）经 ShareSDK 分享，平台回调后提示结果并回调
 * ShareResult（onSucceed(平台 key) 即分享完成）。"poster" 与 "save_img" 只回调 onSucceed，
 * 由调用者打开海报页 / 保存图片；"copy_link" 把链接复制到剪贴板。
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * 是否允许分享：内容存在且 canShare 为 1；否则提示并返回 false。
     */
    public static boolean validateCanShare(NewsItem item) {
        if (item == null) {
            ToastUtil.toast(MyApplication.getInstance(), "分享失败");
            return false;
        }
        // canShare is compared with 1 exactly, so 0 or any other value blocks sharing.
        if (item.getCanShare() != 1) {
            ToastUtil.toast(MyApplication.getInstance(), "该内容暂不支持分享");
            return false;
        }
        return true;
    }

    /**
     * 列表中的内容分享。type 为 "poster" 时打开海报页（pageType 即海报页的 "type" extra，
     * 见 SharePageType）；其他平台用内容的分享标题（为空时用标题）、链接、摘要与封面。
     */
    public static void showShare(int pageType, String type, NewsItem item, Context context) {
        if (item == null) {
            ToastUtil.toast(context, "分享失败");
            return;
        }
        // The share title falls back to the plain title; shareTitle "" with title "News A" gives
        // "News A", which is also what the poster page receives.
        String title = TextUtils.isEmpty(item.getShareTitle()) ? item.getTitle() : item.getShareTitle();
        if (ShareType.POSTER.equalsIgnoreCase(type)) {
            // Starting the poster page needs some context, so a null context falls back to the
            // application, and startActivity then adds NEW_TASK.
            Context ctx = context != null ? context : MyApplication.getInstance();
            // A fresh NewsItem holding only the share fields and banner size goes into the "data"
            // extra, so nothing else from item is passed on.
            NewsItem posterItem = new NewsItem();
            posterItem.setShareTitle(title);
            posterItem.setContentId(item.getContentId());
            posterItem.setShareCover(item.getShareCover());
            posterItem.setShareUrl(item.getShareUrl());
            posterItem.setShareTxt(item.getShareTxt());
            posterItem.setTopicBannerWidth(item.getTopicBannerWidth());
            posterItem.setTopicBannerHeight(item.getTopicBannerHeight());
            Intent intent = new Intent(ctx, SharePosterActivity.class);
            // putExtra accepts a NewsItem only because it is Serializable or Parcelable.
            intent.putExtra("data", posterItem);
            intent.putExtra("type", pageType);
            startActivity(ctx, intent);
            return;
        }
        // pageType matters only on the poster path; every other key goes through the link overload
        // with no result callback.
        showShare(context, type, title, item.getShareUrl(), item.getShareTxt(), item.getShareCover(), null);
    }

    /**
     * 分享链接，无结果回调。
     */
    public static void showShare(Context context, String platform, String title, String url,
                                 String text, String imageUrl) {
        showShare(context, platform, title, url, text, imageUrl, null);
    }

    /**
     * 分享链接。
     *
     * @param platform 平台 key（ShareType）；"poster" 只回调 onSucceed("poster")
     * @param imageUrl 封面网址
     * @param result   结果回调，可为 null
     */
    public static void showShare(Context context, String platform, String title, String url,
                                 String text, String imageUrl, ShareResult result) {
        // A null platform becomes "", which matches none of the cases below and maps to no name in
        // platformName.
        String key = platform == null ? "" : platform;
        // Poster is checked before the context fallback because it needs no context: the caller
        // builds the poster itself after onSucceed.
        if (ShareType.POSTER.equalsIgnoreCase(key)) {
            if (result != null) {
                result.onSucceed(key);
            }
            return;
        }
        Context ctx = context != null ? context : MyApplication.getInstance();
        if (ShareType.COPY_LINK.equalsIgnoreCase(key)) {
            // An empty url copies the title instead; if both are empty copyToClipboard returns
            // false and onFailure is called without a toast.
            if (copyToClipboard(ctx, TextUtils.isEmpty(url) ? title : url)) {
                ToastUtil.toast(ctx, "链接已复制");
                if (result != null) {
                    result.onSucceed(key);
                }
            } else if (result != null) {
                result.onFailure();
            }
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // Title and url are copied into every ShareParams field offered for them (title, site,
        // titleUrl, url, siteUrl), so whichever the target platform reads is filled.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setTitleUrl(url);
        // Empty text falls back to the title; text null with title "News A" gives text "News A".
        params.setText(TextUtils.isEmpty(text) ? title : text);
        params.setUrl(url);
        params.setSite(title);
        params.setSiteUrl(url);
        // The image is set only when given, so an empty string never becomes the image URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.setImageUrl(imageUrl);
        }
        share(ctx, key, params, result);
    }

    /**
     * 分享海报图片。channel 为 "save_img" 时只回调 onSucceed("save_img")（由调用者保存到相册）；
     * 其他渠道把 imagePath 处已保存的海报图片分享到该平台。
     */
    public static void showSharePoster(Activity activity, String channel, String title, Bitmap bitmap,
                                       String imagePath, String text, ShareResult result) {
        String key = channel == null ? "" : channel;
        // Saving needs a rendered bitmap; a null one means the poster is not ready, so the caller
        // gets onFailure instead of onSucceed.
        if (ShareType.SAVE_IMG.equalsIgnoreCase(key)) {
            if (bitmap == null) {
                ToastUtil.toast(activity, "海报尚未生成，请稍后再试");
                if (result != null) {
                    result.onFailure();
                }
                return;
            }
            if (result != null) {
                result.onSucceed(key);
            }
            return;
        }
        Context ctx = activity != null ? activity : MyApplication.getInstance();
        Platform.ShareParams params = new Platform.ShareParams();
        // Other channels share the file at imagePath, so the poster must already be written there
        // before this call.
        params.setShareType(Platform.SHARE_IMAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImagePath(imagePath);
        share(ctx, key, params, result);
    }

    /**
     * 交给平台 key 对应的 ShareSDK 平台分享；完成、失败、取消时提示并回调 result。
     */
    private static void share(final Context context, final String key, Platform.ShareParams params,
                              final ShareResult result) {
        // Unknown keys give a null name; when no platform comes back the share ends at once with a
        // toast and onFailure.
        Platform platform = ShareSDK.getPlatform(platformName(key));
        if (platform == null) {
            ToastUtil.toast(context, "分享失败");
            if (result != null) {
                result.onFailure();
            }
            return;
        }
        // A new listener is set before each share so the toast and callback use this call's key
        // and result.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // ToastUtil posts to the main thread by itself, so these callbacks may toast from
                // whichever thread ShareSDK calls them on.
                ToastUtil.toast(context, "分享成功");
                if (result != null) {
                    result.onSucceed(key);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // Only errors are logged; the Throwable text stays in the log while the user sees
                // a generic message.
                Log.e(TAG, "share to " + key + " failed: " + t);
                ToastUtil.toast(context, "分享失败");
                if (result != null) {
                    result.onFailure();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.toast(context, "分享已取消");
                if (result != null) {
                    result.onCancel();
                }
            }
        });
        platform.share(params);
    }

    /**
     * ShareSDK 平台名；未知 key 为 null。
     */
    private static String platformName(String key) {
        // Each supported key maps to the NAME of one ShareSDK platform class; "poster",
        // "copy_link" and "save_img" are handled before share and have no platform here.
        if (ShareType.WECHAT.equalsIgnoreCase(key)) {
            return Wechat.NAME;
        } else if (ShareType.WECHAT_MOMENTS.equalsIgnoreCase(key)) {
            return WechatMoments.NAME;
        } else if (ShareType.QQ.equalsIgnoreCase(key)) {
            return QQ.NAME;
        } else if (ShareType.QZONE.equalsIgnoreCase(key)) {
            return QZone.NAME;
        } else if (ShareType.SINA_WEIBO.equalsIgnoreCase(key)) {
            return SinaWeibo.NAME;
        }
        return null;
    }

    private static boolean startActivity(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent + ": " + e);
            return false;
        }
    }

    private static boolean copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // "link" is only the clip's label; the copied content is text.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        return true;
    }
}
