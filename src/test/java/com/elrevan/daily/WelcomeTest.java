/*
 * Follows WelcomeActivity through its two first-start paths, keyed on the is_confirm_agreement
 * preference. Agreeing stores true, and the dialog stays away on relaunch; browsing only stores
 * nothing, and the dialog comes back. With the flag preset, the splash either counts down or is
 * skipped into HomeActivity. A stored ad makes a tap on the splash open its news item with home
 * beneath it.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user agreement on first start, then the splash that leads home or to its ad's content. */
public class WelcomeTest extends AppTest {

    @Test
    public void agreeingIsSavedAndTheDialogDoesNotReturn() {
        Activity welcome = phone.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertNotNull(Phone.viewWithText("用户服务协议和隐私概要"));

        Phone.viewWithText("同意并继续").performClick();
        phone.run(200);
        // Read with a default of false, so a missing key counts as not agreed.
        assertTrue(preferences().getBoolean("is_confirm_agreement", false));
        assertNull(Phone.viewWithText("同意并继续"));

        phone.relaunch();
        assertNull(Phone.viewWithText("用户服务协议和隐私概要"));
    }

    @Test
    public void browsingOnlyIsNotSavedAndTheDialogReturns() {
        phone.launch();
        Phone.viewWithText("不同意，仅浏览").performClick();
        phone.run(200);
        assertFalse(preferences().getBoolean("is_confirm_agreement", false));

        phone.relaunch();
        assertNotNull(Phone.viewWithText("用户服务协议和隐私概要"));
    }

    @Test
    public void splashCountsDownThenOpensHome() {
        preferences().edit().putBoolean("is_confirm_agreement", true).commit();
        Activity welcome = phone.launch();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // it counts down from 3S, which a slow machine may have started before this step
        assertTrue(skip.getText().toString().matches("[123]S"));

        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 10000));
        // isFinishing shows that the splash removed itself rather than staying beneath home.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensHomeAtOnce() {
        preferences().edit().putBoolean("is_confirm_agreement", true).commit();
        Activity welcome = phone.launch();
        welcome.findViewById(R.id.tv_skip).performClick();
        // 100 ms is far below the 3 s countdown, so only the skip tap can have opened home.
        Activity top = phone.run(100);
        assertTrue(welcome.isFinishing());
        assertTrue(top instanceof HomeActivity);
    }

    @Test
    public void splashAdOpensItsContentOverHome() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        phone.launch();
        // this start keeps the server's ad for the next one
        assertTrue(phone.until(() -> SharedPreferenceUtil.getString(RuntimeEnvironment.getApplication(), "ad", null) != null, 10000));
        // The relaunch reads the ad saved by the first start, and 500 ms lets the splash show it
        // before the tap.
        Activity welcome = phone.relaunch();
        phone.run(500);
        welcome.findViewById(R.id.rl_root_container).performClick();
        Activity content = phone.run(500);
        assertTrue(content instanceof NewsDetailActivity);
        assertEquals("rec0003", content.getIntent().getStringExtra("itemId"));
        content.onBackPressed();
        // Back from the ad's content lands on HomeActivity, so the splash opened home under the
        // content.
        assertTrue(phone.run(300) instanceof HomeActivity);
    }
}
