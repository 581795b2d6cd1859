/*
 * Reports whether the device is online and classifies the active connection as none, wifi, 2G to
 * 5G, generic mobile or other. Every public method reads the active NetworkInfo through
 * getActiveNetworkInfo, which turns a null context, a missing ConnectivityManager or a
 * SecurityException into null, and callers then treat null as no connection. isNetConnected and
 * isWifi always use the application instance, while getNetworkState uses the given context when it
 * is not null.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elrevan.daily.app.MyApplication;

/**
 * 网络状态检查，经 MyApplication 的 ConnectivityManager。
 */
public class NetCheckUtil {

    /**
     * These labels are what getNetworkState returns and what callers compare against, so changing
     * a value changes what those comparisons match.
     */
    public static final String NETWORK_NONE = "none";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String NETWORK_OTHER = "other";

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; without it the call
        // throws SecurityException, which is reported here as null.
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 当前是否有可用的网络连接。
     */
    public static boolean isNetConnected() {
        NetworkInfo info = getActiveNetworkInfo(MyApplication.getInstance());
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WiFi。
     */
    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo(MyApplication.getInstance());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 连接类型："wifi"、"2G"、"3G"、"4G"、"5G"、"mobile"（移动网络但代数未知）、"other" 或 "none"。
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context != null ? context : MyApplication.getInstance());
        // A network that exists but is not connected, for example one still connecting, counts as
        // none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any connected type other than Wi-Fi and mobile, such as Ethernet, is reported as other.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        // The subtype names the radio technology, which maps to a generation: for example
        // NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            // Subtypes not listed, including NETWORK_TYPE_UNKNOWN, still count as a mobile
            // connection but without a known generation.
            default:
                return NETWORK_MOBILE;
        }
    }
}
