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

/** Job 3: what the start fetches from the server is saved and used by home and by the next start. */
public class StartupSyncTest extends AppTest {

    @Test
    public void channelsHotWordsSkinAndSplashComeFromTheServer() {
        preferences().edit().putBoolean("is_first_guide", true).commit();
        phone.launch();
        Phone.viewWithText("同意并继续").performClick();
        Activity home = phone.run(5000);
        assertTrue(home instanceof HomeActivity);

        // The server's channels are the home tabs, its first two swapped; the second one is shown.
        RecyclerView tabs = home.findViewById(R.id.rv_tab);
        assertEquals(7, tabs.getAdapter().getItemCount());
        assertEquals("要闻", Phone.texts().get(Phone.texts().indexOf("推荐") - 1));
        // The hot words rotate in the search bar.
        assertEquals(8, ((ViewFlipper) home.findViewById(R.id.view_flipper)).getChildCount());
        // The skin that the style config names is downloaded and unpacked.
        assertTrue(new File(FileCache.getLocalSkinPath(), "nav_bg.png").isFile());
        assertNotNull(server.lastRequest(NetUrls.GET_APP_STYLE_CONFIG));

        // The next start shows the server's splash picture.
        server.clearRequests();
        new Phone().launch();
        phone.run(1000);
        assertNotNull(server.lastRequest(StandInServer.imageUrl("splash", 1080, 1920)));
    }
}
