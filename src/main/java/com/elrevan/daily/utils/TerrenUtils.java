/*
 * Builds a Webdig record from article fields and sends it with HttpConnectUtils on the I/O thread
 * from ThreadManager, so callers return at once and the Context is used later from that thread.
 * Catalog and content ids go through formatParam and the editor through dealEmptyParam. The
 * remaining fields are passed as given or set to fixed values.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elrevan.daily.manager.ThreadManager;
import com.terren.entity.Webdig;
import com.terren.util.HttpConnectUtils;

/**
 * Container terren sdk logic.
 */

public class TerrenUtils {
    public static final String TAG = TerrenUtils.class.getSimpleName();

    public static void terrenStatistics(final Context context,
                                        final String title, final String tagId, final String url,
                                        final String articleId, final String author, final String editor, final String publishDate,
                                        final String source) {
        ThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                Webdig webdig = new Webdig();
                webdig.setTitle(title);
                webdig.setCatalogs(formatParam(tagId));
                webdig.setLocationHref(url);
                webdig.setContentid(formatParam(articleId));
                webdig.setPagetype("1");
                webdig.setAuthor(author);
                webdig.setEditor(dealEmptyParam(editor));
                webdig.setPublishdate(publishDate);
                webdig.setSource(source);
                webdig.setReferrer("");
                webdig.setFiletype("0");
                webdig.setSubject("");
                webdig.setPublishedtype("0");
                webdig.setFlashVersion("");
                webdig.setSimSerialNumber("");
                webdig.setConnectionType(NetCheckUtil
                        .getNetworkState(context));
                try {
                    // Any exception from sending is logged under TAG and dropped, so nothing
                    // reaches the caller.
                    HttpConnectUtils.send(context, webdig);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Null or empty values become the fixed "未知" text rather than an empty field.
     */
    private static String dealEmptyParam(String param) {
        return TextUtils.isEmpty(param) ? "未知" : param;
    }

    /**
     * Non-empty ids gain a "jfjb-" prefix, so "123" becomes "jfjb-123"; empty ones get the same
     * fallback as dealEmptyParam.
     */
    private static String formatParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return dealEmptyParam(param);
        }
        return String.format("jfjb-%s", param);
    }
}
