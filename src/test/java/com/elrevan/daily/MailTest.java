/*
 * Drives the 联系我们 tab's message screens through the app's own UI and checks both what the screen
 * shows and what the server recorded. Each test logs in and reaches the message editor through
 * editMail. From there it waits on screens, toasts and requests with phone.until rather than fixed
 * sleeps. myMessages builds on editMail, and addPicture depends on the add item being the last
 * child of the picture list. Back navigation is done by finishing the top activities one by one,
 * and the home activity is then checked again.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.business.gallery.GalleryActivity;
import com.elrevan.daily.business.mail.EditMailActivity;
import com.elrevan.daily.business.mail.MineLeaveMsgActivity;
import com.elrevan.daily.business.mail.MineLeaveMsgDetailActivity;
import com.elrevan.daily.business.mail.MoreLeaveMsgActivity;
import com.elrevan.daily.business.mail.adapter.MailMsgAdapter;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.utils.FileCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import standin.Request;

/** The messages of the 联系我们 tab: leaving one, my messages and replies, the public ones. */
public class MailTest extends AppTest {

    private static final String TITLE = "哨所的来信";

    /** The app's checks, a category, pictures (compressed, one viewed and one removed), send. */
    @Test
    public void leaveMessageWithPictures() throws IOException {
        loggedIn();
        // Kept so the send can be confirmed by waiting for the editor to be destroyed.
        Activity edit = editMail();
        // The empty form is refused field by field, and each field is filled only after its toast:
        // title, then content, then category.
        tap(R.id.tv_submit);
        assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_title, TITLE);
        tap(R.id.tv_submit);
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_content, "海岛上的信号好多了。");
        tap(R.id.tv_submit);
        assertEquals("请选择问题分类！", ShadowToast.getTextOfLatestToast());
        // This category is what the send carries as type 1.
        Phone.tap(Phone.viewWithText("新闻报料"));

        phone.gallery.add(picture("mail_photo.png", 1000, 800));
        RecyclerView pictures = (RecyclerView) Phone.view(R.id.rv_imgs);
        // The list starts with the add item alone, so after the first picture it holds 2 items.
        addPicture(pictures);
        // Luban made a JPEG of the large PNG before it went up
        assertTrue(server.lastRequest(NetUrls.UPLOAD_FILE).parts().stream()
                .anyMatch(part -> part.name.equals("files") && part.fileName.endsWith(".jpg")));
        // After the second upload of the same gallery file there are 3 items: two pictures and the
        // add item.
        addPicture(pictures);
        Phone.tap(pictures.getChildAt(0));
        assertTrue(phone.until(() -> phone.top() instanceof GalleryActivity, 5000));
        phone.top().finish();
        // Lets follow destroy the finished viewer and resume the editor before its views are
        // touched again.
        phone.run(300);
        pictures.getChildAt(1).findViewById(R.id.iv_close).performClick();
        phone.run(300);
        // Closing the second picture leaves 3 - 1 = 2 items, so the send below must carry exactly
        // one file.
        assertEquals(2, pictures.getAdapter().getItemCount());

        tap(R.id.tv_submit);
        assertTrue(phone.until(edit::isDestroyed, 5000));
        Request sent = server.lastRequest(NetUrls.ADD_MESSAGE);
        assertEquals(TITLE, sent.str("title"));
        // The second argument is the value used when the request has no type.
        assertEquals(1, sent.integer("type", 0));
        assertEquals(1, sent.get("files").getAsJsonArray().size());
    }

    /** An upload that fails adds no picture and closes the progress dialog. */
    @Test
    public void failedUploadAddsNoPicture() throws IOException {
        loggedIn();
        editMail();
        phone.gallery.add(picture("mail_photo.png", 300, 200));
        // The server goes down before the pick, so the upload itself fails.
        stopServer();
        RecyclerView pictures = (RecyclerView) Phone.view(R.id.rv_imgs);
        // Child 0 is the add item, the only item on a fresh editor.
        Phone.tap(pictures.getChildAt(0));
        phone.run(300);
        tap(R.id.tv_take_photo_from_gallery);
        // the app removes its copy and Luban's JPEG of the picture once the upload has ended
        File copy = new File(FileCache.getImageDirectory(), "jfjb_tmp_gallery.png");
        File compressed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache");
        // A single window means only the activity is left, so the progress dialog has closed.
        assertTrue(phone.until(() -> !copy.exists() && compressed.isDirectory() && compressed.list().length == 0
                && Phone.windows().size() == 1, 10000));
        // Still only the add item: the failed picture was not added.
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    /** My message and its status; a staff reply dots the tab and the row; reading it clears both. */
    @Test
    public void myMessagesShowTheirReplies() {
        Activity home = loggedIn();
        editMail();
        type(R.id.et_title, TITLE);
        type(R.id.et_content, "海岛上的信号好多了。");
        Phone.tap(Phone.viewWithText("意见建议"));
        tap(R.id.tv_submit);
        // Submitting finishes the editor, which was opened over home, so home is on top again.
        assertTrue(phone.until(() -> phone.top() == home, 5000));

        Activity mine = myMessages();
        // 待审核 is the new message's status before any reply.
        assertTrue(phone.until(() -> Phone.viewWithText("待审核") != null, 5000));
        RecyclerView list = (RecyclerView) Phone.view(R.id.rv);
        // The first data item is the message just sent, and its id tells the server which one to
        // answer.
        String contentId = ((MailMsgAdapter) list.getAdapter()).getmDataList().get(0).getContentId();
        assertTrue(server.replyToMessage(contentId, "信已转交编辑部。"));
        mine.finish();
        // Closes the editor under my messages, so home resumes and can show the reply's dot.
        phone.top().finish();
        assertTrue(phone.until(() -> phone.top() == home && tabDot(home) == View.VISIBLE, 5000));

        myMessages();
        assertTrue(phone.until(() -> Phone.viewWithText("已回复") != null, 5000));
        assertEquals(View.VISIBLE, rowDot());
        // Child 1 is the same row that rowDot reads.
        Phone.tap(((RecyclerView) Phone.view(R.id.rv)).getChildAt(1));
        assertTrue(phone.until(() -> phone.top() instanceof MineLeaveMsgDetailActivity
                && text(R.id.tv_replay_content).contains("信已转交编辑部。"), 5000));
        phone.top().finish();
        // Closing the reply marks it read, so the row's dot disappears on return.
        assertTrue(phone.until(() -> rowDot() == View.GONE, 5000));
        phone.top().finish();
        phone.top().finish();
        assertTrue(phone.until(() -> phone.top() == home && tabDot(home) == View.GONE, 5000));
    }

    /** A public message with its pictures; like, collect and share it. */
    @Test
    public void publicMessages() {
        loggedIn();
        editMail();
        tap(R.id.fl_leave_msg_more);
        assertTrue(phone.top() instanceof MoreLeaveMsgActivity);
        assertTrue(phone.until(() -> Phone.viewWithText("建议增加夜间模式") != null, 5000));
        Phone.tap(Phone.viewWithText("建议增加夜间模式"));
        assertTrue(phone.until(() -> phone.top() instanceof MineLeaveMsgDetailActivity
                && text(R.id.tv_replay_content).contains("感谢您的建议"), 5000));

        RecyclerView pictures = (RecyclerView) Phone.view(R.id.rv_imgs);
        assertTrue(phone.until(() -> pictures.getChildCount() == 2, 5000));
        Phone.tap(pictures.getChildAt(1));
        assertTrue(phone.until(() -> phone.top() instanceof GalleryActivity, 5000));
        phone.top().finish();
        phone.run(300);

        tap(R.id.fl_approve_container);
        // One like from zero shows as "1".
        assertTrue(phone.until(() -> "1".equals(text(R.id.tv_approve_num)), 5000));
        tap(R.id.fl_collection_container);
        assertTrue(phone.until(() -> "已收藏".equals(text(R.id.tv_collection)), 5000));

        tap(R.id.fl_share_container);
        Phone.tap(Phone.viewWithText("微信"));
        assertTrue(phone.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The shared link must point at a mailbox page, as the share library's log records it.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(log -> log.msg.startsWith("Wechat share: ") && log.msg.contains("/mailbox/")));
    }

    /** The 联系我们 tab's 我要留言. */
    private Activity editMail() {
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(3).performClick();
        phone.run(500);
        tap(R.id.fl_leave_msg);
        assertTrue(phone.top() instanceof EditMailActivity);
        // The category label shows once the editor has loaded its categories.
        assertTrue(phone.until(() -> Phone.viewWithText("新闻报料") != null, 5000));
        return phone.top();
    }

    /** EditMailActivity's 我的留言. */
    private Activity myMessages() {
        editMail();
        tap(R.id.tv_right);
        assertTrue(phone.top() instanceof MineLeaveMsgActivity);
        return phone.top();
    }

    /** Picks the gallery's picture through the add item and waits for it to be uploaded and shown. */
    private void addPicture(RecyclerView pictures) {
        int count = pictures.getAdapter().getItemCount();
        // The last child is always the add item, at index count - 1.
        Phone.tap(pictures.getChildAt(count - 1));
        phone.run(300);
        tap(R.id.tv_take_photo_from_gallery);
        // The long wait covers compression and upload as well as the list update.
        assertTrue(phone.until(() -> pictures.getAdapter().getItemCount() == count + 1, 10000));
    }

    /** The dot of the first row of my messages. */
    private static int rowDot() {
        return ((RecyclerView) Phone.view(R.id.rv)).getChildAt(1).findViewById(R.id.iv_dot).getVisibility();
    }

    /**
     * Reads the dot through home's own views, so it also works while home is covered.
     */
    private static int tabDot(Activity home) {
        RecyclerView tabs = home.findViewById(R.id.rv_bottom);
        return tabs.getChildAt(3).findViewById(R.id.iv_dot).getVisibility();
    }

    /**
     * Phone.view gives null when no shown view has the id, so callers first wait for the screen
     * that holds it.
     */
    private static String text(int id) {
        return ((TextView) Phone.view(id)).getText().toString();
    }
}
