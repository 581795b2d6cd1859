package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrevan.daily.utils.FileCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Mine > 离线下载 downloads the offline package over https and unzips it; the channels read it offline. */
public class OfflineTest extends AppTest {

    /** The channel 推荐, whose list the package holds. */
    private static final String CHANNEL = "ed30b4751e95419e883da8e03408e410";

    @Test
    public void offlinePackageFromMine() {
        mine();
        download();

        // with the server unreachable, a channel never opened before shows the package's news
        stopServer();
        homeTab();
        channel("强军");
        assertTrue(phone.until(() -> Phone.viewWithText("某导弹营组织跨区机动演练") != null, 10000));

        // and 推荐, once Settings > 清除缓存 dropped its cache, after a restart
        mine(null);
        tap(R.id.rl_settings);
        tap(R.id.rl_clean_cache);
        assertTrue(phone.until(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        skip(phone.relaunch());
        assertTrue(phone.until(() -> Phone.viewWithText("【置顶】强军兴军新征程 练兵备战正当时") != null, 10000));
    }

    /** Taps 离线下载, confirms, and waits until the app shows the package is there. */
    private void download() {
        tap(R.id.rl_download);
        assertTrue(Phone.texts().contains("您将下载较大的文件,以方便您在每个栏目离线查看"));
        Phone.tap(Phone.viewWithText("确定"));
        File list = new File(FileCache.getOfflineFileUrl("NewList" + CHANNEL, "NewList" + CHANNEL));
        assertTrue(phone.until(() -> "离线下载完成".equals(ShadowToast.getTextOfLatestToast()) && list.length() > 0, 30000));
        assertEquals("已离线", ((TextView) Phone.view(R.id.offlineProgress)).getText().toString());
        assertTrue(server.lastRequest("https://appapi.news.example/data/v5/data.zip") != null);
    }
}
