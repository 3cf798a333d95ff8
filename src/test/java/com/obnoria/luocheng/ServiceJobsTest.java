/*
 * Exercises the service tab and the screens it opens, against the test portal's store. Tiles are
 * tapped and the started intent is checked, and lists are read row by row through their
 * RecyclerView. Paging, refresh, retry and empty texts are driven through SmartRefreshLayout and
 * offline runs. The disclosure test picks photos by running the EasyPhotosActivity picker and
 * feeding its result back, then checks what the portal stored. The static helpers idle the main
 * looper themselves rather than going through the test case's instance helpers.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.messaggero.v.MessaggeroActivity;
import com.obnoria.luocheng.module.messaggero.v.MessaggeroExpectActivity;
import com.obnoria.luocheng.module.service.entity.DeptEntity;
import com.obnoria.luocheng.module.service.entity.DeptSubEntity;
import com.obnoria.luocheng.module.service.v.DeptActivity;
import com.obnoria.luocheng.module.service.v.DeptDetailActivity;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.module.service.v.PolicyQueryActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.obnoria.luocheng.module.service.v.WorkProcessActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.StartApp;
import portal.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab, its list screens, disclosure, periodicals and web pages. */
public class ServiceJobsTest extends AppTestCase {

    /** The app launched and switched to 服务 by a tap on its tab. */
    static Activity serviceTab() {
        // Child 3 of main_tab_bar is taken as the 服务 tab; idling after the click lets the switch
        // finish before any tile is looked up.
        Activity main = StartApp.launch();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Scrolls the list to the position and binds it before reading the row, idling the main looper
     * itself so the helper can be static.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the list's rows, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must have a tv_title TextView, or the lookup or the cast fails.
            out.add(((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * Taps a tile, takes the screen it started and checks its class, with the tile text as the
     * assertion message. The intent is returned so callers can check its extras.
     */
    private Intent tapTile(Activity main, String tile, Class<?> screen) {
        tapText(main, tile);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(tile, screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private void waitForRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    /**
     * Taps the row, checks that the detail is VideoContentActivity and returns its "id" extra.
     */
    private String openedId(Activity screen, RecyclerView list, int position) {
        tap(row(list, position));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoContentActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getStringExtra("id");
    }

    @Test
    public void serviceTilesOpenTheirScreensAndDiscloseAndVoteNeedALogin() throws Exception {
        Activity main = serviceTab();
        tapTile(main, "政策查询", PolicyQueryActivity.class);
        tapTile(main, "组织架构", DeptActivity.class);
        tapTile(main, "办事流程", WorkProcessActivity.class);
        // Before a login, these two tiles lead to LoginActivity instead of their own screens.
        tapTile(main, "我要爆料", LoginActivity.class);
        tapTile(main, "投票活动", LoginActivity.class);
        // Web tiles open WebPageActivity with the address in the "data" extra.
        assertEquals("https://m.kuaidi100.com/", tapTile(main, "快递查询", WebPageActivity.class).getStringExtra("data"));
        assertEquals("http://kuai.nuomi.com/webapp/train/index.html?us=tr_wise_tit&ala_adapt=iphone",
                tapTile(main, "火车票查询", WebPageActivity.class).getStringExtra("data"));
        assertEquals("http://www.county-news.example/weather.html",
                tapTile(main, "天气预报", WebPageActivity.class).getStringExtra("data"));
        loginAs("13800138000", "123456");
        // After loginAs, the same two tiles open their own screens.
        tapTile(main, "我要爆料", DiscloseActivity.class);
        tapTile(main, "投票活动", VoteActActivity.class);
    }

    @Test
    public void policyQueryPagesThroughItsContentRefreshesAndOpensTheDetail() {
        Activity main = serviceTab();
        tapText(main, "政策查询");
        Activity policy = follow(main);
        RecyclerView list = list(policy);
        waitForRows(list, 10);
        assertEquals("住房公积金提取政策", titles(list).get(0));
        SmartRefreshLayout refresh = policy.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // The second page adds a single row, making eleven policy items.
        waitForRows(list, 11);
        assertEquals("城乡居民基本养老保险政策解读", titles(list).get(10));
        // page 3 is empty and adds nothing; a pull (taken once that load is over) starts again at page 1
        refresh.autoLoadMore();
        // The wait's condition is autoRefresh itself, tried until it reports success. Page 3 has
        // answered by then, so eleven rows remain until the refresh replaces them with page one's
        // ten.
        waitUntil("page 3 answered", refresh::autoRefresh);
        assertEquals(11, list.getAdapter().getItemCount());
        waitForRows(list, 10);
        assertEquals("5111", openedId(policy, list, 0));
        assertEquals("5102", openedId(policy, list, 9));
    }

    @Test
    public void departmentsAndWorkProcessListTheirAliasAndOpenTheDetail() {
        Activity main = serviceTab();
        tapText(main, "组织架构");
        Activity dept = follow(main);
        waitForRows(list(dept), 3);
        assertEquals(Arrays.asList("县卫生健康局部门职责", "县教育局部门职责", "县发展和改革局部门职责"), titles(list(dept)));
        // The date is looked for in the whole screen's text, not in a particular row.
        assertTrue(StartApp.screenText(dept).contains("2019-03-03 10:00"));
        tap(row(list(dept), 2));
        Activity article = follow(dept);
        assertTrue(article instanceof VideoContentActivity);
        // The department row opens VideoContentActivity, which shows that title.
        waitForText(article, "县发展和改革局部门职责");

        tapText(main, "办事流程");
        Activity process = follow(main);
        waitForRows(list(process), 3);
        assertEquals(Arrays.asList("不动产登记办理流程", "营业执照办理流程", "身份证办理流程"), titles(list(process)));
        assertEquals("5303", openedId(process, list(process), 0));
    }

    @Test
    public void listsShowTheRetryWhenThePortalIsUnreachableAndTheirEmptyTextsWhenItGivesNothing() {
        // The "data" issue extra goes to every screen in the loop; later, only
        // MessaggeroExpectActivity is given it.
        Intent issue = new Intent().putExtra("data", "2");
        for (Class<? extends Activity> screen : Arrays.asList(PolicyQueryActivity.class, DeptActivity.class,
                WorkProcessActivity.class, MessaggeroActivity.class, MessaggeroExpectActivity.class)) {
            Activity shown = openOffline(screen, issue);
            waitForText(shown, RETRY);
            // While offline, a screen shows the retry and none of its 暂无 empty texts, so a failed
            // load is not shown as empty content.
            assertFalse(screen.getSimpleName(), StartApp.screenText(shown).contains("暂无"));
            retry(shown);
            // After the retry, any non-empty list passes, since the screens differ in row count.
            waitUntil(screen.getSimpleName() + " rows", () -> list(shown).getAdapter().getItemCount() > 0);
        }
        // a later page that fails: its retry adds that page once
        Activity policy = open(PolicyQueryActivity.class);
        waitForRows(list(policy), 10);
        // The method reference runs autoLoadMore while offline, so the load of page 2 fails.
        offline(((SmartRefreshLayout) policy.findViewById(R.id.refresh_layout))::autoLoadMore);
        retry(policy);
        // Eleven rows: the retried page 2 is added once on top of the first ten.
        waitForRows(list(policy), 11);

        // Emptying the store's contents and periodicals makes each screen's first page come back
        // empty, so each screen shows its empty text.
        portal.store().contents.clear();
        portal.store().periodicals.clear();
        waitForText(open(PolicyQueryActivity.class), "暂无信息报哦~");
        waitForText(open(DeptActivity.class), "暂无内容哦~");
        waitForText(open(WorkProcessActivity.class), "暂无信息报哦~");
        waitForText(open(MessaggeroActivity.class), "暂无信息报哦~");
        waitForText(open(MessaggeroExpectActivity.class, issue), "暂无信息报哦~");
    }

    /** Taps the add tile, picks the sheet row and hands the picker's answer back as the system would. */
    private Intent pick(DiscloseActivity disclose, String sheetRow) {
        // The add tile is the grid's last item. Tapping its image opens a sheet, and the chosen
        // row starts the picker for a result.
        RecyclerView grid = list(disclose);
        tap(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.ivPicture));
        tap(viewWithText(latestDialog().getWindow().getDecorView(), sheetRow));
        ShadowActivity.IntentForResult started = shadowOf(disclose).getNextStartedActivityForResult();
        // The picker is built from the very intent the screen started. Its result code and intent
        // are handed back through receiveResult.
        Activity picker = Robolectric.buildActivity(EasyPhotosActivity.class, started.intent).setup().get();
        shadowOf(disclose).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return started.intent;
    }

    /** Photos shown in the grid (the add tile has no delete corner). */
    private static int photos(DiscloseActivity disclose) {
        int n = 0;
        RecyclerView grid = list(disclose);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only rows whose llDelete corner is VISIBLE count as photos.
            if (row(grid, i).findViewById(R.id.llDelete).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    @Test
    public void disclosureWithTitleIntroAndThreePhotosIsUploadedAndAdded() throws Exception {
        loginAs("13800138000", "123456");
        Activity main = serviceTab();
        tapText(main, "我要爆料");
        DiscloseActivity disclose = (DiscloseActivity) follow(main);
        // Four files are written to the app's pictures directory; the album pick below asks for at
        // most three.
        File pictures = disclose.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (String name : new String[]{"a.png", "b.jpg", "c.png", "d.png"}) {
            Files.write(new File(pictures, name).toPath(), name.getBytes());
        }
        tapText(disclose, "提交");
        waitForToast("请输入标题");
        ((EditText) disclose.findViewById(R.id.et_title)).setText("路灯损坏");
        tapText(disclose, "提交");
        waitForToast("请输入简介");
        ((EditText) disclose.findViewById(R.id.et_content)).setText("东门路口路灯不亮");
        tapText(disclose, "提交");
        // Each submit reports the first missing field, in the order title, intro, pictures.
        waitForToast("请选择图片");

        // the camera is cancelled: nothing added; the album gives at most 3 - chosen
        pick(disclose, "拍摄");
        assertEquals(0, photos(disclose));
        // The album is asked for 3 - 0 = 3 photos, since none are chosen yet.
        assertEquals(3, pick(disclose, "从相册选择").getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
        assertEquals(3, photos(disclose));
        // With three photos the grid holds just three items, so no add tile is left at the limit.
        assertEquals(3, list(disclose).getAdapter().getItemCount());
        tap(row(list(disclose), 1).findViewById(R.id.llDelete));
        assertEquals(2, photos(disclose));
        // After one delete, two photos remain, so the album is asked for 3 - 2 = 1 more.
        assertEquals(1, pick(disclose, "从相册选择").getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
        assertEquals(3, photos(disclose));

        // an upload that fails is reported and leaves the screen to submit again
        offline(() -> {
            tapText(disclose, "提交");
            waitForToast("网络繁忙，请稍后重试");
        });
        // Waits for the failed upload's requests to finish before checking that nothing was
        // stored.
        waitForRequests();
        assertTrue(portal.disclosures("13800138000").isEmpty());
        tapText(disclose, "提交");
        waitForToast("提交成功");
        assertTrue(disclose.isFinishing());
        List<Store.Disclose> mine = portal.disclosures("13800138000");
        assertEquals(1, mine.size());
        assertEquals("路灯损坏", mine.get(0).title);
        assertEquals("东门路口路灯不亮", mine.get(0).content);
        assertEquals(3, mine.get(0).fileSrc.split(",").length);
        // fileSrc holds the three upload paths joined by commas, each a png under upload/.
        assertTrue(mine.get(0).fileSrc.matches("upload/g\\d+\\.png,upload/g\\d+\\.png,upload/g\\d+\\.png"));
    }

    @Test
    public void deptDetailListsTheSubListOfTheDepartmentItIsGiven() {
        // Builds the department in memory and passes it as the "data" extra, so the screen lists
        // the sub-departments it is given.
        DeptEntity dept = new DeptEntity();
        dept.name = "县教育局";
        dept.subList = new ArrayList<>();
        for (String name : new String[]{"办公室", "基础教育股"}) {
            DeptSubEntity sub = new DeptSubEntity();
            sub.name = name;
            sub.parentName = "县教育局";
            dept.subList.add(sub);
        }
        Activity detail = open(DeptDetailActivity.class, new Intent().putExtra("data", dept));
        assertEquals(Arrays.asList("办公室", "基础教育股"), titles(list(detail)));
        // A sub-department row's tv_content shows its parentName.
        assertEquals("县教育局", ((TextView) row(list(detail), 1).findViewById(R.id.tv_content)).getText().toString());
        // nothing given: an empty screen
        assertNull(list(open(DeptDetailActivity.class)).getAdapter());
    }

    @Test
    public void periodicalsListIssuesAndAnIssueListsItsArticles() {
        Activity periodicals = open(MessaggeroActivity.class);
        RecyclerView list = list(periodicals);
        // Two issues fill the first page. Loading more adds nothing, and the refresh is then
        // polled as in the policy test.
        waitForRows(list, 2);
        assertEquals(Arrays.asList("罗城信息报 第二期", "罗城信息报 第一期"), titles(list));
        assertTrue(StartApp.screenText(periodicals).contains("2019-05-01"));
        SmartRefreshLayout refresh = periodicals.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        waitUntil("page 2 answered", refresh::autoRefresh);
        assertEquals(2, list.getAdapter().getItemCount());

        tap(row(list, 0));
        Activity issue = follow(periodicals);
        assertTrue(issue instanceof MessaggeroExpectActivity);
        waitForRows(list(issue), 3);
        assertEquals(Arrays.asList("信息报第二期：乡村振兴", "信息报第二期：文化旅游", "信息报第二期：民生实事"), titles(list(issue)));
        // The second article of the issue opens its own id.
        assertEquals("6004", openedId(issue, list(issue), 1));
    }

    @Test
    public void webPageLoadsTheAddressItIsGivenAndBackClosesIt() {
        Activity main = serviceTab();
        tapText(main, "天气预报");
        Activity web = follow(main);
        WebView view = web.findViewById(R.id.webView);
        // The WebView shadow reports the address that the screen passed to loadUrl.
        assertEquals("http://www.county-news.example/weather.html", shadowOf(view).getLastLoadedUrl());
        tap(web.findViewById(R.id.toolbar_back));
        assertTrue(web.isFinishing());
    }
}
