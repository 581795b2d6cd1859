/*
 * Static getters and setters over PreferenceUtils for no-image mode, article font size and the
 * push toggle. Font size defaults to 19 and push defaults to enabled, while image mode is read
 * without an explicit default. Push has only a getter here, and its key is public so that other
 * code can write it.
 */
package com.elrevan.daily.manager;

import android.content.Context;

import com.elrevan.daily.utils.PreferenceUtils;

public class SettingManager {
    /**
     * Public so that the key used to store the push setting matches the one read in isPushOpen.
     */
    public static final String PUSHENABLE = "pushEnable" ;
    private static final String KEY_NO_IMAGE_MODE = "keyNoImageMode";
    private static final String FONTSIZE = "fontSize";
    public static boolean getImageMode(Context mContext) {
        return PreferenceUtils.getBoolPreference(KEY_NO_IMAGE_MODE, mContext);
    }

    public static void setImageMode(boolean isOpen, Context mContext) {
        PreferenceUtils.saveBoolPreference(KEY_NO_IMAGE_MODE, isOpen, mContext);
    }

    public static int getFontSize(Context mContext) {
        // Returns 19 until a size has been saved with setFontSize.
        return PreferenceUtils.getIntPreference(FONTSIZE,19,mContext);
    }

    public static void setFontSize(Context mContext, int size) {
         PreferenceUtils.saveIntPreference(FONTSIZE,size,mContext);
    }

    public static boolean isPushOpen(Context mContext){
        // Push counts as enabled until false is stored under this key.
        return PreferenceUtils.getBoolPreference(PUSHENABLE,true ,mContext);
    }

}
