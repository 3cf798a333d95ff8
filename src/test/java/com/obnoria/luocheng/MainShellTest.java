/*
 * Tests the main screen's five-tab shell. Tapping each tab view must show only that tab's fragment
 * with a cyan icon; the "switch.tab" broadcast must select a tab and, where given, its channel;
 * and exiting must take two back presses within two seconds. TITLES, FRAGMENTS and ICONS are
 * parallel arrays indexed by tab position, and each fragment is found by its title used as the
 * fragment tag.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.obnoria.luocheng.module.main.fragment.ConsultFragment;
import com.obnoria.luocheng.module.main.fragment.HomeFragment;
import com.obnoria.luocheng.module.main.fragment.MineFragment;
import com.obnoria.luocheng.module.main.fragment.ServiceFragment;
import com.obnoria.luocheng.module.main.fragment.VideoFragment;
import com.obnoria.luocheng.module.main.v.MainActivity;
import com.obnoria.luocheng.util.Constants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.StartApp;
import me.goldze.mvvmhabit.utils.ActivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five bottom tabs, the "switch.tab" broadcast, and exit by double back. */
public class MainShellTest extends AppTestCase {
    private static final String[] TITLES = {"首页", "资讯", "视频", "服务", "我的"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, ConsultFragment.class, VideoFragment.class,
            ServiceFragment.class, MineFragment.class};
    /**
     * Each pair holds the gray (unselected) icon first and the cyan (selected) icon second.
     * assertSelected picks index 1 only for the selected tab.
     */
    private static final int[][] ICONS = {
            {R.mipmap.foot_home_gray, R.mipmap.foot_home_cyan}, {R.mipmap.foot_new_gray, R.mipmap.foot_new_cyan},
            {R.mipmap.foot_video_gray, R.mipmap.foot_video_cyan}, {R.mipmap.foot_service_gray, R.mipmap.foot_service_cyan},
            {R.mipmap.foot_my_gray, R.mipmap.foot_my_cyan}};

    @After
    public void forgetSwitchName() {
        // sSwitchName is static, so a channel name left by a switch.tab broadcast would otherwise
        // carry into the next test in the same process.
        Constants.sSwitchName = null;
    }

    static ViewGroup tab(Activity main, int index) {
        // Each tab is the child of main_tab_bar at its index, with the icon at child 0 and the
        // title at child 1. NewsJobsTest also uses this helper to open the 资讯 tab.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(index);
    }

    /** Only the selected tab's fragment is shown, its icon cyan and every other icon gray. */
    private static void assertSelected(MainActivity main, int selected) {
        for (int i = 0; i < TITLES.length; i++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(TITLES[i]);
            ImageView icon = (ImageView) tab(main, i).getChildAt(0);
            assertEquals(TITLES[i], ((TextView) tab(main, i).getChildAt(1)).getText().toString());
            // Icons are compared by the resource id each drawable was created from, because the
            // drawables themselves cannot be compared.
            assertEquals(TITLES[i], ICONS[i][i == selected ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
            if (i == selected) {
                assertTrue(TITLES[i], FRAGMENTS[i].isInstance(fragment) && fragment.isVisible());
            } else {
                // A tab that has never been opened has no fragment yet, so null counts as not
                // shown.
                assertTrue(TITLES[i], fragment == null || fragment.isHidden());
            }
        }
    }

    private static boolean pauseSent() {
        // Looks through every broadcast sent since the last clear for the video pause action.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action.video.pause".equals(sent.getAction())) return true;
        }
        return false;
    }

    @Test
    public void eachTabShowsItsFragmentAndLeavingTheVideoTabPausesIt() {
        MainActivity main = (MainActivity) StartApp.launch();
        assertSelected(main, 0);
        // The loop ends on 0, so re-selecting the home tab after all the others is checked too.
        for (int index : new int[]{1, 2, 3, 4, 0}) {
            // Clearing the recorded broadcasts before each tap means pauseSent reports only what
            // that tap sent.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            tap(tab(main, index));
            assertSelected(main, index);
            // every selection but the video tab's broadcasts the pause, so leaving 视频 (2 -> 3) pauses it
            assertEquals(index != 2, pauseSent());
        }
    }

    @Test
    public void switchTabBroadcastSelectsTheTabAndItsChannel() {
        MainActivity main = (MainActivity) StartApp.launch();
        // the 资讯 tab is built on this broadcast and opens on the named channel
        main.sendBroadcast(new Intent("switch.tab").putExtra("data", 1).putExtra("name", "热点"));
        // idle lets the broadcast receiver run and the fragment transaction commit before the
        // assertions.
        idle();
        assertSelected(main, 1);
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals("热点", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // once built, a later name reaches it as "switch.channel"
        tap(tab(main, 0));
        main.sendBroadcast(new Intent("switch.tab").putExtra("data", 1).putExtra("name", "文化活动"));
        idle();
        assertSelected(main, 1);
        assertEquals("文化活动", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // the video tab opens on 点播
        main.sendBroadcast(new Intent("switch.tab").putExtra("data", 2).putExtra("name", "点播"));
        idle();
        assertSelected(main, 2);
        TextView onDemand = (TextView) ((SegmentTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(1);
        // Child 1 of the SegmentTabLayout is the 点播 segment, and the test takes its white
        // background to mean it is selected.
        assertEquals(Color.WHITE, ((ColorDrawable) onDemand.getBackground()).getColor());
        // without an index the broadcast is ignored
        main.sendBroadcast(new Intent("switch.tab").putExtra("name", "时政"));
        idle();
        assertSelected(main, 2);
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsFinishesAllScreens() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, only shows the toast, and leaves the activity open.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second press after the 2 s window only toasts again
        Thread.sleep(2100);
        // Resetting the toast record lets the null after the third press prove that no toast was
        // shown.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // A confirmed exit finishes every screen that ActivityManager tracks, not only the main
        // one.
        assertEquals(0, ActivityManager.getActivityManager().getActivitystacksize());
    }
}
