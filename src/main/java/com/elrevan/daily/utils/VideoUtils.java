/*
 * Reads a media file's duration with MediaMetadataRetriever and returns it in whole seconds,
 * returning 0 for an empty path or for duration metadata that cannot be parsed.
 */
package com.elrevan.daily.utils;

import android.text.TextUtils;

public class VideoUtils
{

    public static int getVideoDuration(String clipPath)
    {
        if (TextUtils.isEmpty(clipPath))
        {
            return 0;
        }
        // The retriever is released in the finally block even when setDataSource or extraction
        // throws, and a failed release is rethrown as an unchecked exception.
        android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        String durationStr;
        try
        {
            mmr.setDataSource(clipPath, map);
            durationStr = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        finally
        {
            try
            {
                mmr.release();
            }
            catch (java.io.IOException runEx)
            {
                throw new RuntimeException(runEx);
            }
        }
        int duration = 0;
        try
        {
            // The duration metadata is in milliseconds and integer division truncates, so "12345"
            // gives 12; a null or non-numeric value throws NumberFormatException and the result
            // stays 0.
            duration = Integer.parseInt(durationStr) / 1000;
        }
        catch (NumberFormatException e)
        {
        }
        return duration;
    }

}
