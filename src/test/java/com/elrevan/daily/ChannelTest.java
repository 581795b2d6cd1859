/*
 * Checks the channel editor and the memorial hall by their effects on home's pager and on the
 * server's content-list request. Taps and drags here are raw MotionEvent sequences dispatched to
 * the window's root view at a view's centre in window coordinates, with looper time between
 * events, so the grids' own touch handling sees a tap, a long press or a move. homeTabs and
 * myChannels read the names from the pager's and grid's adapters, and the assertions compare them
 * as ordered lists.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.ColumnActivity;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.MemoryHallActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Managing my channels from home's add-channel button, and the memorial hall. */
public class ChannelTest extends AppTest {

    /**
     * The channelId the content list request carries once the 国际 channel is shown.
     */
    private static final String INTERNATIONAL = "9b3b28f48a8571af3befaff00cc1beab";

    @Test
    public void channelsAddedRemovedReorderedAndKept() {
        home();
        tap(R.id.addChannel);
        assertTrue(phone.top() instanceof ColumnActivity);
        assertEquals(Arrays.asList("要闻", "推荐", "军事", "国防", "强军", "八一视频", "评论"), myChannels());

        // A tap on an other channel adds it to mine; in edit mode a tap removes one and a long
        // press drags it to another place.
        touch(Phone.viewWithText("国际"));
        // The first tap on this button enters edit mode, which is why the next tap removes a
        // channel; the second tap below leaves it.
        tap(R.id.tvDragDone);
        touch(Phone.viewWithText("八一视频"));
        // An added channel goes to the end of mine, and the removed one leaves the list.
        assertEquals(Arrays.asList("要闻", "推荐", "军事", "国防", "强军", "评论", "国际"), myChannels());
        // Dropping 国际 on 评论 puts it in that place, before 评论, as the expected order shows.
        drag(Phone.viewWithText("国际"), Phone.viewWithText("评论"));
        tap(R.id.tvDragDone);
        tap(R.id.columnClose);
        assertTrue(phone.top() instanceof HomeActivity);
        List<String> order = Arrays.asList("要闻", "推荐", "军事", "国防", "强军", "国际", "评论");
        // Home's tabs update only after the editor closes, so the test waits for them.
        assertTrue(phone.until(() -> order.equals(homeTabs()), 5000));

        // A tap on one of my channels returns to home showing that channel.
        tap(R.id.addChannel);
        touch(Phone.viewWithText("国际"));
        // 国际 is at index 5 in the new order, so the pager shows page 5.
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity && pager().getCurrentItem() == 5, 5000));
        assertTrue(phone.until(() -> INTERNATIONAL.equals(server.lastRequest(NetUrls.CONTENT_LIST_URL).str("channelId")), 10000));

        // The choice is kept over a restart.
        skip(phone.relaunch());
        // The wait's result is ignored, so that assertEquals below reports both lists if they
        // differ.
        phone.until(() -> order.equals(homeTabs()), 5000);
        assertEquals(order, homeTabs());
    }

    /** The memorial picture of the news list opens the hall; back returns to the list. */
    @Test
    public void memorialHallOpensFromTheNewsList() {
        home();
        // The fragment of the page now shown, whose view holds the memorial picture.
        Fragment page = ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem());
        Phone.tap(page.getView().findViewById(R.id.memoryImg));
        assertTrue(phone.run(500) instanceof MemoryHallActivity);
        assertTrue(Phone.texts().contains("纪念馆"));
        phone.top().onBackPressed();
        assertTrue(phone.run(500) instanceof HomeActivity);
        // Back returns to the same list page, still shown.
        assertTrue(page.getView().isShown());
    }

    private static ViewPager pager() {
        return (ViewPager) Phone.view(R.id.viewPager);
    }

    private static List<String> homeTabs() {
        List<String> names = new ArrayList<>();
        PagerAdapter adapter = pager().getAdapter();
        // With no adapter yet the list is empty, so a waiting comparison keeps polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return names;
    }

    private static List<String> myChannels() {
        GridView grid = (GridView) Phone.view(R.id.userGridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((TagBean) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** A finger's tap on the view: down and up at its centre, through the window. */
    private void touch(View view) {
        assertNotNull(view);
        float[] at = centre(view);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // The finger is lifted after 50 ms, short enough to count as a tap and not a long press.
        phone.run(50);
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        // The wait lets a screen opened by the tap come to the top.
        phone.run(500);
    }

    /** A finger's long press on one view, moved onto another and lifted there. */
    private void drag(View from, View to) {
        float[] start = centre(from);
        float[] end = centre(to);
        View root = from.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        // The finger stays down a full second before it moves, so the press counts as a long press
        // and starts a drag.
        phone.run(1000);
        for (int step = 1; step <= 5; step++) {
            // Moves in five equal steps: from x 100 to x 300, step 3 is at 100 + 200 × 3 / 5 =
            // 220.
            float x = start[0] + (end[0] - start[0]) * step / 5;
            float y = start[1] + (end[1] - start[1]) * step / 5;
            root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            phone.run(50);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, end[0], end[1], 0));
        phone.run(300);
    }

    private static float[] centre(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // From a window position of (40, 200) and a size of 120 by 60, the centre is (100, 230).
        return new float[]{location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
    }
}
