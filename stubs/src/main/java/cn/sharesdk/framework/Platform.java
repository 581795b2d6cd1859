/*
 * Stand-in for ShareSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

/**
 * A third-party account platform. There is no sign-in service behind this stand-in: a user-info
 * request without a stored account authorises at once, with a stand-in account of this platform
 * for this phone (the same id every time on one install), as the user's consent in the
 * platform's app would. A share is taken as the platform's app takes it once the user sends it:
 * it is logged (tag ShareSDK) and the listener's onComplete follows on the main thread. State
 * lives in memory only.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final String TAG = "ShareSDK";
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform() {
        db = new PlatformDb(getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true turns off single sign-on through the platform's own app. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Stores the stand-in account: its id comes from an id kept for this install. */
    private void authorize() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
        String device = sp.getString("device", null);
        if (device == null) {
            device = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("device", device).apply();
        }
        db.put("token", UUID.randomUUID().toString());
        db.put("userID", getName().toLowerCase() + "_" + device);
        db.put("nickname", getName() + "用户" + device.substring(0, 4));
        db.put("icon", "");
        db.put("gender", "m");
    }

    /** Asks for the user's profile; answered on the main thread. */
    public void showUser(String account) {
        Log.i(TAG, getName() + " showUser(" + account + "), sso disabled: " + ssoDisabled);
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!db.isValid()) {
                    authorize();
                }
                if (db.isValid()) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("id", db.getUserId());
                    res.put("nickname", db.getUserName());
                    res.put("icon", db.getUserIcon());
                    res.put("gender", db.getUserGender());
                    res.put("city", db.get("city"));
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                } else {
                    l.onError(Platform.this, ACTION_USER_INFOR, new Throwable("not available"));
                }
            }
        });
    }

    /**
     * Hands the share to the platform's app, which takes it (the log shows what it was given) and
     * reports completion on the main thread.
     */
    public void share(final ShareParams params) {
        Log.i(TAG, getName() + " share: " + params);
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** What is shared: a web page (title, text, link, cover) or an image. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
