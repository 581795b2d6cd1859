package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.PicDetailActivity;
import com.elrevan.daily.ui.activity.VRActivity;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWebView;

/** A panoramic (VR) video, reached from the home list as a user reaches it. */
public class VrTest extends AppTest {

    private static final String VR_TITLE = "VR全景：走进海军某舰艇支队开放日";
    private static final String VIDEO = "http://appimg.news.example/media/vr_180001.mp4";

    /** The VR row plays its video flat, pauses and resumes; praise, collect, comment and a recommend work. */
    @Test
    public void vrVideoPlays() {
        loggedIn();
        homeTab();
        Activity vr = openVr();
        TextView time = vr.findViewById(R.id.video_tool_tvTime);
        assertTrue(phone.until(() -> time.getText().toString().matches("00:0[1-9]/00:30"), 10000));

        tap(R.id.video_tool_tbtnPlayPause);
        String paused = time.getText().toString();
        phone.run(1500);
        assertEquals(paused, time.getText().toString());
        tap(R.id.video_tool_tbtnPlayPause);
        assertTrue(phone.until(() -> !paused.equals(time.getText().toString()), 5000));

        tap(R.id.vrArticlePraise);
        assertEquals("1赞", text(vr, R.id.vrArticlePraiseCount));
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.ARTICLE_PRAISE_URL) != null, 5000));
        assertEquals("180001", server.lastRequest(NetUrls.ARTICLE_PRAISE_URL).str("docId"));

        tap(R.id.vrCollect);
        String user = PreferenceUtils.getStringPreference("my_user_id", "", vr);
        assertTrue(phone.until(() -> "1".equals(DaoUtils.getCollect_text(vr, user, "180001").getState()), 5000));
        assertEquals("180001", server.lastRequest(NetUrls.USER_COLLECT_URL).str("itemid"));

        tap(R.id.vrCommentEditLayout);
        ((EditText) Phone.view(R.id.et_message)).setText("全景视频真清楚");
        tap(R.id.positiveButton);
        assertTrue(phone.until(() -> Phone.viewWithText("全景视频真清楚") != null, 5000));

        assertTrue(phone.until(() -> Phone.viewWithText("相关阅读") != null, 5000));
        tapListRow(vr.findViewById(R.id.vrRecommendList), "【置顶】强军兴军新征程 练兵备战正当时");
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity, 5000));
        assertEquals("rec0001", phone.top().getIntent().getStringExtra("itemId"));
        // a picture set among them opens on the picture page
        phone.top().onBackPressed();
        assertTrue(phone.until(() -> phone.top() == vr, 5000));
        tapListRow(vr.findViewById(R.id.vrRecommendList), "海军航空大学举行年度军事训练考核");
        assertTrue(phone.until(() -> phone.top() instanceof PicDetailActivity, 5000));
    }

    /** Logged out, collect asks for a login and stores nothing; praise still counts, once per phone. */
    @Test
    public void loggedOutCollectAsksForLogin() {
        home();
        openVr();
        assertTrue(phone.until(() -> Phone.viewWithText("相关阅读") != null, 5000));
        tap(R.id.vrCollect);
        assertEquals("为了保存您的收藏记录，请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest(NetUrls.USER_COLLECT_URL));

        tap(R.id.vrArticlePraise);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.ARTICLE_PRAISE_URL) != null, 5000));
        tap(R.id.vrDetailBack);
        openVr();
        server.clearRequests();
        tap(R.id.vrArticlePraise);
        assertEquals("您已经赞过了，不用重复点赞", ShadowToast.getTextOfLatestToast());
        phone.run(500);
        assertNull(server.lastRequest(NetUrls.ARTICLE_PRAISE_URL));
    }

    /** A tap on the list's row that shows the text: the list takes it as a click on that item. */
    private void tapListRow(ListView list, String text) {
        View row = Phone.viewWithText(text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        phone.run(300);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the VR row of the home list. The phone's decoder knows the served video's length, and
     * its web view finishes loading the pages it is given, as a phone's does.
     */
    private Activity openVr() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(30000, 0));
        XRecyclerView list = Phone.shown(XRecyclerView.class);
        // the list's own header (pull to refresh) and footer (load more) wrap the adapter's rows
        for (int position = 0; Phone.viewWithText(VR_TITLE) == null && position < list.getAdapter().getItemCount() + 2; position++) {
            list.scrollToPosition(position);
            phone.until(() -> Phone.viewWithText(VR_TITLE) != null, 150);
        }
        Phone.tap(Phone.viewWithText(VR_TITLE));
        assertTrue(phone.until(() -> phone.top() instanceof VRActivity, 5000));
        WebView page = phone.top().findViewById(R.id.vrWebView);
        ShadowWebView web = shadowOf(page);
        web.performSuccessfulPageLoadClientCallbacks();
        if (web.getLastLoadDataWithBaseURL() != null) {
            web.getWebViewClient().onPageFinished(page, web.getLastLoadDataWithBaseURL().baseUrl);
        }
        return phone.top();
    }
}
