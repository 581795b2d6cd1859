/*
 * Collects callers who want the overlay permission and gives them all one result. request answers
 * at once when the permission is held. Otherwise the first caller creates the static listener list
 * and starts this activity, and later callers only join the list. The activity opens
 * PermissionUtils' settings intent and reports through onResult when the user returns, when no
 * screen opens, or when it is destroyed first.
 */
package com.elrevan.daily.business.floatwindow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.elrevan.daily.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明的中转页：打开系统的悬浮窗权限设置页，返回后把结果告诉所有等待的 PermissionListener，
 * 然后关闭自己。同时有多个请求时只打开一次设置页。
 */
public class FloatActivity extends Activity {

    private static final int REQUEST_CODE_OVERLAY = 756;

    /**
     * Non-null only while a request is pending; null means the next request call must launch the
     * activity.
     */
    private static List<PermissionListener> mPermissionListenerList;

    /**
     * 申请悬浮窗权限。已有权限时立即 onSuccess；context 可以是 Service 或 Application。
     */
    public static synchronized void request(Context context, PermissionListener permissionListener) {
        if (PermissionUtils.hasFloatPermission(context)) {
            if (permissionListener != null) {
                permissionListener.onSuccess();
            }
            return;
        }
        if (mPermissionListenerList == null) {
            mPermissionListenerList = new ArrayList<>();
            if (permissionListener != null) {
                mPermissionListenerList.add(permissionListener);
            }
            Intent intent = new Intent(context, FloatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                // 页面无法打开，视为申请失败
                onResult(false);
            }
        } else if (permissionListener != null) {
            // 已在申请中，等同一次结果
            mPermissionListenerList.add(permissionListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                startActivityForResult(PermissionUtils.getFloatPermissionIntent(this), REQUEST_CODE_OVERLAY);
                // Returns without finish so the activity stays alive until onActivityResult
                // delivers the outcome.
                return;
            } catch (ActivityNotFoundException e) {
                // No screen handles the intent, so this reports whatever state the permission is
                // in now.
                onResult(PermissionUtils.hasFloatPermission(this));
            }
        } else {
            // Below API 23 the code reports success without asking.
            onResult(true);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OVERLAY) {
            onResult(PermissionUtils.hasFloatPermission(this));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 页面被关掉而没有结果时，按当前权限状态通知
        if (mPermissionListenerList != null && isFinishing()) {
            // After a normal result the list is already null, so listeners are not told twice.
            onResult(PermissionUtils.hasFloatPermission(this));
        }
        super.onDestroy();
    }

    private static synchronized void onResult(boolean granted) {
        List<PermissionListener> listeners = mPermissionListenerList;
        // Cleared before the callbacks run, so a listener that calls request again starts a fresh
        // request instead of joining the finished one.
        mPermissionListenerList = null;
        if (listeners == null) {
            return;
        }
        for (PermissionListener listener : listeners) {
            if (granted) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
