package com.elrevan.daily.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elrevan.daily.R;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.NetException;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.LoginActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.InvalidTokenDialog;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.utils.WindowUtils;

/**
 * Base of the app's screens: window mode (full screen, status bar place holder), night dimming
 * (SP "night"), gray mode (SP "gray_mode" and EventModel.isGrayModeOpen), a loading dialog, an
 * alert dialog, toasts, and the re-login prompt when the server reports an invalid token
 * (EventModel.tokenException).
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String INVALID_TOKEN_DIALOG_TAG = "InvalidTokenDialog";
    /**
     * Black at 40% alpha, drawn over the whole window while night mode is on.
     */
    private static final int NIGHT_COVER_COLOR = 0x66000000;

    protected String TAG = getClass().getSimpleName();

    private ProgressDialog mDefaultDialog;
    private AlertDialog mAlertDialog;
    private View mNightView;
    /**
     * The gray state this activity last applied from the settings. Null until the first check.
     */
    private Boolean mGrayApplied;
    private boolean mTokenDialogPending;

    /**
     * True gives a full-screen window whose content is laid out under a transparent status bar;
     * initStatuesBar then keeps the content clear of it.
     */
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            setFullScreenWindow();
        }
        syncGrayMode();
        syncNightMode();
        observeEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings changed on another screen reach screens further back when they return.
        syncGrayMode();
        syncNightMode();
    }

    @Override
    protected void onDestroy() {
        dismissDefaultDialog();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        super.onDestroy();
    }

    private void setFullScreenWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Gives a view with id view_status_bar_place_holder the status bar's height, so the top bar
     * starts below the status bar. Without such a view, a full-screen window's content fits
     * itself below the system bars instead. Dark status bar icons suit the light top bars.
     */
    protected void initStatuesBar() {
        View decor = getWindow().getDecorView();
        boolean underStatusBar = isFullScreen()
                || (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        View placeHolder = findViewById(R.id.view_status_bar_place_holder);
        if (placeHolder != null) {
            // A window that does not reach under the status bar needs no gap.
            if (underStatusBar && placeHolder.getLayoutParams() != null) {
                ViewUtils.intStatueBar(placeHolder, this);
            }
        } else if (underStatusBar) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                root.requestApplyInsets();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A loading dialog with the given message. Calling it again while shown only updates the
     * message. The back key closes it; a touch outside does not.
     */
    public void showDefaultDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mDefaultDialog == null) {
            mDefaultDialog = new ProgressDialog(this);
            mDefaultDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDefaultDialog.setIndeterminate(true);
            mDefaultDialog.setCancelable(true);
            mDefaultDialog.setCanceledOnTouchOutside(false);
        }
        mDefaultDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中……" : msg);
        if (!mDefaultDialog.isShowing()) {
            mDefaultDialog.show();
        }
    }

    public void dismissDefaultDialog() {
        if (mDefaultDialog != null && mDefaultDialog.isShowing()) {
            mDefaultDialog.dismiss();
        }
    }

    /**
     * A message with a single confirm button. A second call replaces the message of the dialog
     * already shown.
     */
    public void showAlertDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", null)
                    .create();
        } else {
            mAlertDialog.setMessage(msg);
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Night mode dims the whole window with a dark cover over the decor view; light mode removes
     * it. The cover does not take touches, so the screen stays usable.
     */
    protected void setNightOrLightMode(boolean isNight) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (isNight) {
            if (mNightView == null) {
                mNightView = new View(this);
                mNightView.setBackgroundColor(NIGHT_COVER_COLOR);
                mNightView.setClickable(false);
                mNightView.setFocusable(false);
                mNightView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            if (mNightView.getParent() == null) {
                decor.addView(mNightView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mNightView.bringToFront();
        } else if (mNightView != null && mNightView.getParent() != null) {
            ((ViewGroup) mNightView.getParent()).removeView(mNightView);
        }
    }

    private void syncNightMode() {
        boolean night = PreferenceUtils.getBoolPreference("night", false, this);
        boolean shown = mNightView != null && mNightView.getParent() != null;
        if (night != shown) {
            setNightOrLightMode(night);
        }
    }

    /**
     * Applies the stored gray mode only when it differs from what this screen last applied, so
     * a screen that sets its own colours afterwards (PaperActivity) keeps them.
     */
    private void syncGrayMode() {
        boolean gray = PreferenceUtils.getBoolPreference("gray_mode", false, this);
        if (mGrayApplied == null) {
            mGrayApplied = gray;
            if (gray) {
                WindowUtils.setIsGrayMode(getWindow(), true);
            }
        } else if (mGrayApplied != gray) {
            mGrayApplied = gray;
            WindowUtils.setIsGrayMode(getWindow(), gray);
        }
    }

    private void observeEvents() {
        EventModel.getInstance().isGrayModeOpen.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isGray) {
                if (isGray == null) {
                    return;
                }
                mGrayApplied = isGray;
                WindowUtils.setIsGrayMode(getWindow(), isGray);
            }
        });
        EventModel.getInstance().tokenException.observe(this, new Observer<NetException>() {
            @Override
            public void onChanged(NetException e) {
                showInvalidTokenDialog(e);
            }
        });
    }

    /**
     * Shown once however many requests fail together. Confirming clears the stored user and opens
     * the login page; closing leaves things as they are. The login page itself does not prompt.
     */
    private void showInvalidTokenDialog(NetException e) {
        if (this instanceof LoginActivity || isFinishing()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentByTag(INVALID_TOKEN_DIALOG_TAG);
        if (shown != null || mTokenDialogPending) {
            return;
        }
        String title = "登录信息已失效，请重新登录";
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            title = e.getMessage();
        }
        InvalidTokenDialog dialog = InvalidTokenDialog.getInstance("", INVALID_TOKEN_DIALOG_TAG, title);
        dialog.setConfirm("重新登录");
        dialog.setOnConfirmListener(new BaseDialogFragment.IConfirmListener() {
            @Override
            public void confirm() {
                UserInfoUtils.clearUserInfo();
                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        dialog.show(getSupportFragmentManager(), INVALID_TOKEN_DIALOG_TAG);
        // The show commits on a later turn of the main loop; until then the tag lookup misses it.
        mTokenDialogPending = true;
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mTokenDialogPending = false;
            }
        });
    }
}
