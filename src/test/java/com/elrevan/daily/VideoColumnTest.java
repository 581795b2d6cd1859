package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.VideoAudioActivity;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

/** The 八一视频 column tab and the video and audio broadcast lists. */
public class VideoColumnTest extends AppTest {

    private Activity openHome() {
        preferences().edit().putBoolean("is_confirm_agreement", true).putBoolean("is_first_guide", true).commit();
        phone.launch();
        phone.until(() -> Phone.shown(XRecyclerView.class) != null, 20000);
        return phone.top();
    }

    /** Waits for the list of the channel last asked for, other than the list shown before. */
    private XRecyclerView listOfChannel(String channelId, XRecyclerView before) {
        // Both conditions are needed. The channel id alone could match while the old list is still
        // shown, and a new list alone could belong to another request.
        phone.until(() -> channelId.equals(channelAsked()) && filled(Phone.shown(XRecyclerView.class), before), 10000);
        return Phone.shown(XRecyclerView.class);
    }

    private static boolean filled(XRecyclerView list, XRecyclerView before) {
        // Passing null as before accepts any shown list with at least one item.
        return list != null && list != before && list.getAdapter().getItemCount() > 0;
    }

    private String channelAsked() {
        // Null until a content-list request has been made, so the channel id's equals returns
        // false rather than throwing.
        return server.lastRequest(NetUrls.CONTENT_LIST_URL) == null ? null
                : server.lastRequest(NetUrls.CONTENT_LIST_URL).str("channelId");
    }

    @Test
    public void videoTabListsTheVideoChannel() {
        Activity home = openHome();
        XRecyclerView news = Phone.shown(XRecyclerView.class);
        ((RecyclerView) home.findViewById(R.id.rv_bottom)).getChildAt(1).performClick();
        XRecyclerView list = listOfChannel("be6a9814b0e44278a22e17ab4a4b2000", news);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(Phone.texts().contains("八一视频"));
    }

    @Test
    public void radioOpensTheVideoAndAudioBroadcasts() {
        Activity home = openHome();
        home.findViewById(R.id.iv_radio).performClick();
        Activity broadcasts = phone.run(300);
        assertTrue(broadcasts instanceof VideoAudioActivity);
        XRecyclerView videos = listOfChannel("0589f5633f09437b9d85ba158bbc7848", null);
        assertEquals(8, videos.getAdapter().getItemCount());

        TabLayout tabs = Phone.shown(TabLayout.class);
        assertEquals("音频播报", tabs.getTabAt(1).getText().toString());
        // Passing the video list as before stops the wait from returning that same list under the
        // audio channel's request.
        tabs.getTabAt(1).select();
        assertEquals(8, listOfChannel("225b1ce4b577498cb5aaec6c5f3b1040", videos).getAdapter().getItemCount());
    }
}
