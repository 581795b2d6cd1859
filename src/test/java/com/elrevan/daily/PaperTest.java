package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.HeightLevelSearchActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.PaperActivity;
import com.elrevan.daily.ui.activity.PaperSearchActivity;
import com.elrevan.daily.ui.activity.SearchActivity;
import com.elrevan.daily.widget.CoverView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The e-paper, searching a paper and the news search. */
public class PaperTest extends AppTest {

    /** The latest issue's pages, next page, a hotspot and the text list open articles; dates; share. */
    @Test
    public void readThePaper() {
        home();
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(2).performClick();
        Activity paper = phone.run(500);
        assertTrue(paper instanceof PaperActivity);
        assertTrue(phone.until(() -> cover() != null, 10000));
        assertEquals("", server.lastRequest(NetUrls.GET_NEWSPAPERS).str("paperDate"));

        // a hotspot on the first page opens its article
        touch(cover());
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity, 5000));
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.GET_NEWSPAPER_DETAIL + "300107") != null, 5000));
        phone.top().finish();
        phone.run(500);

        // the fresh issue's next-page text moves to page 2
        ViewPager pages = (ViewPager) Phone.view(R.id.viewPager);
        finger(Phone.view(R.id.nextPageTV));
        assertEquals(1, pages.getCurrentItem());
        // the page grid picks a page
        tap(R.id.selectPage);
        GridView grid = (GridView) Phone.view(R.id.select_gridView);
        assertNotNull(grid);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        phone.run(500);
        assertEquals(3, pages.getCurrentItem());

        // the text list of the page
        tap(R.id.iv_text_or_pic);
        RecyclerView texts = (RecyclerView) Phone.view(R.id.paperTextListRV);
        assertNotNull(texts);
        assertTrue(phone.until(() -> texts.getChildCount() > 0, 5000));
        Phone.tap(articleRow(texts));
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity, 5000));
        phone.top().finish();
        phone.run(500);
        tap(R.id.iv_text_or_pic);

        // another date, then a date without an issue
        pickDate(2024, 5, 30);
        assertTrue(phone.until(() -> "2024-05-30".equals(server.lastRequest(NetUrls.GET_NEWSPAPERS).str("paperDate")), 5000));
        assertTrue(phone.until(() -> cover() != null, 5000));

        tap(R.id.ll_share);
        assertTrue(phone.top() instanceof SharePosterActivity);
        assertEquals(1, phone.top().getIntent().getIntExtra("type", 0));
        // the poster is drawn half a second after it opens
        phone.run(1000);
        phone.top().finish();
        phone.run(300);

        pickDate(2024, 5, 1);
        assertTrue(phone.until(() -> "当前日期暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ImageView none = (ImageView) Phone.view(R.id.iv_none);
        assertTrue(none != null && none.getDrawable() != null);
    }

    /** A keyword finds the paper's article, which opens; the history is kept and cleared; no match. */
    @Test
    public void searchThePaper() {
        home();
        ((RecyclerView) Phone.view(R.id.rv_bottom)).getChildAt(2).performClick();
        phone.run(1000);
        tap(R.id.paperPageSearch);
        assertTrue(phone.top() instanceof PaperSearchActivity);
        search("海岛哨所");
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.SEARCH_NEWSPAPER) != null, 5000));
        assertTrue(phone.until(() -> Phone.texts().stream().anyMatch(t -> t.contains("海岛")), 5000));
        RecyclerView results = (RecyclerView) Phone.view(R.id.rc_paper_result);
        Phone.tap(results.getChildAt(1));
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.GET_NEWSPAPER_DETAIL + "300109") != null, 5000));
        phone.top().finish();
        phone.run(300);
        phone.top().finish();
        phone.run(300);

        // the keyword is kept as history, which can be cleared; an empty keyword is refused
        tap(R.id.paperPageSearch);
        assertTrue(phone.until(() -> Phone.viewWithText("海岛哨所") != null, 5000));
        tap(R.id.iv_delete_history);
        assertTrue(phone.until(() -> Phone.viewWithText("海岛哨所") == null, 5000));
        search("");
        assertEquals("请输入您要查询的内容", ShadowToast.getTextOfLatestToast());
        search("没有这样的文章");
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.SEARCH_NEWSPAPER).rawQuery().contains("pageNo"), 5000));
        phone.run(1000);
        assertTrue(Phone.texts().stream().noneMatch(t -> t.contains("海岛")));
    }

    /** Suggestions while typing, a typed keyword's search that opens a result, and the advanced search's filter. */
    @Test
    public void searchTheNews() {
        home();
        tap(R.id.homeSearch);
        assertTrue(phone.top() instanceof SearchActivity);
        type(R.id.et_search, "海防团");
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.QRY_KEYWORDS) != null
                && Phone.view(R.id.rv_associate) != null
                && ((RecyclerView) Phone.view(R.id.rv_associate)).getChildCount() > 0, 5000));

        // the keyboard's search key sends the typed keyword
        ((EditText) Phone.view(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(phone.until(() -> server.lastRequest(NetUrls.NEWS_LIST_URL) != null, 5000));
        // the result list shows once the answer is in; a finger taps the first result where it shows
        assertTrue(phone.until(() -> Phone.view(R.id.recycleView) != null
                && ((RecyclerView) Phone.view(R.id.recycleView)).getChildCount() > 1, 5000));
        finger(((RecyclerView) Phone.view(R.id.recycleView)).getChildAt(1));
        assertTrue(phone.until(() -> phone.top() instanceof NewsDetailActivity, 5000));
        phone.top().finish();
        phone.run(300);

        tap(R.id.ll_height_search);
        assertTrue(phone.top() instanceof HeightLevelSearchActivity);
        phone.run(1000);
        type(R.id.et_title, "海防团");
        tap(R.id.tv_confirm);
        assertTrue(phone.until(() -> phone.top() instanceof SearchActivity
                && server.lastRequest(NetUrls.HIGH_SEARCH_LIST) != null, 5000));
        assertEquals("海防团", server.lastRequest(NetUrls.HIGH_SEARCH_LIST).str("title"));
    }

    // ------------------------------------------------------------------ steps

    /** The first hotspot of the shown page. */
    private static CoverView cover() {
        return Phone.shown(CoverView.class);
    }

    /** A finger's tap at the middle of the hotspot, on the page picture that takes touches. */
    private void touch(CoverView cover) {
        View page = cover;
        while (page.findViewById(R.id.paper_img) == null) {
            page = (View) page.getParent();
        }
        View picture = page.findViewById(R.id.paper_img);
        assertNotNull(picture);
        float x = 0;
        float y = 0;
        for (PointF p : cover.getPs()) {
            x += p.x / cover.getPs().size();
            y += p.y / cover.getPs().size();
        }
        long now = SystemClock.uptimeMillis();
        View.OnTouchListener finger = shadowOf(picture).getOnTouchListener();
        finger.onTouch(picture, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        finger.onTouch(picture, MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(500);
    }

    /** A finger's tap at the middle of the view, through its window, on whatever is drawn there. */
    private void finger(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(500);
    }

    /** The first article row of the text list (the others are page titles). */
    private static View articleRow(RecyclerView texts) {
        for (int i = 0; i < texts.getChildCount(); i++) {
            View title = texts.getChildAt(i).findViewById(R.id.itemPaperTextGroupSubTitleTV);
            if (title != null) {
                return title;
            }
        }
        throw new AssertionError("no article in the text list");
    }

    /** The date picker: the wheels turned to the date, then confirm. */
    private void pickDate(int year, int month, int day) {
        tap(R.id.pageTitle);
        ((NumberPicker) Phone.view(R.id.year)).setValue(year);
        ((NumberPicker) Phone.view(R.id.month)).setValue(month);
        ((NumberPicker) Phone.view(R.id.day)).setValue(day);
        tap(R.id.btnSubmit);
        phone.run(500);
    }

    /** Types the keyword into the search field and presses the keyboard's search key. */
    private void search(String keyword) {
        EditText field = null;
        for (int id : new int[]{R.id.et_search, R.id.et_paper_search}) {
            View view = Phone.view(id);
            if (view instanceof EditText) {
                field = (EditText) view;
                break;
            }
        }
        assertNotNull(field);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.run(500);
    }
}
