/*
 * Exercises the logged-in user's Mine tab and the screens it opens: collections, disclosures,
 * votes and messages. Each test seeds the portal with requests made under ME's token, opens the
 * screen, and compares its rows, detail intents and deletions with what the portal holds
 * afterwards. The helpers find UI pieces as a user sees them: a row by content description or
 * label, an item by climbing from a text to the RecyclerView child, and a page by asking the
 * ViewPager's adapter for its fragment. resume replays a return to a screen so that it reloads
 * what changed meanwhile.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.personalCenter.v.DiscloseContentActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineCollectActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineDiscloseActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineMessageActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineVoteActivity;
import com.obnoria.luocheng.module.personalCenter.v.VoteDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, my collections, disclosures, votes and messages. */
public class MineJobsTest extends AppTestCase {
    private static final String ME = "13800138000";

    /** Uploads a small image for a disclosure, as the disclose screen does; returns its file id. */
    private String upload(String token) throws Exception {
        // The content type declares the boundary b0, and the body carries one part named file with
        // a tiny a.png payload. The portal's response gives the new id in fileIds, returned as a
        // string.
        return post("app/guestbook/batch/uploadImage", "multipart/form-data; boundary=b0",
                "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\nPNG\r\n--b0--\r\n", token)
                .get("fileIds").getAsString();
    }

    /** The Mine tab reached through the app's tab bar (its tab view takes the tap, not the label). */
    private Activity mine() {
        Activity main = StartApp.launch();
        tapTab(main, "我的");
        return main;
    }

    /** Opens a row of the logged-in user's 我的 tab and returns the screen it starts. */
    private Activity openMineRow(String name) {
        Activity main = mine();
        // Waiting for the user's name ensures the rows now lead to their screens rather than to
        // login.
        waitForText(main, "罗城网友");
        tap(row(main, name));
        return follow(main);
    }

    /** Brings the screen back to the front, as when the screen above it closes. */
    private void resume(Activity activity) {
        // Pausing and then resuming runs onResume again, which the tests rely on to make the Mine
        // tab refresh its name, avatar and badge.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** A Mine row: the image carrying the row's name as its content description; 我的消息 is its own row. */
    private static View row(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // A match by content description is preferred. Otherwise, as for 我的消息, the parent of the
        // view showing that text is taken as the row.
        return found.isEmpty() ? (View) viewWithText(activity.getWindow().getDecorView(), name).getParent() : found.get(0);
    }

    /** The unread badge of the 我的消息 row, or null while it is hidden. */
    private static String badge(Activity main) {
        View badge = ((ViewGroup) row(main, "我的消息")).getChildAt(1);
        // Child 1 of the 我的消息 row is the badge. A hidden badge reads as null, so waits can compare
        // against "2" or "1" directly.
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : null;
    }

    /** The list item (a child of the RecyclerView) that holds the given text. */
    private static View item(View root, String text) {
        View v = viewWithText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View page(Activity collect, int index) {
        ViewPager pager = collect.findViewById(R.id.vp_content);
        // Asks the adapter for the fragment at that position and returns its root view, so lists
        // on pages other than the current one can be inspected too.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Long-presses the item, taps its 删除 and confirms. */
    private void delete(View item) {
        // The long press reveals the item's delete button, and the confirmation dialog must ask
        // before 确定 is tapped.
        item.performLongClick();
        tap(item.findViewById(R.id.btn_item_delete));
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(viewWithText(dialog, "您确定要删除吗？") != null);
        tap(viewWithText(dialog, "确定"));
    }

    @Test
    public void mineAsksForLoginUntilLoggedInThenShowsNameAvatarAndUnreadCount() throws Exception {
        Activity main = mine();
        waitForText(main, "点击登录");
        ImageView avatar = main.findViewById(R.id.iv_civ);
        // Logged out, the avatar shows the bundled head_01 picture.
        assertEquals(R.mipmap.head_01, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        for (String name : new String[]{"设置", "我的收藏", "我的爆料", "我的投票", "我的消息"}) {
            tap(row(main, name));
            // While logged out, every row and the avatar start LoginActivity instead of their own
            // screen.
            assertEquals(name, LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        tap(avatar);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginAs(ME, "123456");
        // Login happens after the tab is shown, so only the replayed resume makes the tab fetch
        // the user's name, avatar and unread count.
        resume(main);
        waitForText(main, "罗城网友");
        waitUntil("avatar", () -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.head_01);
        waitUntil("badge", () -> "2".equals(badge(main)));
    }

    @Test
    public void collectionsAreListedByTypeOpenTheDetailAndDelete() throws Exception {
        String token = loginAs(ME, "123456");
        // The three seeded source ids are expected to land one per tab: 2012 under 新闻, 3101 under
        // 视频 and 1801 under 组图.
        for (String id : new String[]{"2012", "3101", "1801"}) call("app/vip/collect/add", "{\"soureId\":\"" + id + "\"}", token);
        Activity collect = openMineRow("我的收藏");
        assertTrue(collect instanceof MineCollectActivity);
        waitForText(collect, "罗城召开全县经济工作会议");
        String[][] tabs = {{"新闻", "罗城召开全县经济工作会议"}, {"视频", "罗城新闻联播"}, {"组图", "武阳江风光"}};
        for (int i = 0; i < 3; i++) {
            // The parent of the tab's label takes the tap, and the pager's current item must
            // follow the tab's index.
            tap((View) viewWithText(collect.getWindow().getDecorView(), tabs[i][0]).getParent());
            assertEquals(i, ((ViewPager) collect.findViewById(R.id.vp_content)).getCurrentItem());
            // The loop index is copied to a final local so the wait's lambda can capture it.
            int tab = i;
            waitUntil(tabs[i][1], () -> viewWithText(page(collect, tab), tabs[tab][1]) != null);
            assertEquals(1, rows(page(collect, i)));
        }
        tap(item(page(collect, 2), "武阳江风光"));
        // A gallery collection opens VideoContentActivity with its source id 1801 as the "id"
        // extra.
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(VideoContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1801", open.getStringExtra("id"));

        delete(item(page(collect, 2), "武阳江风光"));
        waitForToast("删除成功");
        waitUntil("empty", () -> viewWithText(page(collect, 2), "暂无收藏内容哦~") != null);
        // Deleting one collection leaves the other two on the portal, and 1801 is no longer among
        // them.
        assertEquals(2, portal.collections(ME).size());
        assertTrue(portal.collections(ME).stream().noneMatch(c -> c.soureId.equals("1801")));
    }

    @Test
    public void disclosuresShowUpToThreeImagesOpenAndDelete() throws Exception {
        String token = loginAs(ME, "123456");
        // Four uploaded ids are joined by commas, one more than the three image slots each item
        // has.
        String ids = upload(token) + "," + upload(token) + "," + upload(token) + "," + upload(token);
        call("app/guestbook/add", "{\"title\":\"路灯坏了\",\"content\":\"东门路口路灯不亮\",\"fileIds\":\"" + ids + "\"}", token);
        call("app/guestbook/add", "{\"title\":\"井盖缺失\",\"content\":\"文化广场旁\"}", token);
        Activity mine = openMineRow("我的爆料");
        assertTrue(mine instanceof MineDiscloseActivity);
        waitForText(mine, "路灯坏了");
        View root = mine.getWindow().getDecorView();
        for (int id : new int[]{R.id.iv_img1, R.id.iv_img2, R.id.iv_img3}) {
            assertEquals(View.VISIBLE, item(root, "路灯坏了").findViewById(id).getVisibility());
            // The item with images shows all three slots, while the item without any hides all
            // three.
            assertEquals(View.GONE, item(root, "井盖缺失").findViewById(id).getVisibility());
        }
        tap(item(root, "路灯坏了"));
        Activity detail = follow(mine);
        assertTrue(detail instanceof DiscloseContentActivity);
        String shown = StartApp.screenText(detail);
        // The detail screen shows both the title and the content of the tapped disclosure.
        assertTrue(shown, shown.contains("路灯坏了") && shown.contains("东门路口路灯不亮"));

        delete(item(root, "井盖缺失"));
        waitForToast("删除成功");
        waitUntil("deleted", () -> !StartApp.screenText(mine).contains("井盖缺失"));
        assertEquals(1, portal.disclosures(ME).size());
        assertEquals("路灯坏了", portal.disclosures(ME).get(0).title);
    }

    @Test
    public void myVotesListOnlyTheVotesIJoinedAndOpenTheirDetail() throws Exception {
        // Option 12 is the one vote recorded here. It puts 最美乡村评选 on the list, and the vote
        // checked next stays off it.
        call("app/vote/record", "{\"optionId\":\"12\"}", loginAs(ME, "123456"));
        Activity votes = openMineRow("我的投票");
        waitForText(votes, "最美乡村评选");
        String shown = StartApp.screenText(votes);
        assertTrue(shown, shown.contains("已投票") && !shown.contains("依饭节最受欢迎节目"));
        tap(item(votes.getWindow().getDecorView(), "最美乡村评选"));
        Activity detail = follow(votes);
        assertTrue(detail instanceof VoteDetailActivity);
        waitForText(detail, "东门镇");

        VoteJobsTest.elevenMoreVotes(portal, ME);
        // Seeds more votes through VoteJobsTest's helper, then passes a freshly started
        // MineVoteActivity and the expected count of 12 to its load-more check.
        VoteJobsTest.loadMoreThenComeBack(StartApp.start(MineVoteActivity.class, new Intent()), 12);
    }

    @Test
    public void readingAMessageClearsItsDotAndLowersTheMineBadge() throws Exception {
        loginAs(ME, "123456");
        Activity main = mine();
        waitUntil("badge 2", () -> "2".equals(badge(main)));
        tap(row(main, "我的消息"));
        Activity messages = follow(main);
        String text = "最美乡村评选投票正在进行中。";
        waitForText(messages, text);
        View root = messages.getWindow().getDecorView();
        // ME has three messages in the seed, and the one tapped starts with its unread dot
        // visible.
        assertEquals(3, rows(root));
        assertEquals(View.VISIBLE, item(root, text).findViewById(R.id.iv_read_state).getVisibility());
        assertTrue(StartApp.screenText(messages).contains("来源：超级管理员"));
        tap(item(root, text));
        waitUntil("dot cleared", () -> item(root, text).findViewById(R.id.iv_read_state).getVisibility() != View.VISIBLE);
        // The message read is the third in the portal's list for ME, and its readFlag turns to
        // "1".
        assertEquals("1", portal.messages(ME).get(2).readFlag);
        messages.finish();
        // Finishing the message screen and resuming the main screen makes the tab recount,
        // lowering the badge from 2 to 1.
        resume(main);
        waitUntil("badge 1", () -> "1".equals(badge(main)));
    }

    @Test
    public void collectionsAndDisclosuresPageWithoutRepeatingThemselves() throws Exception {
        String token = loginAs(ME, "123456");
        // Eleven of each is one more than the first page of 10 awaited below, so the second page
        // must add exactly one row.
        for (int i = 1; i <= 11; i++) {
            call("app/vip/collect/add", "{\"soureId\":\"" + (2000 + i) + "\"}", token);
            call("app/guestbook/add", "{\"title\":\"爆料" + i + "\",\"content\":\"内容\"}", token);
        }
        View news = page(open(MineCollectActivity.class), 0);
        View disclosures = open(MineDiscloseActivity.class).getWindow().getDecorView();
        for (View list : new View[]{news, disclosures}) {
            waitUntil("first page", () -> rows(list) == 10);
            // autoLoadMore returns true when it starts a load. After the count leaves 10 it must
            // be exactly 11, so a repeated first page would show up as 20.
            assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore());
            waitUntil("second page", () -> rows(list) != 10);
            assertEquals(11, rows(list));
        }
    }

    @Test
    public void personalListsThatCannotLoadShowTheRetryWhichLoadsThemAgain() throws Exception {
        String token = loginAs(ME, "123456");
        for (String id : new String[]{"2012", "3101", "1801"}) call("app/vip/collect/add", "{\"soureId\":\"" + id + "\"}", token);
        call("app/guestbook/add", "{\"title\":\"井盖缺失\",\"content\":\"文化广场旁\"}", token);
        call("app/vote/record", "{\"optionId\":\"12\"}", token);
        for (Class<? extends Activity> screen : Arrays.asList(MineDiscloseActivity.class, MineVoteActivity.class, MineMessageActivity.class)) {
            // Each screen opens in a state where its first load fails. Its retry must then bring
            // in at least one row.
            Activity shown = openOffline(screen, new Intent());
            retry(shown);
            waitUntil(screen.getSimpleName() + " rows", () -> rows(shown.getWindow().getDecorView()) > 0);
        }
        Activity collect = openOffline(MineCollectActivity.class, new Intent());
        String[] tabs = {"新闻", "视频", "组图"};
        for (int i = 0; i < 3; i++) {
            int tab = i;
            // Tabs after the first are switched to while offline so their own first load also
            // fails. Tab 0 already failed when the screen was opened.
            if (tab > 0) offline(() -> tap((View) viewWithText(collect.getWindow().getDecorView(), tabs[tab]).getParent()));
            retry(page(collect, tab));
            waitUntil("row " + tab, () -> rows(page(collect, tab)) == 1);
        }
    }
}
