package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.utils.FileCache;

import org.junit.Test;

import java.io.File;

import standin.StandInServer;

/** What the start fetches from the server is saved and used by home and by the next start. */
public class StartupSyncTest extends AppTest {

    @Test
    public void channelsHotWordsSkinAndSplashComeFromTheServer() {
        preferences().edit().putBoolean("is_first_guide", true).commit();
        phone.launch();
        Phone.viewWithText("同意并继续").performClick();
        File skin = new File(FileCache.getLocalSkinPath(), "nav_bg.png");
        phone.until(() -> phone.top() instanceof HomeActivity && skin.isFile()
                && ((RecyclerView) phone.top().findViewById(R.id.rv_tab)).getAdapter().getItemCount() > 0, 20000);
        Activity home = phone.top();

        // The server's channels are the home tabs, its first two swapped; the second one is shown.
        RecyclerView tabs = home.findViewById(R.id.rv_tab);
        assertEquals(7, tabs.getAdapter().getItemCount());
        assertEquals("要闻", Phone.texts().get(Phone.texts().indexOf("推荐") - 1));
        // The hot words rotate in the search bar.
        assertEquals(8, ((ViewFlipper) home.findViewById(R.id.view_flipper)).getChildCount());
        // The skin that the style config names is downloaded and unpacked.
        assertTrue(skin.isFile());
        assertNotNull(server.lastRequest(NetUrls.GET_APP_STYLE_CONFIG));

        // The next start shows the server's splash picture.
        server.clearRequests();
        phone.relaunch();
        String splash = StandInServer.imageUrl("splash", 1080, 1920);
        assertTrue(phone.until(() -> server.lastRequest(splash) != null, 10000));
    }
}
