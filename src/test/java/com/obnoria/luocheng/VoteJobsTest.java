/*
 * Tests the vote list and vote detail screens against the portal store: the list rows with title,
 * period, participant count and badge, paging with load-more and a reload on return, one vote per
 * user, and refusals for ended or unknown votes. Rows are read as space-joined texts of fixed view
 * ids, so a whole list compares in one assertion. elevenMoreVotes and loadMoreThenComeBack are
 * static and package-visible, and take the portal and the screen as arguments.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.personalCenter.v.VoteDetailActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import host.StartApp;
import me.goldze.mvvmhabit.utils.SPUtils;
import portal.PortalServer;
import portal.Store;

import static com.obnoria.luocheng.ServiceJobsTest.list;
import static com.obnoria.luocheng.ServiceJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vote activities and voting. */
public class VoteJobsTest extends AppTestCase {
    /**
     * The account every test logs in as; portal.votes(ME) reports its recorded votes.
     */
    private static final String ME = "13800138000";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each row's texts: title, period, count and badge of a vote; option, count and button of an option. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Builds one string per adapter position; the row is fetched again for each id and the
        // texts join with single spaces, so a vote row reads like 最美乡村评选 2019-05-01
        // 00:00-2099-12-31 23:59 120人参与 参与投票.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder line = new StringBuilder();
            for (int id : ids) line.append(line.length() == 0 ? "" : " ").append(text(row(list, i), id));
            out.add(line.toString());
        }
        return out;
    }

    private static List<String> votes(RecyclerView list) {
        return rows(list, R.id.tv_title, R.id.tv_deadline, R.id.tv_join_count, R.id.tv_state);
    }

    private static List<String> options(RecyclerView list) {
        return rows(list, R.id.tv_title, R.id.tv_count, R.id.tv_state);
    }

    private VoteDetailActivity detail(String id) {
        // The id extra names the vote; an id the store lacks, such as 99, ends in a toast and the
        // retry view.
        return open(VoteDetailActivity.class, new Intent().putExtra("id", id));
    }

    /** Eleven more running votes on the portal, each one joined by the given user. */
    static void elevenMoreVotes(PortalServer portal, String phone) {
        // Each new vote copies the period and the option list of the first stored vote, which the
        // list test shows still running.
        Store.Vote first = portal.store().votes.get(0);
        for (int i = 0; i < 11; i++) {
            Store.Vote v = new Store.Vote();
            // Ids run from 100 to 109 and then 1010, since i is appended as text: "10" + 10 is
            // "1010".
            v.id = "10" + i;
            v.title = "投票活动" + i;
            v.startTime = first.startTime;
            v.endTime = first.endTime;
            v.options = first.options;
            portal.store().votes.add(v);
            // The record maps the user's id to option 11; it is wrapped in a HashMap because
            // singletonMap is immutable, so the stored map stays mutable.
            portal.store().voteRecords.put(v.id, new HashMap<>(Collections.singletonMap(portal.user(phone).id, "11")));
        }
    }

    /** Loads page 2 of a vote list, then leaves the screen and comes back: page 1 again, each vote once. */
    static void loadMoreThenComeBack(ActivityController<? extends Activity> screen, int total) {
        RecyclerView list = list(screen.get());
        SmartRefreshLayout refresh = screen.get().findViewById(R.id.refresh_layout);
        // With 13 votes, for instance, page 1 holds 10 and load-more brings the other 3.
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        refresh.autoLoadMore();
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == total, 10000));
        // Pausing and resuming must reload page 1 and replace the rows, bringing the count back to
        // 10 rather than keeping or doubling them.
        screen.pause().resume();
        assertTrue("page 1 again", StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
    }

    /** Another user votes on the portal directly, as from another phone. */
    private void voteAsAnotherUser(String optionId) throws Exception {
        String mine = SPUtils.getInstance().getString("access_token");
        // The app's saved token is put back after loginAs, so the app stays signed in as ME while
        // the other user's token goes only to the direct call.
        String token = loginAs("13900139000", "654321");
        SPUtils.getInstance().put("access_token", mine);
        call("app/vote/record", "{\"optionId\":\"" + optionId + "\"}", token);
    }

    @Test
    public void voteActivitiesListPeriodCountAndStateAndAnItemOpensItsDetail() throws Exception {
        loginAs(ME, "123456");
        Activity main = ServiceJobsTest.serviceTab();
        tapText(main, "投票活动");
        Activity votes = follow(main);
        RecyclerView list = list(votes);
        // The list shows two votes: one running until 2099 and one that ended in 2019.
        waitUntil("votes", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("最美乡村评选 2019-05-01 00:00-2099-12-31 23:59 120人参与 参与投票",
                "依饭节最受欢迎节目 2019-01-01 00:00-2019-02-01 00:00 300人参与 已结束"), votes(list));
        tap(row(list, 0));
        Intent opened = shadowOf(votes).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first row opens VoteDetailActivity with that vote's id, 1.
        assertEquals("1", opened.getStringExtra("id"));
        // logged out meanwhile: a tap asks for the login instead
        SPUtils.getInstance().put("access_token", "");
        tap(row(list, 1));
        assertEquals(LoginActivity.class.getName(), shadowOf(votes).getNextStartedActivity().getComponent().getClassName());

        elevenMoreVotes(portal, ME);
        // A fresh screen started after the eleven extra votes pages through all 13.
        loadMoreThenComeBack(StartApp.start(VoteActActivity.class, new Intent()), 13);
    }

    @Test
    public void aVoteIsRecordedOncePerUserAndTheCountsAndBadgesFollow() throws Exception {
        loginAs(ME, "123456");
        VoteActActivity votes = open(VoteActActivity.class);
        waitUntil("votes", () -> list(votes).getAdapter().getItemCount() == 2);
        tap(row(list(votes), 0));
        Activity detail = follow(votes);
        RecyclerView list = list(detail);
        waitUntil("options", () -> list.getAdapter().getItemCount() == 3);
        String screen = StartApp.screenText(detail);
        assertTrue(screen, screen.contains("最美乡村评选") && screen.contains("2019-05-01 00:00至2099-12-31 23:59")
                && screen.contains("120人参与"));
        // Each option row reads name, count and button label, in the order the portal returns
        // them.
        assertEquals(Arrays.asList("四把镇 50 投一票", "东门镇 40 投一票", "小长安镇 30 投一票"), options(list));

        // a pull shows what others voted meanwhile
        voteAsAnotherUser("13");
        ((SmartRefreshLayout) detail.findViewById(R.id.refresh_layout)).autoRefresh();
        // Another user's vote for option 13, the third row, shows only after the pull: 120
        // participants become 121, and 30 becomes 31.
        waitForText(detail, "121人参与");
        assertEquals("小长安镇 31 投一票", options(list).get(2));

        // Voting for row 1 adds one to both the participant count and that option's count and
        // marks the option 已投票; the portal records option 12 under vote 1 for ME.
        tap(row(list, 1).findViewById(R.id.tv_state));
        waitForToast("投票成功");
        waitForText(detail, "122人参与");
        assertEquals(Arrays.asList("四把镇 50 投一票", "东门镇 41 已投票", "小长安镇 31 投一票"), options(list));
        assertEquals(Collections.singletonMap("1", "12"), portal.votes(ME));
        // one vote per user: the portal refuses a second one
        tap(row(list, 0).findViewById(R.id.tv_state));
        waitForToast("您已投过票");
        assertEquals(Collections.singletonMap("1", "12"), portal.votes(ME));

        // the list shows the new count and badge
        RecyclerView again = list(open(VoteActActivity.class));
        waitUntil("votes", () -> again.getAdapter().getItemCount() == 2);
        assertEquals("最美乡村评选 2019-05-01 00:00-2099-12-31 23:59 122人参与 已投票", votes(again).get(0));
    }

    @Test
    public void anEndedVoteIsRefusedAFailedLoadOffersTheRetryAndAVoteWithoutOptionsShowsTheEmptyText() throws Exception {
        loginAs(ME, "123456");
        Activity ended = detail("2");
        waitUntil("options", () -> list(ended).getAdapter().getItemCount() == 2);
        // Vote 2 has ended, so the vote is refused, nothing is recorded for ME and the first
        // option keeps 180.
        tap(row(list(ended), 0).findViewById(R.id.tv_state));
        waitForToast("投票活动已结束");
        assertTrue(portal.votes(ME).isEmpty());
        assertEquals("山歌对唱 180 投一票", options(list(ended)).get(0));
        // a pull that fails keeps the retry, which loads the options again
        offline(((SmartRefreshLayout) ended.findViewById(R.id.refresh_layout))::autoRefresh);
        // The pull runs offline and fails; retry must then show the list again with both options.
        retry(ended);
        waitUntil("options again", () -> ended.findViewById(R.id.recyclerView).isShown());
        assertEquals(2, list(ended).getAdapter().getItemCount());

        // An id the store lacks gives a toast and leaves the retry view showing.
        Activity unknown = detail("99");
        waitForToast("投票活动不存在");
        waitForText(unknown, RETRY);
        // A vote with an empty option list loads, but shows the empty-details text instead of
        // rows.
        Store.Vote empty = new Store.Vote();
        empty.id = "98";
        empty.options = new ArrayList<>();
        portal.store().votes.add(empty);
        waitForText(detail("98"), "暂无活动详情哦~");
    }

    @Test
    public void voteListThatCannotLoadShowsTheRetryWhichLoadsThePageThatFailed() throws Exception {
        loginAs(ME, "123456");
        elevenMoreVotes(portal, ME);
        // openOffline makes the first page load fail, so the first retry loads page 1; the
        // load-more failure that follows is retried too, and that retry adds page 2's three votes
        // instead of reloading page 1.
        VoteActActivity votes = openOffline(VoteActActivity.class, new Intent());
        retry(votes);
        waitUntil("page 1", () -> list(votes).getAdapter().getItemCount() == 10);
        offline(((SmartRefreshLayout) votes.findViewById(R.id.refresh_layout))::autoLoadMore);
        retry(votes);
        waitUntil("page 2", () -> list(votes).getAdapter().getItemCount() == 13);
    }
}
