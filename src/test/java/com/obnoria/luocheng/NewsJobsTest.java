/*
 * Tests the 资讯 tab: a channel's paged list with its banner and advert, the retry when the portal
 * is unreachable, special-topic lists, the channel dialog, and the "switch.channel" broadcast. The
 * channel list is read from the page titles of the vp_content ViewPager. The page shown is the
 * ConsultListFragment child of the 资讯 fragment whose user-visible hint is set. Rows are compared
 * in the string form that HomeJobsTest.rows gives them, and Constants.sSwitchName is cleared after
 * each test, as in MainShellTest.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.fragment.ChannelDialogFragment;
import com.obnoria.luocheng.module.main.fragment.ConsultListFragment;
import com.obnoria.luocheng.module.main.v.MainActivity;
import com.obnoria.luocheng.module.main.v.SpecialActivity;
import com.obnoria.luocheng.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.StartApp;
import me.goldze.mvvmhabit.utils.ActivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 资讯 tab's channel pages, special topics, channel management, switch.channel. */
public class NewsJobsTest extends AppTestCase {
    /**
     * This is the newest 时政 item, and waiting for it shows that the first channel's list has
     * loaded.
     */
    private static final String FIRST = "罗城召开全县经济工作会议";

    @After
    public void forgetSwitchName() {
        Constants.sSwitchName = null;
    }

    /** Starts the app and opens the 资讯 tab, which shows its first channel, 时政. */
    private MainActivity news() {
        MainActivity main = (MainActivity) StartApp.launch();
        tap(MainShellTest.tab(main, 1));
        waitForText(main, FIRST);
        return main;
    }

    private static ViewPager pager(Activity main) {
        return main.findViewById(R.id.vp_content);
    }

    private static List<String> channels(Activity main) {
        List<String> out = new ArrayList<>();
        // Yields one title per adapter page, in the order the tabs show them.
        for (int i = 0; i < pager(main).getAdapter().getCount(); i++) out.add(pager(main).getAdapter().getPageTitle(i).toString());
        return out;
    }

    private static String shownChannel(Activity main) {
        return pager(main).getAdapter().getPageTitle(pager(main).getCurrentItem()).toString();
    }

    private static Fragment consult(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("资讯");
    }

    /** The view of the channel page shown. */
    private static View page(MainActivity main) {
        for (Fragment f : consult(main).getChildFragmentManager().getFragments()) {
            // The pager can keep neighbouring pages alive, so the user-visible hint picks the one
            // actually shown. The result is null if no such page exists.
            if (f instanceof ConsultListFragment && f.getUserVisibleHint()) return f.getView();
        }
        return null;
    }

    private void tapChannelTab(Activity main, String name) {
        // The parent of the channel's title view is the tab that takes the tap.
        tap((View) viewWithText(main.findViewById(R.id.tab_channel), name).getParent());
    }

    /** Scrolls the list from its top to its end, as a finger does. */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        // Going back to the top first, then scrolling 100000 pixels, moves well past any list end
        // here, so each call reaches the bottom and can trigger a load-more.
        list.scrollBy(0, 100000);
    }

    /** The cell of the channel dialog's grid that holds the channel's name. */
    private static View cell(View dialog, String name) {
        // The name's grandparent is the whole grid cell, which also holds the ivDelete icon.
        return (View) viewWithText(dialog, name).getParent().getParent();
    }

    @Test
    public void channelPageShowsBannerAdvertAndPagedListAndARowOpensTheDetail() {
        MainActivity main = news();
        RecyclerView list = page(main).findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page(main).findViewById(R.id.refresh_layout);
        List<String> first = HomeJobsTest.rows(list);
        // the banner of alias sz (two recommended), the location 5 advert, then the 10 newest items
        assertEquals(12, first.size());
        assertEquals(Arrays.asList("100 pages=2", "200", "400 " + FIRST + " 2019-06-12 09:00"), first.subList(0, 3));
        // scrolling to the end loads page 2: the last two items
        scrollToEnd(list);
        // Page 2 adds its two items to the first 12 rows, giving 14.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("400 县委常委会召开会议传达学习上级精神 2019-06-01 09:00", HomeJobsTest.rows(list).get(13));
        // page 3 is empty: nothing is added and load-more stops
        scrollToEnd(list);
        // The condition never holds, so this simply runs the looper for the 1000 timeout and gives
        // page 3's empty reply time to arrive.
        StartApp.idleUntil(() -> false, 1000);
        assertFalse(refresh.autoLoadMore());
        assertEquals(14, list.getAdapter().getItemCount());
        // a pull reloads page 1 in place of everything
        waitUntil("refresh starts", refresh::autoRefresh);
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 12);
        // The same 12 rows as the first load come back, so a refresh replaces the list rather than
        // appending to it.
        assertEquals(first, HomeJobsTest.rows(list));

        // Row 2 is the first news item, whose id is 2012.
        tap(HomeJobsTest.row(list, 2));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2012", detail.getStringExtra("id"));
    }

    @Test
    public void unreachablePortalShowsTheRetryUntilAPullReloads() {
        MainActivity main = (MainActivity) StartApp.launch();
        offline(() -> {
            tap(MainShellTest.tab(main, 1));
            waitForText(main, RETRY);
        });
        // A failed load shows the retry and not the empty-list text, so failure is not mistaken
        // for "no content".
        assertFalse(StartApp.screenText(main).contains("暂无内容哦~"));
        ((SmartRefreshLayout) page(main).findViewById(R.id.refresh_layout)).autoRefresh();
        waitForText(main, FIRST);
        assertFalse(StartApp.screenText(main).contains(RETRY));
    }

    @Test
    public void specialTopicsListChildChannelsAndAHeaderOpensTheTopic() {
        MainActivity main = news();
        tapChannelTab(main, "专题");
        RecyclerView topics = page(main).findViewById(R.id.recyclerView);
        // Two topics, each with a header and two items, give 8 rows.
        waitUntil("both topics", () -> topics.getAdapter().getItemCount() == 8);
        List<String> rows = HomeJobsTest.rows(topics);
        // each child channel: its header, then its two newest items
        assertEquals(8, rows.size());
        // The headers are located by their text, so the checks below hold whichever topic comes
        // first.
        int fp = rows.indexOf("700 脱贫攻坚 更多"), xc = rows.indexOf("700 乡村振兴 更多");
        assertEquals("400 脱贫攻坚：健康扶贫惠及群众 2019-05-14 08:00", rows.get(fp + 1));
        assertEquals("400 脱贫攻坚：教育扶贫阻断贫困代际传递 2019-05-12 08:00", rows.get(fp + 2));
        assertEquals("600 乡村振兴：田园风光 2019-05-15 08:00", rows.get(xc + 1));
        assertEquals("400 乡村振兴：美丽乡村建设 2019-05-13 08:00", rows.get(xc + 2));

        // Tapping the 乡村振兴 header opens SpecialActivity for that topic.
        tap(HomeJobsTest.row(topics, xc));
        Activity special = follow(main);
        assertTrue(special instanceof SpecialActivity);
        waitForText(special, "乡村振兴：特色产业兴旺");
        assertTrue(StartApp.screenText(special).contains("乡村振兴专题"));
        // the whole channel: its three items
        RecyclerView list = special.findViewById(R.id.recyclerView);
        // The topic screen lists all three of the channel's items, while the header above showed
        // only two.
        assertEquals(3, list.getAdapter().getItemCount());
        tap(HomeJobsTest.row(list, 2));
        assertEquals("2221", shadowOf(special).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void specialTopicListPagesWithoutRepeatingRowsAndRetriesAFailedPage() {
        // The topic screen opens with its first load failing, and the retry must then load a page
        // of 10.
        Activity special = openOffline(SpecialActivity.class, new Intent().putExtra("id", "20").putExtra("name", "时政"));
        retry(special);
        RecyclerView list = special.findViewById(R.id.recyclerView);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        // page 2 fails: the retry stays until tapped and then adds that page once
        offline(((SmartRefreshLayout) special.findViewById(R.id.refresh_layout))::autoLoadMore);
        retry(special);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void channelDialogAddsRemovesAndReordersChannelsAndTheChoiceSurvivesARestart() {
        MainActivity main = news();
        tap(main.findViewById(R.id.iv_add_channel));
        View root = latestDialog().getWindow().getDecorView();
        tap(viewWithText(root, "农业"));
        tap(viewWithText(root, "民生"));
        // Each channel tapped in the dialog is appended to the pager's list in tap order.
        assertEquals(Arrays.asList("时政", "精准扶贫", "专题", "热点", "文化活动", "旅游摄影", "农业", "民生"), channels(main));
        // a long press enters edit mode: only added channels get a delete icon
        cell(root, "时政").performLongClick();
        idle();
        assertTrue(cell(root, "时政").findViewById(R.id.ivDelete).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, cell(root, "农业").findViewById(R.id.ivDelete).getVisibility());
        tap(cell(root, "农业").findViewById(R.id.ivDelete));
        assertEquals(Arrays.asList("时政", "精准扶贫", "专题", "热点", "文化活动", "旅游摄影", "民生"), channels(main));
        // dragging 民生 before 时政
        ChannelDialogFragment fragment = (ChannelDialogFragment) consult(main).getChildFragmentManager().findFragmentByTag("CHANNEL");
        // Calls the drag callback directly. Its positions run one ahead of the channel list: 民生 is
        // channel index 6 and grid position 7, and 时政 is index 0 and position 1.
        fragment.onItemMove(7, 1);
        tap(viewWithText(root, "×"));
        List<String> chosen = Arrays.asList("民生", "时政", "精准扶贫", "专题", "热点", "文化活动", "旅游摄影");
        assertEquals(chosen, channels(main));
        tapChannelTab(main, "民生");
        waitForText(main, "老旧小区改造惠民生");

        // The app is finished and launched again, and the same chosen order and the 民生 page must
        // come back.
        ActivityManager.getActivityManager().finishAllActivity();
        idle();
        main = (MainActivity) StartApp.launch();
        tap(MainShellTest.tab(main, 1));
        assertEquals(chosen, channels(main));
        waitForText(main, "老旧小区改造惠民生");
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void editModeOnAScrolledChannelGridMarksTheChannelsShown() {
        MainActivity main = (MainActivity) StartApp.launch();
        tap(MainShellTest.tab(main, 1));
        waitUntil("channels", () -> pager(main).getAdapter() != null);
        tap(main.findViewById(R.id.iv_add_channel));
        View root = latestDialog().getWindow().getDecorView();
        RecyclerView grid = root.findViewById(R.id.rv_channel);
        // Scrolls to the grid's end before each tap so the unchosen names can be reached. The
        // final null pass only scrolls again.
        for (String name : new String[]{"农业", "民生", null}) {
            grid.scrollBy(0, 10000);
            idle();
            if (name != null) tap(viewWithText(root, name));
        }
        // Position 0 is no longer the first child, which proves the grid is scrolled when edit
        // mode starts.
        assertTrue(grid.getChildAdapterPosition(grid.getChildAt(0)) > 0);
        cell(root, "民生").performLongClick();
        idle();
        // Even on the scrolled grid, the added 农业 gets a delete icon and the default 旅游摄影 does
        // not.
        assertEquals(View.VISIBLE, cell(root, "农业").findViewById(R.id.ivDelete).getVisibility());
        assertTrue(cell(root, "旅游摄影").findViewById(R.id.ivDelete).getVisibility() != View.VISIBLE);
    }

    @Test
    public void switchChannelSelectsTheNamedChannelAndIgnoresUnknownNames() {
        MainActivity main = news();
        main.sendBroadcast(new Intent("switch.channel").putExtra("data", "热点"));
        idle();
        assertEquals("热点", shownChannel(main));
        waitForText(main, "热点关注：高考期间交通管制");
        // 农业 is not among the channels, so this name is ignored and 热点 stays shown.
        main.sendBroadcast(new Intent("switch.channel").putExtra("data", "农业"));
        idle();
        assertEquals("热点", shownChannel(main));
    }
}
