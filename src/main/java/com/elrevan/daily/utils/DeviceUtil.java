package com.elrevan.daily.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备相关：尺寸换算、屏幕宽高、报纸版面显示尺寸、设备唯一标识。
 */
public class DeviceUtil {
    /* 报纸单版的高宽比（四开版面约 390×540mm） */
    private static final float PAPER_PAGE_RATIO = 540f / 390f;
    /* 版面高度最多占屏幕高度的比例，留出标题栏和底部栏 */
    private static final float PAPER_MAX_HEIGHT_PERCENT = 0.8f;

    /**
     * dp 转 px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度减去左右共 marginDp 的边距后的可用宽度，像素。
     */
    public static int getImageWidth(Context context, int marginDp) {
        return getIntScreenWidth(context) - dip2px(context, marginDp);
    }

    public static int getIntScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getIntScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 单版报纸的显示尺寸 {宽, 高}：按屏幕宽度铺满，高度不超过屏幕的 80%（超过时按比例缩小），
     * 例如 1080×1920 的屏幕得到 {1080, 1495}。
     */
    public static int[] getPdfMetrics(Context context) {
        int screenWidth = getIntScreenWidth(context);
        int maxHeight = (int) (getIntScreenHeight(context) * PAPER_MAX_HEIGHT_PERCENT);
        int width = screenWidth;
        int height = Math.round(width * PAPER_PAGE_RATIO);
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
            width = Math.round(height / PAPER_PAGE_RATIO);
        }
        return new int[]{width, height};
    }

    /**
     * 把 imgWidth×imgHeight 的版面（如横向的跨版）等比缩放到屏幕宽度内、高度不超过单版高度，
     * 返回 {宽, 高}。
     */
    public static int[] getPdfMetrics(Context context, int imgWidth, int imgHeight) {
        int[] page = getPdfMetrics(context);
        if (imgWidth <= 0 || imgHeight <= 0) {
            return page;
        }
        int maxWidth = getIntScreenWidth(context);
        int maxHeight = page[1];
        float scale = Math.min((float) maxWidth / imgWidth, (float) maxHeight / imgHeight);
        return new int[]{Math.round(imgWidth * scale), Math.round(imgHeight * scale)};
    }

    /**
     * 设备唯一标识（与请求头中的 deviceId 相同）。
     */
    public static String getUniqueID(Context context) {
        return DeviceIDUtils.getDeviceId(context);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
