/*
 * Robolectric tests of the content detail screen against the seeded portal. Each test opens
 * VideoContentActivity by content id and polls for the text or icons the screen fetches
 * asynchronously. It then checks both the screen and the portal's store of comments, likes and
 * collections. Network failure comes from offline in AppTestCase. Paging, retry and the guest
 * login redirect are driven through the refresh layout, dialogs and taps.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnoria.luocheng.module.content.v.CommentActivity;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.widget.JZVideoPlayerStandard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import host.StartApp;
import portal.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read content, comment, like, collect, share. */
public class ContentJobsTest extends AppTestCase {
    /**
     * Phone number of the seeded account most tests log in with; also the key for the portal's
     * per-user like and collection lookups.
     */
    private static final String ME = "13800138000";

    /**
     * The id extra is the content id the screen loads; open idles the main looper once before
     * returning.
     */
    private VideoContentActivity detail(String id) {
        return open(VideoContentActivity.class, new Intent().putExtra("id", id));
    }

    private static int icon(Activity activity, int id) {
        // Drawables are compared by the resource id they were created from, since the objects
        // themselves differ.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void waitForIcon(Activity activity, int id, int resId) {
        // The icon changes only after the portal answers, so it is polled rather than read once.
        waitUntil("icon " + resId, () -> icon(activity, id) == resId);
    }

    private static int rows(Activity activity) {
        // Counts adapter items, not laid-out views, so rows off screen are counted too.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void articleOpenedFromTheHomeFeedShowsTitleDateBodyAndTheUsersIcons() throws Exception {
        String token = loginAs(ME, "123456");
        // ME likes 3402 before launch, so the opened article must already show the liked icon
        // praise01.
        call("app/cms/content/ups", "{\"contentId\":\"3402\"}", token);
        Activity main = StartApp.launch();
        waitForText(main, "热点关注：暑期防溺水安全提示");
        View row = viewWithText(main.getWindow().getDecorView(), "热点关注：暑期防溺水安全提示");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above walks up from the title to the RecyclerView's direct child, the row view
        // that takes the click.
        tap(row);
        Activity detail = follow(main);
        assertTrue(detail instanceof VideoContentActivity);
        waitForText(detail, "2019-06-14 11:00");
        assertTrue(StartApp.screenText(detail).contains("热点关注：暑期防溺水安全提示"));
        WebView body = detail.findViewById(R.id.wv_content);
        // The body reaches the WebView through loadDataWithBaseURL, so the HTML passed there is
        // what is checked.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("珍爱生命，预防溺水。"));
        // An article has no video, so the player is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.video_player).getVisibility());
        waitForIcon(detail, R.id.iv_like, R.mipmap.praise01);
        // Only a like was set up, so the collect icon must stay the plain one.
        assertEquals(R.mipmap.collect, icon(detail, R.id.iv_collect));
    }

    @Test
    public void photoSetShowsItsGalleryVideoSetsUpThePlayerAndAMissingIdIsReported() {
        Activity photos = detail("1801");
        // Photo set 1801 has three pictures; the counter reads page/total.
        waitForText(photos, "1/3");
        String screen = StartApp.screenText(photos);
        assertTrue(screen, screen.contains("江畔晨雾") && screen.contains("山清水秀武阳江。"));
        ((ViewPager) photos.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Switching pages without animation and idling updates the counter to 2/3 along with the
        // caption.
        idle();
        screen = StartApp.screenText(photos);
        assertTrue(screen, screen.contains("2/3") && screen.contains("竹筏"));

        Activity video = detail("3101");
        waitForText(video, "罗城新闻联播");
        JZVideoPlayerStandard player = video.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The video URL is the portal base URL plus the stored upload path, so it follows whatever
        // address the portal runs on.
        assertEquals(portal.url() + "upload/db1.mp4", player.jzDataSource.getCurrentUrl());

        // An unknown id ends in a toast rather than a filled screen.
        detail("9999");
        waitForToast("内容不存在");
    }

    @Test
    public void commentsLoadPageByPageUntilAnEmptyPage() throws Exception {
        String token = loginAs("13900139000", "654321");
        // Ten comments from another user, added to the two 2012 already holds, make twelve in all.
        for (int i = 1; i <= 10; i++) call("app/cms/comment/record", "{\"contentId\":\"2012\",\"comment\":\"第" + i + "条\"}", token);
        Activity detail = detail("2012");
        waitForText(detail, "第10条");
        // Pages hold ten, newest first, so the first page is exactly this loop's ten comments.
        assertEquals(10, rows(detail));
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_layout);
        // a page that fails adds nothing, and the next load-more asks for it again
        offline(() -> {
            refresh.autoLoadMore();
            waitForToast("网络繁忙，请稍后重试");
        });
        // The failed page added nothing.
        assertEquals(10, rows(detail));
        refresh.autoLoadMore();
        waitForText(detail, "期待更多好消息。");
        // The repeated page 2 brings the two seeded comments: 10 + 2 = 12.
        assertEquals(12, rows(detail));
        assertTrue(StartApp.screenText(detail).contains("第10条"));
        refresh.autoLoadMore();
        // Gives a possible third load half a second (the condition never holds); the empty page
        // must leave the count at 12.
        StartApp.idleUntil(() -> false, 500);
        assertEquals(12, rows(detail));
    }

    @Test
    public void commentDialogRefusesBlankTextThenPostsAndTheListReloads() throws Exception {
        loginAs(ME, "123456");
        Activity detail = detail("2012");
        waitForText(detail, "期待更多好消息。");
        tap(detail.findViewById(R.id.tv_comment));
        Dialog dialog = latestDialog();
        EditText text = dialog.findViewById(R.id.et_comment);
        // Whitespace-only text counts as blank.
        text.setText("  ");
        tap(dialog.findViewById(R.id.tv_send));
        waitForToast("请输入评论内容");
        // A blank send posts nothing, so the two seeded comments remain.
        assertEquals(2, portal.comments("2012").size());

        text.setText("会议精神很重要");
        offline(() -> {
            tap(dialog.findViewById(R.id.tv_send));
            waitForToast("网络繁忙，请稍后重试");
        });
        // A failed send keeps the dialog and its text for another try.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_send));
        waitForToast("评论成功，请等待审核!");
        assertFalse(dialog.isShowing());
        // Index 2 is the comment posted here, after the two seeded ones.
        Store.Comment posted = portal.comments("2012").get(2);
        assertEquals("会议精神很重要", posted.comment);
        assertEquals(ME, posted.phone);
        waitForText(detail, "会议精神很重要");
        // After posting, the list reloads: 2 + 1 = 3 rows.
        assertEquals(3, rows(detail));
    }

    @Test
    public void photoSetCommentsGoThroughTheCommentScreen() throws Exception {
        loginAs(ME, "123456");
        Activity detail = detail("1801");
        waitForText(detail, "1/3");
        tap(detail.findViewById(R.id.tv_comment));
        // For a photo set the comment button starts CommentActivity instead of opening the dialog.
        Activity comments = follow(detail);
        assertTrue(comments instanceof CommentActivity);
        waitForText(comments, "暂无评论哦~");
        EditText text = comments.findViewById(R.id.et_comment);
        // The keyboard's send action submits; with empty text it only toasts.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("请输入评论内容");
        text.setText("风景真美");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("评论成功，请等待审核!");
        // A successful send clears the field.
        assertEquals("", text.getText().toString());
        assertEquals("风景真美", portal.comments("1801").get(0).comment);
        String token = loginAs("13900139000", "654321");
        // Eleven more plus ME's one make twelve: page one (ten rows) starts at 第11条, and page two
        // holds the two oldest.
        for (int i = 1; i <= 11; i++) call("app/cms/comment/record", "{\"contentId\":\"1801\",\"comment\":\"第" + i + "条\"}", token);
        SmartRefreshLayout refresh = comments.findViewById(R.id.refresh_layout);
        // A refresh starts again from the first page.
        refresh.autoRefresh();
        waitForText(comments, "第11条");
        assertEquals(10, rows(comments));
        // a page that fails shows the retry, which adds only the two older comments
        offline(refresh::autoLoadMore);
        // On this screen a failed page shows the retry view, which is found by its text and tapped
        // once back online.
        retry(comments);
        waitUntil("page 2", () -> rows(comments) > 10);
        assertEquals(12, rows(comments));
    }

    @Test
    public void likeAndUnlikeToggleOnThePortalAndTheIconFollows() throws Exception {
        loginAs(ME, "123456");
        Activity detail = detail("2012");
        waitForText(detail, "罗城召开全县经济工作会议");
        waitForRequests();   // the like, collect and share state that the detail asks for next
        // ME has not liked 2012, so the plain praise icon shows.
        assertEquals(R.mipmap.praise, icon(detail, R.id.iv_like));
        tap(detail.findViewById(R.id.iv_like));
        waitForToast("点赞成功");
        waitForIcon(detail, R.id.iv_like, R.mipmap.praise01);
        // The store, not only the icon, reflects the like.
        assertTrue(portal.liked(ME, "2012"));
        tap(detail.findViewById(R.id.iv_like));
        waitForToast("取消点赞成功");
        waitForIcon(detail, R.id.iv_like, R.mipmap.praise);
        assertFalse(portal.liked(ME, "2012"));
    }

    @Test
    public void collectAndUncollectChangeTheUsersCollectionsAndTheIcon() throws Exception {
        loginAs(ME, "123456");
        Activity detail = detail("1802");
        waitForText(detail, "1/4");
        waitForRequests();
        assertEquals(R.mipmap.collect, icon(detail, R.id.iv_collect));
        tap(detail.findViewById(R.id.iv_collect));
        waitForToast("收藏成功");
        waitForIcon(detail, R.id.iv_collect, R.mipmap.collect01);
        Store.Collect collect = portal.collections(ME).get(0);
        // Source id, type and title are joined so that one failure message shows all three.
        assertEquals("1802 1 棉花天坑探秘", collect.soureId + " " + collect.collectType + " " + collect.title);
        tap(detail.findViewById(R.id.iv_collect));
        waitForToast("取消收藏成功");
        waitForIcon(detail, R.id.iv_collect, R.mipmap.collect);
        assertTrue(portal.collections(ME).isEmpty());
    }

    @Test
    public void shareHandsTitleLinkAndImageToTheShareSdkAndReportsItsAnswer() throws Exception {
        loginAs(ME, "123456");
        Activity detail = detail("2012");
        waitForText(detail, "罗城召开全县经济工作会议");
        waitForRequests();   // the like, collect and share state that the detail asks for next
        // Cleared so that the first ShareAction log entry belongs to this share.
        ShadowLog.clear();
        tap(detail.findViewById(R.id.iv_share));
        Dialog share = latestDialog();
        tap(share.findViewById(R.id.ll_wx));
        // The failure toast is the expected answer from the share step here, and the dialog still
        // closes.
        waitForToast("分享失败：没有安装微信客户端");
        assertFalse(share.isShowing());
        // The first entry under tag ShareAction records what was handed over: platform, title,
        // link and image.
        String handed = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(handed, handed.contains("WEIXIN: title=罗城召开全县经济工作会议")
                && handed.contains("link=" + portal.url() + "share/content/2012")
                && handed.contains("image=" + portal.url() + "upload/sz12.png"));
    }

    @Test
    public void everyActionAsksAGuestToLogInFirst() {
        Activity detail = detail("2012");
        waitForText(detail, "期待更多好消息。");
        // As a guest, each of the four actions only starts LoginActivity.
        for (int id : new int[]{R.id.tv_comment, R.id.iv_like, R.id.iv_collect, R.id.iv_share}) {
            tap(detail.findViewById(id));
            // getNextStartedActivity consumes the intent, so each pass sees only the start caused
            // by its own tap.
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
        // Nothing reached the portal: comments, likes and collections are unchanged.
        assertEquals(2, portal.comments("2012").size());
        assertFalse(portal.liked(ME, "2012"));
        assertTrue(portal.collections(ME).isEmpty());
    }
}
