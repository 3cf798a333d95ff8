/*
 * Robolectric tests of the home feed in MainActivity. rows flattens the RecyclerView into one
 * string per row (view type plus texts, or a banner's page count), and FEED is the expected result
 * for the seeded portal. Indices into FEED address the tiles, section headers and items. Tests tap
 * rows and then inspect the shown tab fragment, the 资讯 channel or the started intent. They also
 * change portal.store() or go offline to check what a refresh shows.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.main.v.MainActivity;
import com.obnoria.luocheng.module.messaggero.v.MessaggeroActivity;
import com.obnoria.luocheng.module.search.v.SearchActivity;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.obnoria.luocheng.module.service.v.WorkProcessActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, opening its items, its tiles and headers, and search. */
public class HomeJobsTest extends AppTestCase {
    /**
     * Bottom tab titles, which are also the fragment tags that shownTab looks up.
     */
    private static final String[] TABS = {"首页", "资讯", "视频", "服务", "我的"};

    /**
     * Expected rows of the seeded feed, 30 in all. The leading number is the adapter view type: 1
     * banner, 2 tile, 3 mid advert, 4 section header, 5 dated item, 6 photo set, 7 service tile.
     */
    private static final List<String> FEED = Arrays.asList(
            "1 pages=5", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "3",
            "4 资讯推荐 更多", "5 热点关注：暑期防溺水安全提示 2019-06-14 11:00", "5 热点关注：县城新增公交线路 2019-06-13 11:00",
            "4 点播推荐 更多", "5 罗城新闻联播 2019-06-12 19:30", "5 一周要闻回顾 2019-06-09 19:30",
            "4 精准扶贫 更多", "5 扶贫车间开到家门口 2019-05-25 10:00", "5 易地扶贫搬迁户喜迁新居 2019-05-22 10:00",
            "4 旅游摄影 更多", "6 怀群剑江四季", "6 棉花天坑探秘", "6 武阳江风光",
            "4 便民服务 更多", "7", "7", "7", "7");
    /**
     * Icons of the ten tiles at rows 1 to 10, in order.
     */
    private static final int[] TILE_ICONS = {R.mipmap.home_icon01, R.mipmap.home_icon02, R.mipmap.home_icon03,
            R.mipmap.home_icon04, R.mipmap.home_icon05, R.mipmap.home_icon06, R.mipmap.home_icon07,
            R.mipmap.home_icon08, R.mipmap.home_icon09, R.mipmap.home_icon010};
    /**
     * Counting 0 banner, 1–10 tiles, 11 advert, then three headers with two items each and one
     * with three, the 便民服务 header lands at 25, and its tiles at SERVICE + 1 to + 4.
     */
    private static final int SERVICE = FEED.indexOf("4 便民服务 更多");

    @After
    public void forgetSwitchName() {
        // Static state outlives the Activity, so it is cleared after every test.
        Constants.sSwitchName = null;
    }

    private MainActivity home() {
        MainActivity main = (MainActivity) StartApp.launch();
        // Waits until the feed shows the 资讯推荐 header.
        waitForText(main, "资讯推荐");
        return main;
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recyclerView);
    }

    /** Scrolls the row into view and returns it. */
    static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the viewport, so the row is scrolled to and laid out
        // first; otherwise findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One line per row of the list: its view type, then its texts (a banner: its page count). */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // For example, row 12 gives "4 资讯推荐 更多": type 4, then its texts in child order.
            StringBuilder line = new StringBuilder().append(list.getAdapter().getItemViewType(i));
            texts(row(list, i), line);
            out.add(line.toString());
        }
        return out;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof ViewPager) {
            // A pager with no adapter counts as 0 pages, as the banner does after an offline
            // refresh.
            out.append(" pages=").append(((ViewPager) view).getAdapter() == null ? 0 : ((ViewPager) view).getAdapter().getCount());
        } else if (view instanceof TextView) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Depth-first, so texts come out in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int icon(View tile) {
        // Compared by the resource id the drawable was created from.
        return shadowOf(((ImageView) tile.findViewById(R.id.iv_column_img)).getDrawable()).getCreatedFromResId();
    }

    /** The title of the bottom tab whose fragment is shown. */
    private static String shownTab(MainActivity main) {
        for (String tab : TABS) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
            // Each tab is a fragment tagged with its title; the visible one is the shown tab.
            if (fragment != null && fragment.isVisible()) return tab;
        }
        return null;
    }

    private static String shownChannel(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The 资讯 pager's current page title names the channel.
        return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
    }

    /** Taps the row, then checks the tab (and 资讯 channel) shown, and goes back to 首页. */
    private void assertSwitches(MainActivity main, int position, String tab, String channel) {
        tap(row(list(main), position));
        // The row's FEED line serves as the failure message, naming the row that switched wrongly.
        assertEquals(FEED.get(position), tab, shownTab(main));
        if (channel != null) assertEquals(channel, shownChannel(main));
        // Back to 首页 so that the next row is tapped in the feed.
        tap(MainShellTest.tab(main, 0));
    }

    private Intent tapAndGetStarted(MainActivity main, View view, Class<?> screen) {
        tap(view);
        // Consumes the started intent, so each call checks only the start its own tap caused.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void feedShowsEverySectionAndPullToRefreshReloadsIt() {
        MainActivity main = home();
        RecyclerView list = list(main);
        // One comparison covers section order, titles, dates and counts.
        assertEquals(FEED, rows(list));
        // Tiles occupy rows 1 to 10.
        for (int i = 0; i < 10; i++) assertEquals(TILE_ICONS[i], icon(row(list, 1 + i)));
        // SERVICE + 4 is the last service tile.
        assertEquals(R.mipmap.home_service_icon04, icon(row(list, SERVICE + 4)));

        // the portal out of reach: a refresh skips every section but the static 便民服务 row
        list.scrollToPosition(0);
        offline(() -> {
            ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
            waitForText(main, "便民服务");
        });
        // Offline leaves 17 rows: the empty banner, ten tiles, the advert, and the 便民服务 header
        // with its four tiles.
        assertEquals(Arrays.asList("1 pages=0", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "3",
                "4 便民服务 更多", "7", "7", "7", "7"), rows(list));
        // back online, a pull reloads the whole feed
        list.scrollToPosition(0);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // A count equal to FEED's 30 means every section came back.
        waitUntil("the whole feed", () -> list.getAdapter().getItemCount() == FEED.size());
        assertEquals(FEED, rows(list));
        // a section holding a single article shows it, and the feed goes on
        portal.store().contents.removeIf(c -> "16".equals(c.channelId) && !"扶贫车间开到家门口".equals(c.title));
        list.scrollToPosition(0);
        ShadowToast.reset();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // One row fewer than FEED: 29.
        waitUntil("the whole feed", () -> list.getAdapter().getItemCount() == FEED.size() - 1);
        // A section with one item must not be treated as an error.
        assertEquals("no error toast", 0, ShadowToast.shownToastCount());
        List<String> single = new ArrayList<>(FEED);
        single.remove("5 易地扶贫搬迁户喜迁新居 2019-05-22 10:00");
        assertEquals(single, rows(list));
    }

    @Test
    public void bannerAndRecommendedItemsOpenTheirDetail() {
        MainActivity main = home();
        // The banner view holds its ViewPager as first child.
        ViewPager banner = (ViewPager) ((ViewGroup) row(list(main), 0).findViewById(R.id.home_banner)).getChildAt(0);
        // the second banner page: the second newest recommended content
        assertEquals("2012", tapAndGetStarted(main, banner.getChildAt(1), VideoContentActivity.class).getStringExtra("id"));
        // Row 13 is the first 资讯推荐 item, content 3402.
        assertEquals("3402", tapAndGetStarted(main, row(list(main), 13), VideoContentActivity.class).getStringExtra("id"));
        // The photo-set row 武阳江风光 opens 1801.
        assertEquals("1801", tapAndGetStarted(main, row(list(main), FEED.indexOf("6 武阳江风光")), VideoContentActivity.class).getStringExtra("id"));
        // the mid advert opens nothing
        tap(row(list(main), 11));
        // Row 11 starts no Activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(row(list(main), 13));
        Activity detail = follow(main);
        waitForText(detail, "热点关注：暑期防溺水安全提示");
    }

    @Test
    public void tilesAndHeadersSwitchToTheirTabAndChannel() {
        MainActivity main = home();
        String[] channels = {"时政", "热点", "专题", "精准扶贫", "文化活动"};
        // Tiles 1 to 5 open 资讯 on these channels, in order.
        for (int i = 0; i < channels.length; i++) assertSwitches(main, 1 + i, "资讯", channels[i]);
        // Tile 6 opens 视频; a null channel skips the channel check.
        assertSwitches(main, 6, "视频", null);
        assertSwitches(main, FEED.indexOf("4 资讯推荐 更多"), "资讯", null);
        assertSwitches(main, FEED.indexOf("4 精准扶贫 更多"), "资讯", "精准扶贫");
        assertSwitches(main, FEED.indexOf("4 旅游摄影 更多"), "资讯", "旅游摄影");
        assertSwitches(main, SERVICE, "服务", null);
        // 点播推荐 opens the video tab on 点播
        assertSwitches(main, FEED.indexOf("4 点播推荐 更多"), "视频", null);
        TextView onDemand = (TextView) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1);
        // The 点播 tab, second in tab_layout, is marked by a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) onDemand.getBackground()).getColor());
    }

    @Test
    public void tilesOpenTheirScreensAndDiscloseAndVoteNeedALogin() throws Exception {
        MainActivity main = home();
        RecyclerView list = list(main);
        // Tiles 7 to 10 as a guest: the first two go to login.
        Class<?>[] loggedOut = {LoginActivity.class, LoginActivity.class, MessaggeroActivity.class, WebPageActivity.class};
        // The service tiles behave alike, except that the third opens WorkProcessActivity.
        Class<?>[] service = {LoginActivity.class, LoginActivity.class, WorkProcessActivity.class, WebPageActivity.class};
        for (int i = 0; i < 4; i++) {
            Intent tile = tapAndGetStarted(main, row(list, 7 + i), loggedOut[i]);
            Intent serviceTile = tapAndGetStarted(main, row(list, SERVICE + 1 + i), service[i]);
            // The fourth of each group opens a web page whose address travels in the data extra.
            if (i == 3) {
                assertTrue(tile.getStringExtra("data").contains("gscPlace=Lczf"));
                assertEquals("https://m.kuaidi100.com/", serviceTile.getStringExtra("data"));
            }
        }
        // After logging in, the same first two tiles open their own screens.
        loginAs("13800138000", "123456");
        tapAndGetStarted(main, row(list, 7), DiscloseActivity.class);
        tapAndGetStarted(main, row(list, 8), VoteActActivity.class);
        tapAndGetStarted(main, row(list, SERVICE + 1), DiscloseActivity.class);
        tapAndGetStarted(main, row(list, SERVICE + 2), VoteActActivity.class);
        // tile 9 (periodicals) opens for real
        tap(row(list, 9));
        assertTrue(follow(main) instanceof MessaggeroActivity);
    }

    @Test
    public void searchBoxesOfHomeAndNewsOpenSearch() {
        MainActivity main = home();
        // The home search box is found by its text.
        tapText(main, "搜索");
        assertTrue(follow(main) instanceof SearchActivity);
        // On the 资讯 tab, the search icon opens search as well.
        tap(MainShellTest.tab(main, 1));
        tapAndGetStarted(main, main.findViewById(R.id.iv_search), SearchActivity.class);
    }
}
