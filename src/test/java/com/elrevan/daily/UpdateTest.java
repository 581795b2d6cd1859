package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.ui.activity.SettingActivity;
import com.elrevan.daily.ui.activity.VersionInfoActivity;

import org.junit.Test;

import java.security.Permission;

/** A newer version on the server is offered at start and from Settings > check update. */
public class UpdateTest extends AppTest {

    /**
     * Both cases expect this as the data string of the first intent in phone.leftFor after 立即更新 is
     * tapped.
     */
    private static final String DOWNLOAD = "http://appimg.news.example/download/daily-latest.apk";

    private Activity openHome() {
        // With is_confirm_agreement set to true, the agreement dialog does not appear, so the 20 s
        // wait can reach the 首页 text.
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        phone.launch();
        phone.until(() -> Phone.viewWithText("首页") != null, 20000);
        return phone.top();
    }

    @Test
    public void newerVersionIsOfferedAtStartAndInSettings() {
        server.publishVersion("1.1", false);
        Activity home = openHome();
        assertTrue(phone.until(() -> Phone.viewWithText("立即更新") != null, 10000));
        assertTrue(Phone.texts().contains("V1.1"));
        Phone.viewWithText("立即更新").performClick();
        phone.run(300);
        assertEquals(DOWNLOAD, phone.leftFor.get(0).getDataString());
        // An optional update leaves home running, unlike the forced case below.
        assertFalse(home.isFinishing());

        // Settings > check update asks again with the version code and offers the same update.
        ((RecyclerView) home.findViewById(R.id.rv_bottom)).getChildAt(4).performClick();
        phone.run(300);
        home.findViewById(R.id.rl_settings).performClick();
        Activity settings = phone.run(300);
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.checkUpdate).performClick();
        Activity info = phone.run(300);
        assertTrue(info instanceof VersionInfoActivity);
        // Polls up to 10 s for tv_to_update to become visible, since it depends on the version
        // check's answer.
        assertTrue(phone.until(() -> info.findViewById(R.id.tv_to_update).getVisibility() == View.VISIBLE, 10000));
        info.findViewById(R.id.tv_to_update).performClick();
        phone.run(300);
        assertNotNull(Phone.viewWithText("立即更新"));
    }

    @Test
    public void forcedUpdateExitsAfterOpeningTheBrowser() {
        server.publishVersion("1.1", true);
        Activity home = openHome();
        assertTrue(phone.until(() -> Phone.viewWithText("立即更新") != null, 10000));
        SecurityManager before = System.getSecurityManager();
        // Starts at -1, so an exit that is never called fails the status 0 check below.
        int[] exit = {-1};
        // System.exit now throws SecurityException, so the test JVM survives. The empty
        // checkPermission lets every other check pass, including restoring the old manager in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            Phone.viewWithText("立即更新").performClick();
        } catch (SecurityException expected) {
            // The app ends its process here.
        } finally {
            // Restored whatever happens, so later tests keep the previous manager.
            System.setSecurityManager(before);
        }
        // For a forced update, the exit status is 0 and home is finishing, and the browser still
        // gets the same download address as in the optional case.
        assertEquals(0, exit[0]);
        assertTrue(home.isFinishing());
        phone.follow();
        assertEquals(DOWNLOAD, phone.leftFor.get(0).getDataString());
    }
}
