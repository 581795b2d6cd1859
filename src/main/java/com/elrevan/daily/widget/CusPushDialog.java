/*
 * Shows a titleless prompt that can send the user to the system's notification settings for this
 * app. On any dismissal it writes true under "hasPushAlertShow" in shared preferences. The open
 * button launches settings and then dismisses, while cancel only dismisses. Both paths run the
 * dismiss listener registered in the constructor, so the flag is written whichever way the dialog
 * closes.
 */
package com.elrevan.daily.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.elrevan.daily.R;
import com.elrevan.daily.sp.SharedPreferenceUtil;

/**
 * Asks the user to turn on notifications for the app. "Open" leads to the system's notification
 * settings for this app. Once it has been dismissed either way the "hasPushAlertShow" flag is
 * set, so the home tab does not ask again until push is switched on again in settings.
 */
public class CusPushDialog extends AppCompatDialog {

    public CusPushDialog(Context context) {
        super(context);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Outside touches do not close it, so it ends through a button or the back key.
        setCanceledOnTouchOutside(false);
        // Registered in the constructor, so it is in place before the first show and runs on every
        // dismissal, including one caused by the back key.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedPreferenceUtil.putBoolean(getContext(), "hasPushAlertShow", true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_layout);
        View open = findViewById(R.id.tv_open);
        // The null checks let the layout omit either button without a crash.
        if (open != null) {
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotificationSettings();
                    dismiss();
                }
            });
        }
        View cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void openNotificationSettings() {
        Context context = getContext();
        String packageName = context.getPackageName();
        Intent intent;
        // From API 26 the per-app notification settings screen exists and takes the package as an
        // extra. Older versions open the app details screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; with an Activity context the flag is left off.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", packageName, null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
                // No settings screen on this device.
            }
        }
    }
}
