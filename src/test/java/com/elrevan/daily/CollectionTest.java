/*
 * Exercises collecting content, tagging collections and the reading and like history through the
 * app's screens, and checks both what is shown and what requests the test server recorded. Most
 * tests start logged in on the home tab, collect or open rows found by their exact title, and then
 * read the server's last request for an endpoint. The tag prompts and result dialogs open extra
 * windows, so the steps send back-key events until one window is left before the next tap. Server
 * state outlives phone.relaunch(), so after a restart the lists show what the server kept.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.CollectActivity;
import com.elrevan.daily.ui.activity.HistoryActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.PicDetailActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Collections with tags and the reading and like history. */
public class CollectionTest extends AppTest {

    /**
     * Rows are found by their exact visible text, so these titles must match the home list
     * character for character.
     */
    private static final String VIDEO = "海军某驱逐舰支队为官兵办实事解难题";
    private static final String ARTICLE = "【置顶】强军兴军新征程 练兵备战正当时";
    private static final String PICTURES = "海军航空大学举行年度军事训练考核";

    /** Collecting from a list row, an article and a picture set, with tags; uncollecting. */
    @Test
    public void collectWithTags() {
        // These helpers are order-dependent: the home tab must be showing before collectRow looks
        // for the title.
        loggedIn();
        homeTab();
        collectRow(VIDEO);
        tagAs("训练");
        // The tags field is a JSON array, so ["训练"] becomes [训练] once its quotes are stripped.
        assertEquals("[训练]", server.lastRequest(NetUrls.UPDATE_ARTICLE_TAGS).get("tags").toString().replace("\"", ""));

        Activity article = openRow(ARTICLE);
        assertTrue(article instanceof NewsDetailActivity);
        phone.run(1000);
        tap(R.id.bottom_collect);
        // Collecting shows a prompt whose ll_container opens the tag dialog.
        assertTrue(phone.until(() -> Phone.view(R.id.ll_container) != null, 5000));
        tap(R.id.ll_container);
        // the tags made before are offered
        assertTrue(phone.until(() -> Phone.viewWithText("训练") != null, 5000));
        // The new tag is typed into the same dialog that offered the earlier one, and tv_right
        // confirms it.
        type(R.id.et, "要闻");
        tap(R.id.tv_right);
        // The result dialog is found by its fragment tag in the top activity.
        assertTrue(phone.until(() -> dialog("ResultStatuesDialogFragment"), 5000));
        article.finish();
        phone.run(300);

        Activity pictures = openRow(PICTURES);
        assertTrue(pictures instanceof PicDetailActivity);
        phone.run(1000);
        tap(R.id.picDetailLike);
        // On a picture set, the like control collects; rec0029 is the content id this set sends.
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.USER_COLLECT_URL).str("contentId").equals("rec0029"), 5000));
        phone.run(500);
        // This closes the tag prompt left by collecting. It needs ll_container to be in a window
        // on each pass, because the back key is sent to that view's root.
        while (Phone.windows().size() > 1) {
            Phone.view(R.id.ll_container).getRootView().dispatchKeyEvent(new android.view.KeyEvent(
                    android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            phone.run(300);
        }
        // A second tap on the same control uncollects, and it sends the same content id to the
        // cancel endpoint.
        tap(R.id.picDetailLike);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.USER_CANCEL_COLLECT_URL) != null, 5000));
        assertEquals("rec0029", server.lastRequest(NetUrls.USER_CANCEL_COLLECT_URL).str("contentId"));
    }

    /**
     * My collections list, filter by tag, get a new label and lose chosen rows through
     * TaskService (its tag, delete and message-delete operations); a row opens its content.
     */
    @Test
    public void myCollections() throws Exception {
        Activity home = loggedIn();
        homeTab();
        collectRow(VIDEO);
        tagAs("训练");
        Activity article = openRow(ARTICLE);
        phone.run(1000);
        tap(R.id.bottom_collect);
        // The article's content id is rec0001; the like test expects the same id.
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.USER_COLLECT_URL).str("contentId").equals("rec0001"), 5000));
        article.finish();
        phone.run(300);
        // a message collected on its page (the messages screens come later): the app's own call
        post(NetUrls.COLLECT_MESSAGE, "{\"contentId\":\"msg-test-1\"}");

        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(4).performClick();
        // The fifth bottom tab (index 4) is the mine screen, which holds the collections entry.
        phone.run(300);
        tap(R.id.rl_collect);
        Activity collections = phone.top();
        assertTrue(collections instanceof CollectActivity);
        assertTrue(phone.until(() -> Phone.viewWithText(VIDEO) != null && Phone.viewWithText(ARTICLE) != null, 5000));

        // The title opens the tag filter. Only the video was tagged 训练, so filtering by it hides
        // the untagged article, and the list request carries tagName.
        tap(R.id.tv_top_title);
        assertTrue(phone.until(() -> Phone.viewWithText("训练") != null, 5000));
        Phone.tap(Phone.viewWithText("训练"));
        assertTrue(phone.until(() -> Phone.viewWithText(ARTICLE) == null, 5000));
        assertEquals("训练", server.lastRequest(NetUrls.GET_COLLECT_URL).str("tagName"));
        tap(R.id.tv_top_title);
        // 全部 drops the filter and brings the article back.
        Phone.tap(Phone.viewWithText("全部"));
        assertTrue(phone.until(() -> Phone.viewWithText(ARTICLE) != null, 5000));

        // a new label for the article (TaskService operation 3)
        tap(R.id.tv_right);
        // With tv_right, the list is in select mode, so tapping a row selects it rather than
        // opening it.
        Phone.tap(Phone.viewWithText(ARTICLE));
        tap(R.id.tv_create_label);
        type(R.id.et, "精选");
        tap(R.id.tv_right);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.UPDATE_ARTICLE_TAGS) != null
                && server.lastRequest(NetUrls.UPDATE_ARTICLE_TAGS).toString().contains("精选"), 5000));

        // deleting the video row and the message (operations 0 and 4)
        if (!"取消".contentEquals(((android.widget.TextView) Phone.view(R.id.tv_right)).getText())) {
            // tv_right toggles select mode. When it already reads 取消 the list is selecting, and
            // another tap would leave that mode.
            tap(R.id.tv_right);
        }
        Phone.tap(Phone.viewWithText(VIDEO));
        // 留言 is the message row added by the direct post above.
        Phone.tap(Phone.viewWithText("留言"));
        tap(R.id.tv_delete);
        // One delete covers both kinds of row: the video goes to the collect-cancel endpoint and
        // the message to the message-cancel endpoint.
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.USER_CANCEL_COLLECT_URL) != null
                && server.lastRequest(NetUrls.CANCEL_COLLECT_MESSAGE) != null, 5000));
        assertTrue(phone.until(() -> Phone.viewWithText(VIDEO) == null, 5000));
        assertEquals("msg-test-1", server.lastRequest(NetUrls.CANCEL_COLLECT_MESSAGE).str("contentId"));

        // after a restart the list is what the server kept; a row opens its article
        mine(phone.relaunch());
        tap(R.id.rl_collect);
        assertTrue(phone.until(() -> Phone.viewWithText(ARTICLE) != null, 5000));
        assertNull(Phone.viewWithText(VIDEO));
        Phone.tap(Phone.viewWithText(ARTICLE));
        // phone.run returns the activity on top once the time has passed.
        assertTrue(phone.run(500) instanceof NewsDetailActivity);
    }

    /** Read and liked articles on two tabs; deleting chosen rows and clearing all (TaskService 1 and 2). */
    @Test
    public void readingAndLikeHistory() {
        loggedIn();
        homeTab();
        openRow(ARTICLE);
        phone.run(1000);
        // Liking sends APPROVE_ARTICLES, which puts the article on the like tab as well as the
        // read list.
        tap(R.id.articlePraise);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.APPROVE_ARTICLES) != null, 5000));
        phone.top().finish();
        phone.run(300);
        // The video is opened and closed without a like, so it appears only in the read history.
        openRow(VIDEO);
        phone.run(1000);
        phone.top().finish();
        phone.run(300);

        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(4).performClick();
        phone.run(300);
        tap(R.id.rl_history);
        assertTrue(phone.top() instanceof HistoryActivity);
        assertTrue(phone.until(() -> Phone.viewWithText(ARTICLE) != null && Phone.viewWithText(VIDEO) != null, 5000));

        // tv_right enters edit mode, in which tapping a row selects it for tv_delete.
        tap(R.id.tv_right);
        Phone.tap(Phone.viewWithText(VIDEO));
        tap(R.id.tv_delete);
        assertTrue(phone.until(() -> Phone.viewWithText(VIDEO) == null, 5000));
        assertNotNull(server.lastRequest(NetUrls.DEL_ACCESS_LOG));
        // This step is needed because the edit mode may already be on after the delete.
        editMode();
        tap(R.id.tv_one_key_clear);
        // One-key clear empties the read history on the server, checked for the seeded phone
        // number.
        assertTrue(phone.until(() -> server.readHistory(SEED_PHONE).isEmpty(), 5000));

        // 点赞 switches the pager to its second page (index 1).
        Phone.tap(Phone.viewWithText("点赞"));
        phone.run(1000);
        ViewPager tabs = phone.top().findViewById(R.id.vp);
        assertEquals(1, tabs.getCurrentItem());
        // Both pages can hold the article's title, so the search is limited to the page in view,
        // and only after the scroll has settled exactly one page width in.
        assertTrue(phone.until(() -> tabs.getScrollX() == tabs.getWidth() && withText(shownPage(tabs), ARTICLE) != null, 5000));
        // The edit mode may carry over from the first tab, so it is only turned on when the delete
        // control is hidden.
        if (!shownPage(tabs).findViewById(R.id.tv_delete).isShown()) {
            tap(R.id.tv_right);
        }
        assertTrue(phone.until(() -> shownPage(tabs).findViewById(R.id.tv_delete).isShown(), 5000));
        Phone.tap(withText(shownPage(tabs), ARTICLE));
        phone.run(300);
        shownPage(tabs).findViewById(R.id.tv_delete).performClick();
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.CANCEL_APPROVE_ARTICLE) != null, 5000));
        // Unliking sends the article's own id, rec0001.
        assertEquals("rec0001", server.lastRequest(NetUrls.CANCEL_APPROVE_ARTICLE).str("contentId"));

        // After a restart, both histories stay empty because the server kept the deletions.
        mine(phone.relaunch());
        tap(R.id.rl_history);
        phone.run(1500);
        assertNull(Phone.viewWithText(ARTICLE));
        assertNull(Phone.viewWithText(VIDEO));
        assertTrue(server.readHistory(SEED_PHONE).isEmpty());
    }

    // ------------------------------------------------------------------ steps

    /** The page of the pager that is on the screen. */
    private static View shownPage(ViewPager pager) {
        // This picks the child whose left edge is nearest the pager's scroll offset, because a
        // ViewPager's children are not ordered by page. With a width of 480 and a scrollX of 480,
        // the children at 0 and 480 are 480 and 0 away, so the second wins. It returns null when
        // the pager has no children.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shown == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(shown.getLeft() - pager.getScrollX())) {
                shown = page;
            }
        }
        return shown;
    }

    /**
     * This searches depth-first and returns the first TextView whose text equals the given string
     * exactly, or null. contentEquals compares styled text by its characters.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The history's edit mode, with its delete and clear controls. */
    private void editMode() {
        if (Phone.view(R.id.tv_delete) == null) {
            tap(R.id.tv_right);
        }
    }

    /** Taps the collect control of the list row with the title. */
    private void collectRow(String title) {
        // The row is opened and its screen closed before the list row is looked up again by its
        // title.
        openRow(title);
        phone.top().finish();
        phone.run(300);
        // The collect button id repeats in every row, so the code climbs from the title to the
        // RecyclerView's direct child and searches only that row.
        View row = Phone.viewWithText(title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Phone.tap(row.findViewById(R.id.video_item_collect));
        assertTrue(phone.until(() -> Phone.view(R.id.ll_container) != null, 5000));
    }

    /** The add-tag prompt, then the tag dialog with a new tag, then the result. */
    private void tagAs(String tag) {
        // The back presses go to the newest window each time, closing the tag dialog and the
        // result dialog in turn.
        tap(R.id.ll_container);
        assertTrue(phone.until(() -> Phone.view(R.id.et) != null, 5000));
        type(R.id.et, tag);
        tap(R.id.tv_right);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.UPDATE_ARTICLE_TAGS) != null, 5000));
        phone.run(500);
        while (Phone.windows().size() > 1) {
            Phone.windows().get(Phone.windows().size() - 1).dispatchKeyEvent(new android.view.KeyEvent(
                    android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            phone.run(300);
        }
    }

    /**
     * The top activity must be an AppCompatActivity, otherwise the cast throws.
     */
    private boolean dialog(String tag) {
        return ((AppCompatActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** A call the app makes with the logged-in user's token. */
    private static void post(String url, String json) throws Exception {
        // The token comes from the app's stored login, so the user must be logged in first. A
        // status other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("token", UserInfoUtils.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
