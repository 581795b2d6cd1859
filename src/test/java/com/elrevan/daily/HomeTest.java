/*
 * Checks the home screen's bottom bar, which has five tabs. The first, second, fourth and fifth
 * tabs swap the fragment held in layFrame, and the third opens PaperActivity; finishing that
 * activity leaves the same home activity on top. Tabs are clicked by index through the bar's
 * children.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.business.mail.ContactUsFragment;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.PaperActivity;
import com.elrevan.daily.ui.fragment.MainTabFragment;
import com.elrevan.daily.ui.fragment.MineFragment;
import com.elrevan.daily.ui.fragment.VideoFragment;

import org.junit.Test;

/** The home screen that the splash leads to: five bottom tabs, each opening its screen. */
public class HomeTest extends AppTest {

    @Test
    public void eachBottomTabOpensItsScreen() {
        home();
        Activity home = phone.top();
        assertTrue(home instanceof HomeActivity);
        RecyclerView tabs = home.findViewById(R.id.rv_bottom);
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(MainTabFragment.class, shownFragment(home));

        tabs.getChildAt(1).performClick();
        phone.run(200);
        assertEquals(VideoFragment.class, shownFragment(home));

        tabs.getChildAt(2).performClick();
        Activity paper = phone.run(200);
        assertTrue(paper instanceof PaperActivity);
        paper.finish();
        // phone.run returns the top activity, so the same home instance shows that no new one was
        // made.
        assertSame(home, phone.run(200));

        tabs.getChildAt(3).performClick();
        phone.run(200);
        assertEquals(ContactUsFragment.class, shownFragment(home));

        tabs.getChildAt(4).performClick();
        phone.run(200);
        assertEquals(MineFragment.class, shownFragment(home));
    }

    /**
     * This returns the class of the last visible fragment in layFrame, or null when none is
     * visible.
     */
    private static Class<?> shownFragment(Activity activity) {
        Class<?> shown = null;
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.layFrame) {
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}
