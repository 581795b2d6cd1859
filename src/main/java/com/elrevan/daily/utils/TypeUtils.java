/*
 * Classifies a URL as image, video or unknown by the lowercased text after its last dot, returning
 * one of the three int constants.
 */
package com.elrevan.daily.utils;

import android.text.TextUtils;

public class TypeUtils {
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_UNKNOWN = -1;

    public static int getTypeByUrl(String url){
        if(TextUtils.isEmpty(url)){
            return TYPE_UNKNOWN;
        }
        // Everything after the last dot counts as the extension, so a query string such as
        // "a.mp4?x=1" gives "mp4?x=1" and TYPE_UNKNOWN, as does a URL with no dot at all.
        int index = url.lastIndexOf(".");
        if(-1 != index){
            String ext = url.substring(index + 1).toLowerCase();
            switch (ext){
                case "png":
                case "jpg":
                case "jpeg":
                case "gif":
                case "bmp":
                    return TYPE_IMG;
                case "mp4":
                case "mkv":
                case "avi":
                    return TYPE_VIDEO;
                default:
                    return TYPE_UNKNOWN;
            }
        }else{
            return TYPE_UNKNOWN;
        }
    }
}
