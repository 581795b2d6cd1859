/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform's stored account data, held in memory. Nothing signs in here, so it stays empty
 * unless values are put into it.
 */
public class PlatformDb {
    private final String platformName;
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getToken() {
        return valueOf("token");
    }

    public String getUserId() {
        return valueOf("userID");
    }

    public String getUserName() {
        return valueOf("nickname");
    }

    public String getUserIcon() {
        return valueOf("icon");
    }

    public String getUserGender() {
        return valueOf("gender");
    }

    /** True once a token has been stored. */
    public boolean isValid() {
        return getToken().length() > 0;
    }

    void removeAccount() {
        values.clear();
    }

    private String valueOf(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }
}
