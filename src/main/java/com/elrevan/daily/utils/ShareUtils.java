package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.utils.interfac.ShareResult;
import com.elrevan.daily.utils.interfac.ShareType;

import java.io.File;

/**
 * 分享。平台 key 见 ShareType（"wechat"、"qq"、"poster"、"copy_link"、"save_img" 等）。
 * 社交平台的分享交给系统的分享选择框（ACTION_SEND）；ShareResult.onSucceed(平台 key)
 * 表示内容已交给选择框。"poster" 与 "save_img" 只回调 onSucceed，由调用者打开海报页 / 保存图片；
 * "copy_link" 把链接复制到剪贴板。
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
        String title = TextUtils.isEmpty(item.getShareTitle()) ? item.getTitle() : item.getShareTitle();
        if (ShareType.POSTER.equalsIgnoreCase(type)) {
            Context ctx = context != null ? context : MyApplication.getInstance();
            NewsItem posterItem = new NewsItem();
            posterItem.setShareTitle(title);
            posterItem.setContentId(item.getContentId());
            posterItem.setShareCover(item.getShareCover());
            posterItem.setShareUrl(item.getShareUrl());
            posterItem.setShareTxt(item.getShareTxt());
            posterItem.setTopicBannerWidth(item.getTopicBannerWidth());
            posterItem.setTopicBannerHeight(item.getTopicBannerHeight());
            Intent intent = new Intent(ctx, SharePosterActivity.class);
            intent.putExtra("data", posterItem);
            intent.putExtra("type", pageType);
            startActivity(ctx, intent);
            return;
        }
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
     * @param imageUrl 封面网址（系统分享框只发送文字与链接）
     * @param result   结果回调，可为 null
     */
    public static void showShare(Context context, String platform, String title, String url,
                                 String text, String imageUrl, ShareResult result) {
        String key = platform == null ? "" : platform;
        if (ShareType.POSTER.equalsIgnoreCase(key)) {
            if (result != null) {
                result.onSucceed(key);
            }
            return;
        }
        Context ctx = context != null ? context : MyApplication.getInstance();
        if (ShareType.COPY_LINK.equalsIgnoreCase(key)) {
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
        Log.i(TAG, "share to " + key + ": " + title + " " + url + " cover " + imageUrl);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TITLE, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, joinText(title, text, url));
        handToChooser(ctx, send, key, result);
    }

    /**
     * 分享海报图片。channel 为 "save_img" 时只回调 onSucceed("save_img")（由调用者保存到相册）；
     * 其他渠道把 imagePath 处已保存的海报图片交给分享选择框（文件不存在时只发送文字）。
     */
    public static void showSharePoster(Activity activity, String channel, String title, Bitmap bitmap,
                                       String imagePath, String text, ShareResult result) {
        String key = channel == null ? "" : channel;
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
        Intent send = new Intent(Intent.ACTION_SEND);
        File image = TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
        if (image != null && image.exists()) {
            Uri uri = MediaStoreUtils.getUriForFile(ctx, image);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!TextUtils.isEmpty(title)) {
                send.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            if (!TextUtils.isEmpty(text)) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
        } else {
            Log.w(TAG, "poster image missing: " + imagePath);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, joinText(title, text, null));
        }
        handToChooser(ctx, send, key, result);
    }

    /**
     * 打开系统分享选择框；打开成功即 onSucceed(platform)，没有可用的选择框时 onFailure()。
     */
    private static void handToChooser(Context context, Intent send, String platform, ShareResult result) {
        Intent chooser = Intent.createChooser(send, chooserTitle(platform));
        if (startActivity(context, chooser)) {
            if (result != null) {
                result.onSucceed(platform);
            }
        } else {
            ToastUtil.toast(context, "分享失败");
            if (result != null) {
                result.onFailure();
            }
        }
    }

    private static boolean startActivity(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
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
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        return true;
    }

    /**
     * 标题、摘要、链接各占一行，空的省略。
     */
    private static String joinText(String title, String text, String url) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String chooserTitle(String platform) {
        if (ShareType.WECHAT.equalsIgnoreCase(platform)) {
            return "分享到微信";
        } else if (ShareType.WECHAT_MOMENTS.equalsIgnoreCase(platform)) {
            return "分享到微信朋友圈";
        } else if (ShareType.QQ.equalsIgnoreCase(platform)) {
            return "分享到QQ";
        } else if (ShareType.QZONE.equalsIgnoreCase(platform)) {
            return "分享到QQ空间";
        } else if (ShareType.SINA_WEIBO.equalsIgnoreCase(platform)) {
            return "分享到新浪微博";
        }
        return "分享到";
    }
}
