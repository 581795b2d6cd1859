/*
 * Tests comments through the article and topic screens: posting, refusing an empty comment,
 * replying, opening a thread, liking and unliking, and deleting. It checks toasts, the visible
 * rows and the fields of the server's last comment request. The row helper climbs from a shown
 * text to its comment row and steps over the nested reply lists, so the controls it returns belong
 * to the comment, not to a reply.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.business.comment.dialog.CommentDescDialogFragment;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.CommentActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.TopicListNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Comments on an article, replies, likes, deleting one's own, and the older comment page. */
public class CommentTest extends AppTest {

    /**
     * The comment tests use this article because it is the first row on the home list.
     */
    private static final String ARTICLE = "【置顶】强军兴军新征程 练兵备战正当时";

    /** A comment (an empty one refused), a reply in its thread, a like and an unlike; others' comments offer no delete. */
    @Test
    public void commentReplyLikeAndDelete() {
        loggedIn();
        homeTab();
        Activity article = openRow(ARTICLE);
        assertTrue(article instanceof NewsDetailActivity);

        tap(R.id.commentEditLayout);
        // An empty submit only raises a toast; the exact text is asserted.
        tap(R.id.tv_submit);
        assertEquals("评论不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        type(R.id.et_content, "写得好，学习了");
        tap(R.id.tv_submit);
        assertTrue(phone.until(() -> Phone.viewWithText("写得好，学习了") != null, 5000));
        // A top-level comment sends an empty parentCommentId, while the reply below sends a
        // non-empty one.
        assertEquals("", server.lastRequest(NetUrls.UPLOAD_COMMENT_URL).str("parentCommentId"));

        // a reply goes to the comment it answers
        Phone.tap(row("写得好，学习了").findViewById(R.id.tv_replay));
        phone.run(300);
        // Replying changes the input's hint to name the author of the comment being answered.
        assertEquals("回复 测试用户", ((EditText) Phone.view(R.id.et_content)).getHint().toString());
        type(R.id.et_content, "同意");
        tap(R.id.tv_submit);
        // A reply shows under its comment as the author, a full-width colon and the text.
        assertTrue(phone.until(() -> Phone.viewWithText("测试用户：同意") != null, 5000));
        assertTrue(server.lastRequest(NetUrls.UPLOAD_COMMENT_URL).str("parentCommentId").length() > 0);

        // the thread opens from the replies under the comment
        View replies = row("写得好，学习了").findViewById(R.id.rv_inner);
        // The inner reply list gets a down and an up 50 ms apart at (10, 10), which opens the
        // thread dialog.
        long now = SystemClock.uptimeMillis();
        replies.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        replies.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        phone.run(500);
        assertTrue(((AppCompatActivity) article).getSupportFragmentManager()
                .findFragmentByTag("CommentDescDialogFragment") instanceof CommentDescDialogFragment);
        Phone.view(R.id.iv_close).performClick();
        phone.run(300);

        // The same control likes on the first tap and unlikes on the second; each tap is checked
        // by its own endpoint.
        Phone.tap(row("写得好，学习了").findViewById(R.id.ll_approve_container));
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.COMMENT_PRAISE_URL) != null, 5000));
        phone.run(300);
        Phone.tap(row("写得好，学习了").findViewById(R.id.ll_approve_container));
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.COMMENT_CANCEL_PRAISE_URL) != null, 5000));

        // after logging out, nobody's comment offers deletion
        article.finish();
        phone.run(300);
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(4).performClick();
        // The mine tab's settings screen holds the exit button that logs out.
        phone.run(300);
        tap(R.id.rl_settings);
        tap(R.id.settingBtnExit);
        homeTab();
        openRow(ARTICLE);
        assertTrue(phone.until(() -> Phone.viewWithText("写得好，学习了") != null, 5000));
        // Logged out, even the comment posted earlier keeps its delete control hidden.
        assertEquals(View.GONE, row("写得好，学习了").findViewById(R.id.tv_delete).getVisibility());
    }

    /** Deleting one's own comment; the older comment page of a topic; all comments of a type 12 article. */
    @Test
    public void deleteOwnCommentAndTopicCommentPage() {
        loggedIn();
        homeTab();
        openRow(ARTICLE);
        tap(R.id.commentEditLayout);
        type(R.id.et_content, "这条要删掉");
        tap(R.id.tv_submit);
        assertTrue(phone.until(() -> Phone.viewWithText("这条要删掉") != null, 5000));
        View delete = row("这条要删掉").findViewById(R.id.tv_delete);
        // Only the author's own comment shows the delete control.
        assertEquals(View.VISIBLE, delete.getVisibility());
        Phone.tap(delete);
        assertTrue(phone.until(() -> Phone.viewWithText("这条要删掉") == null, 5000));
        phone.top().finish();
        phone.run(300);

        // a topic's comment count opens the older comment page, which lists and posts
        Activity topic = openRow("边防某连举办军营开放日活动");
        assertTrue(topic instanceof TopicListNewActivity);
        // The topic's comment count is only clickable after the topic has loaded.
        assertTrue(phone.until(() -> topic.findViewById(R.id.commentNum).isClickable(), 5000));
        tap(R.id.commentNum);
        assertTrue(phone.top() instanceof CommentActivity);
        tap(R.id.commentEditLayout);
        type(R.id.et_message, "专题办得好");
        // The older comment page uses its own input and confirm button.
        tap(R.id.positiveButton);
        assertTrue(phone.until(() -> Phone.viewWithText("专题办得好") != null, 5000));
        // The topic page posts with docId rec0037.
        assertEquals("rec0037", server.lastRequest(NetUrls.UPLOAD_COMMENT_URL).str("docId"));
        // The older page also calls the public city lookup service.
        assertNotNull(server.lastRequest("http://pv.sohu.com/cityjson"));
        phone.top().finish();
        phone.run(300);
        // Opened again, the page lists the comment from the server.
        tap(R.id.commentNum);
        assertTrue(phone.until(() -> Phone.viewWithText("专题办得好") != null, 5000));
        phone.top().finish();
        phone.run(300);
        topic.finish();
        phone.run(300);

        // a type 12 article lists all its comments in a dialog
        openRow("某导弹营多措并举提升战备训练质效");
        tap(R.id.commentEditLayout);
        type(R.id.et_content, "一起加油");
        tap(R.id.tv_submit);
        // This article sends its id as contentId (rec0042).
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.UPLOAD_COMMENT_URL).str("contentId").equals("rec0042"), 5000));
        // For this article the comment count opens a dialog of all comments rather than a page.
        tap(R.id.commentNum);
        assertTrue(phone.until(() -> ((AppCompatActivity) phone.top()).getSupportFragmentManager()
                .findFragmentByTag("CommentAllDialogFragment") != null && Phone.viewWithText("一起加油") != null, 5000));
    }

    // ------------------------------------------------------------------ steps

    /** The row of the list that holds the shown text. */
    private static View row(String text) {
        // This climbs until the parent is a RecyclerView that is not the rv_inner reply list. A
        // reply such as 测试用户：同意 sits in rv_inner, so the climb goes on to the comment's row. The
        // assertion message is the text that was not found.
        View view = Phone.viewWithText(text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView) || view.getParent() instanceof RecyclerView
                && ((View) view.getParent()).getId() == R.id.rv_inner) {
            view = (View) view.getParent();
        }
        return view;
    }
}
