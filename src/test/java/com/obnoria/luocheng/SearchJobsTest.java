/*
 * Drives the search screens through Robolectric. The helpers type a keyword into the box and read
 * the history chips. They reach each result tab's page and RecyclerView through the ViewPager's
 * adapter, so tests check what the rows actually render. The tests chain these helpers: a search
 * from the home screen fills and then clears the stored history, a result screen is checked tab by
 * tab and searched again in place, and an offline start exercises the retry on every tab. A row's
 * expected string is the text of every TextView in it, joined by spaces.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obnoria.luocheng.adapter.ViewPageAdapter;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.search.v.SearchActivity;
import com.obnoria.luocheng.module.search.v.SearchResultActivity;
import com.obnoria.luocheng.util.Constants;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with its history, and the results in four tabs. */
public class SearchJobsTest extends AppTestCase {
    /**
     * Tab indexes used both as items of the ViewPager's adapter and as children of tab_layout, so
     * the two must keep this same order.
     */
    private static final int ALL = 0, VIDEO = 1, NEWS = 2, PHOTOS = 3;

    /** Types the keyword into the box and searches with the button, or the keyboard's search key. */
    private void search(Activity screen, String keyword, boolean byKeyboard) {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(keyword);
        if (byKeyboard) {
            // Fires the editor action that the keyboard's search key sends. The idle then drains
            // the main looper, so any work the action queued has run before the caller asserts.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
        } else {
            tap(screen.findViewById(R.id.btn_search));
        }
    }

    /** The keyword of the result screen the search screen opened, or null if none. */
    private String opened(SearchActivity screen) {
        // Robolectric's getNextStartedActivity takes the intent off the queue. Each started screen
        // is therefore seen once, and a second call after the same search returns null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // The keyword reaches the result screen as the "name" extra.
        return intent.getStringExtra("name");
    }

    /**
     * The history chip texts in display order. The list is empty whenever the history block is not
     * visible, so a hidden block counts as no history even if old chips are still in fl_history.
     */
    private static List<String> chips(SearchActivity screen) {
        ViewGroup history = screen.findViewById(R.id.fl_history);
        List<String> out = new ArrayList<>();
        if (screen.findViewById(R.id.ll_history_search).getVisibility() != View.VISIBLE) return out;
        // Each child of fl_history is cast to TextView; a child of any other type would throw
        // ClassCastException.
        for (int i = 0; i < history.getChildCount(); i++) out.add(((TextView) history.getChildAt(i)).getText().toString());
        return out;
    }

    private static View page(Activity results, int tab) {
        // Goes through the ViewPageAdapter's item for the tab and takes its view, so the page is
        // found by tab position rather than by searching the view tree.
        return ((ViewPageAdapter) ((ViewPager) results.findViewById(R.id.vp_content)).getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView list(Activity results, int tab) {
        return page(results, tab).findViewById(R.id.recyclerView);
    }

    private void showTab(Activity results, int tab) {
        // Taps the tab's own view, then checks that the pager really moved to that position.
        tap(((ViewGroup) results.findViewById(R.id.tab_layout)).getChildAt(tab));
        assertEquals(tab, ((ViewPager) results.findViewById(R.id.vp_content)).getCurrentItem());
    }

    private View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind that position.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and reading
        // itemView from it would throw.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One line per row: its texts, joined by spaces. */
    private List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Visits every adapter position in turn, so each row is scrolled into view and bound
        // before it is read. The leading space that texts adds is trimmed, so a header holding
        // "罗城-视频" and "更多" gives "罗城-视频 更多".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(texts(row(list, i), new StringBuilder()).toString().trim());
        return out;
    }

    /**
     * Depth-first walk that appends a space and then the text of each TextView it meets.
     * Visibility is not checked, so hidden TextViews add their text too.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(' ').append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private void waitForRows(final RecyclerView list, final int count) {
        // Waits until the item count equals count exactly; a count above the target does not meet
        // the condition.
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    private void waitForEmptyText(final Activity results, final int tab, final String text) {
        // Waits for the tab's page to hold a view showing this text, such as its empty-result
        // message.
        waitUntil(text, () -> viewWithText(page(results, tab), text) != null);
    }

    /** Scrolls the list to its end, which asks the portal for the next page. */
    private void scrollToEnd(RecyclerView list) {
        // The 100000 pixel scroll is far longer than any list here, so the list lands at its end.
        // The idle lets the resulting load start.
        list.scrollBy(0, 100000);
        idle();
    }

    /**
     * Opens the search screen on its own, searches with the button and follows the result screen
     * it started.
     */
    private SearchResultActivity results(String keyword) {
        SearchActivity search = open(SearchActivity.class);
        search(search, keyword, false);
        return (SearchResultActivity) follow(search);
    }

    @Test
    public void searchFromHomeKeepsAHistoryNewestFirstThatSearchesAgainAndClears() {
        Activity main = StartApp.launch();
        waitForText(main, "资讯推荐");
        tapText(main, "搜索");
        SearchActivity search = (SearchActivity) follow(main);
        // A fresh start has no stored history, so no chips are shown.
        assertEquals(Arrays.asList(), chips(search));
        // no keyword: a toast by either way, and nothing opens
        search(search, "", false);
        waitForToast("请输入内容");
        // Resetting the shadow toasts means the second wait cannot be met by the toast the button
        // search raised.
        ShadowToast.reset();
        search(search, "", true);
        waitForToast("请输入内容");
        // Neither empty search started a screen; a started one would make opened return its
        // keyword.
        assertNull(opened(search));

        search(search, "县", false);
        assertEquals("县", opened(search));
        search(search, "罗城", true);
        assertEquals("罗城", opened(search));
        search(search, "县", false);
        assertEquals("县", opened(search));

        // the search screen opened anew shows the stored history, newest first, each once
        search = open(SearchActivity.class);
        // The second 县 search moved that keyword back to the front instead of adding a duplicate
        // chip.
        assertEquals(Arrays.asList("县", "罗城"), chips(search));
        tapText(search, "罗城");
        // A tap on a chip searches again with that keyword, so 罗城 moves to the front.
        assertEquals("罗城", opened(search));
        search = open(SearchActivity.class);
        assertEquals(Arrays.asList("罗城", "县"), chips(search));

        tapText(search, "清除");
        // The confirmation is read from the latest dialog's decor view, and its btn_sure confirms
        // it.
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(viewWithText(dialog, "确认删除全部搜索记录？") != null);
        tap(dialog.findViewById(R.id.btn_sure));
        // Confirming hides the whole history block at once, and a newly opened search screen shows
        // that the stored history is gone as well.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_search).getVisibility());
        assertEquals(Arrays.asList(), chips(open(SearchActivity.class)));
    }

    @Test
    public void resultsShowTwoOfEachTypeUnderHeadersAndEachTabPagesItsType() {
        SearchResultActivity results = results("县");
        // 综合: 12 articles and 1 photo set match, no video
        RecyclerView all = list(results, ALL);
        // Only two articles are listed under their header although more match. The six rows are
        // three headers, two articles and one photo set.
        waitForRows(all, 6);
        assertEquals(Arrays.asList("罗城-视频 更多", "罗城-资讯 更多",
                "热点关注：县城新增公交线路 2019-06-13 11:00", "罗城召开全县经济工作会议 2019-06-12 09:00",
                "罗城-组图 更多", "罗城夜景组图 2019-05-26 20:00"), rows(all));
        // a header switches to its tab
        tap(row(all, 4));
        // Row 4 is the 组图 header, and tapping it moved the pager to PHOTOS.
        assertEquals(PHOTOS, ((ViewPager) results.findViewById(R.id.vp_content)).getCurrentItem());
        waitForRows(list(results, PHOTOS), 1);
        tap(row(all, 0));
        // Row 0 is the 视频 header; with no matching video, the VIDEO tab shows its empty text.
        waitForEmptyText(results, VIDEO, "暂无搜索到相关视频~");

        showTab(results, NEWS);
        RecyclerView news = list(results, NEWS);
        // The news tab loads ten rows first; scrolling to the end adds the remaining two of the
        // twelve.
        waitForRows(news, 10);
        scrollToEnd(news);
        waitForRows(news, 12);
        assertEquals("县发展和改革局部门职责", ((TextView) row(news, 11).findViewById(R.id.tv_title)).getText().toString());

        // an item opens its detail, in 综合 and in a tab
        tap(row(news, 11));
        // The article's detail is started with its id in the "id" extra.
        assertEquals("5201", shadowOf(results).getNextStartedActivity().getStringExtra("id"));
        // Row 5 of 综合 is the photo set, whose detail also opens VideoContentActivity.
        tap(row(all, 5));
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(VideoContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2301", detail.getStringExtra("id"));
    }

    @Test
    public void searchingAgainInPlaceUpdatesEveryTabAndTheHistory() {
        SearchResultActivity results = results("县");
        RecyclerView all = list(results, ALL);
        waitForRows(all, 6);
        showTab(results, NEWS);
        RecyclerView news = list(results, NEWS);
        waitForRows(news, 10);
        scrollToEnd(news);
        waitForRows(news, 12);

        // a tap on the box is for typing, not for leaving
        tap(results.findViewById(R.id.et_search));
        assertFalse(results.isFinishing());
        search(results, "", true);
        waitForToast("请输入内容");
        // The same result screen takes the new keyword and stays open instead of starting another
        // screen.
        search(results, "依饭节", false);
        assertFalse(results.isFinishing());
        List<String> expected = Arrays.asList("罗城-视频 更多", "依饭节文艺演出", "罗城-资讯 更多",
                "仫佬族依饭节文化活动精彩纷呈 2019-05-28 15:00", "罗城-组图 更多");
        // the rows are read once the list shows again: it is hidden while the new keyword loads
        waitUntil("综合 for the new keyword", () -> all.isShown() && expected.equals(rows(all)));
        // The news tab reloads for the new keyword, and its twelve rows are replaced by the single
        // match.
        waitForRows(news, 1);
        assertEquals("仫佬族依饭节文化活动精彩纷呈", ((TextView) row(news, 0).findViewById(R.id.tv_title)).getText().toString());
        showTab(results, PHOTOS);
        waitForEmptyText(results, PHOTOS, "暂无搜索到相关组图~");
        // Hawk stores the history as a list with the newest keyword first.
        assertEquals(Arrays.asList("依饭节", "县"), Hawk.get(Constants.sSearchHistory));

        // nothing matches at all
        search(results, "无此内容", true);
        // When nothing matches, 综合 shows its own empty text, and each tab shows its own, as 资讯
        // does here.
        waitForEmptyText(results, ALL, "暂无搜索结果~");
        waitForEmptyText(results, NEWS, "暂无搜索到相关资讯~");
        tap(results.findViewById(R.id.iv_back));
        assertTrue(results.isFinishing());
    }

    @Test
    public void tabsThatCannotLoadShowTheRetryWhichGoesOnFromTheFailedRequest() {
        // The result screen is opened directly, with the keyword in the "name" extra as the search
        // screen would pass it.
        SearchResultActivity results = openOffline(SearchResultActivity.class, new Intent().putExtra("name", "县"));
        // Retrying on 综合 then loads its six rows.
        retry(page(results, ALL));
        waitForRows(list(results, ALL), 6);
        for (int tab : new int[]{VIDEO, PHOTOS, NEWS}) {
            // Each tab is shown while offline, so its first load fails and its retry appears.
            offline(() -> showTab(results, tab));
            retry(page(results, tab));
        }
        waitForEmptyText(results, VIDEO, "暂无搜索到相关视频~");
        waitForRows(list(results, PHOTOS), 1);
        RecyclerView news = list(results, NEWS);
        waitForRows(news, 10);
        // a later page that fails: its retry adds that page once
        offline(() -> scrollToEnd(news));
        retry(page(results, NEWS));
        // The count is twelve rather than more, because the retried second page is added only
        // once.
        waitForRows(news, 12);
    }
}
