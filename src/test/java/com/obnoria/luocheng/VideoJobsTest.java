/*
 * Tests the 视频 tab: the live page with its channel pager, players, advert and paged video grid,
 * and the on-demand page with its three channels, banner and lists. Each test launches the main
 * screen and taps the tab. It then waits until the chosen page's pager has an adapter before it
 * reads panels, rows or players. Row reads scroll and idle the main looper so the view holders
 * exist. Playing state is read from the player's start button drawable, and started screens are
 * checked by component class and extras.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.fragment.VideoLiveFragment;
import com.obnoria.luocheng.module.main.fragment.VideoPanelFragment;
import com.obnoria.luocheng.module.main.v.MainActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.widget.video.LandLayoutVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.jzvd.Jzvd;
import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live TV and on-demand video on the 视频 tab. */
public class VideoJobsTest extends AppTestCase {

    /** Launches the app and taps the 视频 tab of the bottom bar. */
    private MainActivity videoTab() {
        // The tab bar's third child, index 2, is the 视频 tab.
        MainActivity main = (MainActivity) StartApp.launch();
        tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2));
        return main;
    }

    /** The channel pager of the live or on-demand page, once its channels have arrived. */
    private ViewPager channels(MainActivity main, Class<?> page) {
        // A one-slot array holds the found view, because the lambda can only capture effectively
        // final locals.
        View[] root = new View[1];
        waitUntil("channels of " + page.getSimpleName(), () -> {
            // Each poll rescans the fragment manager, since the page fragment may be added, or get
            // its view, only after some looper turns; the last matching fragment with a view wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) root[0] = f.getView();
            }
            // The channels count as arrived once the page's vp_content pager has an adapter.
            return root[0] != null && ((ViewPager) root[0].findViewById(R.id.vp_content)).getAdapter() != null;
        });
        return root[0].findViewById(R.id.vp_content);
    }

    private static View panel(ViewPager pager, int position) {
        // Reads the view of the fragment the adapter returns for position; it is null if that
        // fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(View panel) {
        return panel.findViewById(R.id.recyclerView);
    }

    private void waitForRows(View panel, int rows) {
        // Waits for the exact count, so more rows than expected keep it waiting too.
        waitUntil(rows + " rows", () -> list(panel).getAdapter().getItemCount() == rows);
    }

    private static View row(View panel, int position) {
        RecyclerView list = list(panel);
        // The row is scrolled into place and the main looper idled so the list lays it out;
        // findViewHolderForAdapterPosition returns null for a row not laid out, which would throw
        // here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the player's start button shows: a pause sign while it plays. */
    private static boolean playing(LandLayoutVideo player) {
        // Child 1 of the player is taken as the start button and compared by the resource id
        // Robolectric records for its drawable.
        ImageView start = (ImageView) player.getChildAt(1);
        return shadowOf(start.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause;
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next screen started, and its component class must be type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void liveChannelsPlayTheirStreamAndOpenTheAdvertAndVideos() {
        MainActivity main = videoTab();
        ViewPager pager = channels(main, VideoLiveFragment.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("罗城综合", pager.getAdapter().getPageTitle(0));
        assertEquals("罗城公共", pager.getAdapter().getPageTitle(1));
        View first = panel(pager, 0);
        LandLayoutVideo player = first.findViewById(R.id.video_view);
        // Each live channel plays its own stream from the portal, lc1 for the first and lc2 for
        // the second.
        assertEquals(portal.url() + "live/lc1.m3u8", player.getCurrentUrl());
        assertEquals(portal.url() + "live/lc2.m3u8", ((LandLayoutVideo) panel(pager, 1).findViewById(R.id.video_view)).getCurrentUrl());
        // A second of main-looper time lets the first channel's player start by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playing(player));

        // the db videos, two a row, ten a page; the location "6" advert above them
        waitForRows(first, 10);
        // Ten rows with a span count of 2 make five grid lines.
        assertEquals(2, ((GridLayoutManager) list(first).getLayoutManager()).getSpanCount());
        waitForText(main, "少儿舞蹈展演");
        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Page 2 adds one video, giving 11 rows.
        waitForRows(first, 11);
        waitForText(main, "广场舞大赛决赛");
        tap(first.findViewById(R.id.iv_column_img));
        // The column image opens the share page of content 3101, from the location 6 advert, in
        // WebPageActivity.
        assertEquals(portal.url() + "share/content/3101", started(main, WebPageActivity.class).getStringExtra("data"));
        tap(row(first, 1));
        // Row 1, the second video, opens its detail with id 3102.
        assertEquals("3102", started(main, VideoContentActivity.class).getStringExtra("id"));

        // leaving the live tab for 点播 pauses it
        tapText(main, "点播");
        assertFalse(playing(player));
    }

    @Test
    public void livePlayerPausesOnThePauseBroadcastAndWhileTheScreenIsPaused() {
        MainActivity main = videoTab();
        LandLayoutVideo player = panel(channels(main, VideoLiveFragment.class), 0).findViewById(R.id.video_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playing(player));
        // The pause broadcast takes effect on the next idle; tapping the start button afterwards
        // plays again.
        main.sendBroadcast(new Intent("action.video.pause"));
        idle();
        assertFalse(playing(player));
        tap(player.getChildAt(1));
        assertTrue(playing(player));
        // Pausing and resuming the main screen pauses and then restarts the live player.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        idle();
        assertFalse(playing(player));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertTrue(playing(player));
        // hidden behind 点播, it stays paused when the screen comes back
        tapText(main, "点播");
        // The screen is paused and resumed while 点播 covers the live page, and the player must not
        // restart.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertFalse(playing(player));
    }

    @Test
    public void liveColumnImageWithoutAnAdvertOpensNothing() {
        // Removing every location 6 advert from the store before launch leaves the column image
        // with no target.
        portal.store().adverts.removeIf(advert -> "6".equals(advert.location));
        MainActivity main = videoTab();
        View first = panel(channels(main, VideoLiveFragment.class), 0);
        waitForRows(first, 10);
        tap(first.findViewById(R.id.iv_column_img));
        // The tap starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void liveVideosPastTheLastPageStayAndLoadMoreStopsUntilARefresh() {
        MainActivity main = videoTab();
        View first = panel(channels(main, VideoLiveFragment.class), 0);
        waitForRows(first, 10);
        SmartRefreshLayout refresh = first.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        waitForRows(first, 11);
        // page 3 is empty: the rows stay, and load-more is off until a refresh shows page 1 again
        assertTrue(refresh.autoLoadMore());
        // The condition never holds, so this only runs the looper up to the 500 limit, giving the
        // empty page time to arrive.
        StartApp.idleUntil(() -> false, 500);
        assertEquals(11, list(first).getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        // autoRefresh is retried until it starts; the refresh brings back page 1's 10 rows, and a
        // later load-more adds the eleventh again, so load-more is back on.
        waitUntil("refresh starts", refresh::autoRefresh);
        waitForRows(first, 10);
        refresh.autoLoadMore();
        waitForRows(first, 11);
    }

    @Test
    public void onDemandTabsShowBannerAdvertAndListAndSwitchingReleasesPlayers() {
        MainActivity main = videoTab();
        tapText(main, "点播");
        ViewPager pager = channels(main, VideoPanelFragment.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("新闻", pager.getAdapter().getPageTitle(0));
        assertEquals("专题片", pager.getAdapter().getPageTitle(1));
        assertEquals("文艺", pager.getAdapter().getPageTitle(2));
        View news = panel(pager, 0);
        waitForRows(news, 3);
        waitForText(main, "2019-06-07 19:30");
        // The news panel's inline player area stays hidden.
        assertEquals(View.GONE, news.findViewById(R.id.rl_video).getVisibility());

        // the banner: the recommended video of 新闻; then the advert; then the rows
        ViewPager banner = (ViewPager) ((ViewGroup) news.findViewById(R.id.home_banner)).getChildAt(0);
        // The banner's first child is its ViewPager, with one page for the recommended video.
        assertEquals(1, banner.getAdapter().getCount());
        tap(banner.getChildAt(0));
        assertEquals("3101", started(main, VideoContentActivity.class).getStringExtra("id"));
        tap(news.findViewById(R.id.iv_column_img));
        assertEquals(portal.url() + "share/content/3101", started(main, WebPageActivity.class).getStringExtra("data"));
        // Row 2 of news is the third video; it opens a detail screen whose player becomes Jzvd's
        // current one.
        tap(row(news, 2));
        Activity detail = follow(main);
        waitForText(detail, "防汛应急演练现场");
        assertNotNull(Jzvd.CURRENT_JZVD);

        // a person taps the 文艺 tab: players are released and its own videos load
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) pager.getParent()).findViewById(R.id.tab_channel)).getChildAt(0);
        // The tab strip's first child holds one view per channel, so child 2 is 文艺; tapping it
        // moves the pager to item 2 and clears Jzvd.CURRENT_JZVD.
        tap(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertNull(Jzvd.CURRENT_JZVD);
        View arts = panel(pager, 2);
        // 文艺 lists six videos, and its row 1 opens id 3302.
        waitForRows(arts, 6);
        tap(row(arts, 1));
        assertEquals("3302", started(main, VideoContentActivity.class).getStringExtra("id"));
    }

    @Test
    public void onDemandTabThatCannotLoadShowsTheRetryAndAPullReloadsIt() {
        MainActivity main = videoTab();
        tapText(main, "点播");
        ViewPager pager = channels(main, VideoPanelFragment.class);
        waitForRows(panel(pager, 0), 3);
        View special = panel(pager, 1);
        // The switch to page 1 and the wait both run inside offline, so the panel's first load
        // ends in the RETRY view.
        offline(() -> {
            pager.setCurrentItem(1, false);
            waitUntil("retry", () -> viewWithText(special, RETRY) != null);
        });
        // A failed load must not show the empty-content text.
        assertNull(viewWithText(special, "暂无内容哦~"));
        // The pull starts, so autoRefresh returns true, and now online it loads the panel's two
        // videos.
        assertTrue(((SmartRefreshLayout) special.findViewById(R.id.refresh_layout)).autoRefresh());
        waitForRows(special, 2);
        waitUntil("rows shown", () -> viewWithText(special, "专题片：脱贫路上") != null);
    }
}
