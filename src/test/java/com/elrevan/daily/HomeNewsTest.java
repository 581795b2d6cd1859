package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrevan.daily.constans.NetUrls;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

/** The home news list of a channel, its pages, pull to refresh and the offline cache. */
public class HomeNewsTest extends AppTest {

    /** Starts the app as an agreed install and waits for home with its news list. */
    private XRecyclerView openHome() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        phone.launch();
        return homeList();
    }

    private XRecyclerView homeList() {
        phone.until(() -> {
            XRecyclerView list = Phone.shown(XRecyclerView.class);
            return list != null && list.getAdapter().getItemCount() > 0;
        }, 20000);
        return Phone.shown(XRecyclerView.class);
    }

    @Test
    public void recommendChannelPagesAndRefreshes() {
        XRecyclerView list = openHome();
        // Page 1 of the recommend channel: 20 items after the banner row.
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(Phone.texts().contains("【置顶】强军兴军新征程 练兵备战正当时"));
        assertEquals("ed30b4751e95419e883da8e03408e410", server.lastRequest(NetUrls.CONTENT_LIST_URL).str("channelId"));

        // Reaching the end loads page 2, then the last short page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.until(() -> list.getAdapter().getItemCount() == 41, 10000);
        assertEquals(41, list.getAdapter().getItemCount());
        assertEquals("2", server.lastRequest(NetUrls.CONTENT_LIST_URL).str("current"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.until(() -> list.getAdapter().getItemCount() == 51, 10000);
        assertEquals(51, list.getAdapter().getItemCount());

        // Pulling down at the top starts over at page 1 (read from the cache, which is fresh).
        list.scrollToPosition(0);
        phone.run(200);
        pull(list);
        phone.until(() -> list.getAdapter().getItemCount() == 21, 10000);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void listShowsFromTheCacheWithoutTheServer() {
        openHome();
        // Without the server, the next start shows the list that the last one cached.
        stopServer();
        phone.relaunch();
        XRecyclerView list = homeList();
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(Phone.texts().contains("【置顶】强军兴军新征程 练兵备战正当时"));
    }

    private static void pull(XRecyclerView list) {
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 200, 900, 0));
    }
}
