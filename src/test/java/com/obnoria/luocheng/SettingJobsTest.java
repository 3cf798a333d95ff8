/*
 * Drives the settings screens end to end against the test portal: the profile's avatar, nickname
 * and sex, the password change, clearing the cache and logging out. Screens are opened directly or
 * followed from the activity that started them. Results from the picker, the crop step and the
 * nickname editor return through deliver, which keeps Android's order of pause, result and resume.
 * Each test checks both the screen text and what the portal stored, using the accounts 13800138000
 * and 13900139000 with their passwords.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.setting.v.SettingActivity;
import com.obnoria.luocheng.module.setting.v.UpdateNickNameActivity;
import com.obnoria.luocheng.module.setting.v.UpdatePasswordActivity;
import com.obnoria.luocheng.module.setting.v.UpdateProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import host.StartApp;
import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, password, settings, clearing the cache, logging out. */
public class SettingJobsTest extends AppTestCase {

    /**
     * Returns the parent of the first view showing label, which is the row layout holding it, so
     * the tap goes to the row rather than the bare label; if no view shows the label, getParent is
     * called on null and throws NullPointerException.
     */
    private static View rowOf(Activity activity, String label) {
        return (View) viewWithText(activity.getWindow().getDecorView(), label).getParent();
    }

    /** Taps a button of the dialog shown last, after checking its message. */
    private void answerDialog(String message, String button) {
        View dialog = latestDialog().getWindow().getDecorView();
        // The expected message is also the assertion text, so a wrong or missing dialog reports
        // which message was looked for.
        assertTrue(message, viewWithText(dialog, message) != null);
        tap(viewWithText(dialog, button));
    }

    /** Hands a result back to the screen that asked for it, which then comes back to the front. */
    private void deliver(Activity to, IntentForResult started, int code, Intent data) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The asking screen is paused before the result and resumed after it, the order in which
        // Android calls onPause, onActivityResult and onResume; receiveResult finds the request
        // code from the intent the screen started. With started null only the pause and resume
        // run, which brings a screen back to the front with no result.
        instrumentation.callActivityOnPause(to);
        if (started != null) shadowOf(to).receiveResult(started.intent, code, data);
        instrumentation.callActivityOnResume(to);
        idle();
    }

    /** Logs in on the app's login screen; returns the screen it opens. */
    private Activity logIn(String phone, String password) {
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.btn_login));
        // Login is complete once LoginActivity finishes; follow then returns the activity it
        // started, which the settings test uses as its main screen.
        waitUntil("logged in", login::isFinishing);
        return follow(login);
    }

    /** Runs the picker the screen started, as the system would, and hands its result back. */
    private void deliver(Activity to, IntentForResult started) {
        // setup takes the picker through create, start and resume with the screen's own request
        // intent; whatever result code and data it has set by then go back to the screen, so for
        // the camera request the test only checks that no crop step follows.
        Activity picker = Robolectric.buildActivity(EasyPhotosActivity.class, started.intent).setup().get();
        deliver(to, started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void profileSavesACroppedAvatarANewNicknameAndSex() throws Exception {
        String phone = "13900139000";
        loginAs(phone, "654321");
        Activity main = StartApp.launch();
        tapTab(main, "我的");
        // 山水罗城 is this account's nickname, shown on the 我的 tab and prefilled later in the nickname
        // editor.
        waitForText(main, "山水罗城");
        tap(main.findViewById(R.id.iv_civ));
        Activity profile = follow(main);
        assertTrue(profile instanceof UpdateProfileActivity);
        waitForText(profile, phone);
        String shown = StartApp.screenText(profile);
        assertTrue(shown, shown.contains("山水罗城") && shown.contains("女"));
        ImageView avatar = profile.findViewById(R.id.civ);
        // No avatar is drawn before the upload; the last line of the test waits for one.
        assertNull(avatar.getDrawable());

        // avatar: the camera is cancelled; the album's photo goes through the crop step
        tap(rowOf(profile, "头像"));
        tap(viewWithText(latestDialog().getWindow().getDecorView(), "拍摄"));
        // getNextStartedActivityForResult takes the request off Robolectric's queue, so later
        // peeks and gets only see newer requests.
        IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        deliver(profile, camera);
        IntentForResult next = shadowOf(profile).peekNextStartedActivityForResult();
        // After the camera run, either nothing more was started or it was not the crop request.
        assertTrue(next == null || next.requestCode != UpdateProfileActivity.REQUEST_CODE_PHOTO_DEAL);
        // An 8×8 image is written to the app's pictures folder before the album opens; the crop
        // output below is 4×4, so the byte comparison at the end tells the uploaded crop apart
        // from the picked photo.
        png(new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "a.png"), 8);
        tap(rowOf(profile, "头像"));
        tap(viewWithText(latestDialog().getWindow().getDecorView(), "从相册选择"));
        IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(101, album.requestCode);
        deliver(profile, album);
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(UpdateProfileActivity.REQUEST_CODE_PHOTO_DEAL, crop.requestCode);
        // The crop request names its output file through EXTRA_OUTPUT; the test writes the cropped
        // image there itself, as the crop app would, and then reports RESULT_OK with an empty
        // intent.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(cropped, 4);
        deliver(profile, crop, Activity.RESULT_OK, new Intent());
        waitForRequests();

        // nickname: an empty one is refused, a new one comes back and stays over the reload
        tap(rowOf(profile, "昵称"));
        IntentForResult nick = shadowOf(profile).getNextStartedActivityForResult();
        // The editor is opened with the exact intent the profile started, so it gets the same
        // extras, and its result can be handed back against that request.
        Activity editor = open(UpdateNickNameActivity.class, nick.intent);
        assertEquals("山水罗城", ((EditText) editor.findViewById(R.id.et_nick_name)).getText().toString());
        type(editor, R.id.et_nick_name, "");
        tapAndWaitForToast(viewWithText(editor.getWindow().getDecorView(), "保存"), "请输入用户名");
        assertFalse(editor.isFinishing());
        type(editor, R.id.et_nick_name, "罗城新友");
        tap(viewWithText(editor.getWindow().getDecorView(), "保存"));
        assertTrue(editor.isFinishing());
        // The editor's own result code and data go back to the profile, which then shows the new
        // nickname.
        deliver(profile, nick, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitForRequests();
        // sex from the 男/女 dialog
        tap(rowOf(profile, "性别"));
        ListView items = latestDialog().findViewById(R.id.lv_dialog);
        // Position 0 of the dialog list is 男; performItemClick runs the list's item listener as a
        // tap would.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        shown = StartApp.screenText(profile);
        assertTrue(shown, shown.contains("罗城新友") && shown.contains("男"));

        // The save button reuses the id btn_login; after this save the portal holds the new
        // nickname, the sex, and the exact bytes of the cropped file under its pic path.
        tapAndWaitForToast(profile.findViewById(R.id.btn_login), "修改成功");
        assertEquals("罗城新友", portal.user(phone).name);
        assertEquals("男", portal.user(phone).sex);
        try (InputStream in = new URL(portal.url() + portal.user(phone).pic).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
        // The avatar may only be drawn after the toast, once its picture has loaded.
        waitUntil("avatar shown", () -> avatar.getDrawable() != null);
    }

    /**
     * Writes a blank size-by-size ARGB_8888 bitmap as PNG; PNG ignores the quality argument, and
     * try-with-resources closes the file.
     */
    private static void png(File file, int size) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void passwordChecksRunInOrderThenTheNewPasswordLogsIn() throws Exception {
        // The change screen checks the empty old password, the empty new password and the
        // mismatched repeat in that order, and each step fills in just enough to reach the next
        // toast; the wrong old password 000000 is refused with 原密码错误 and the screen stays open.
        loginAs("13800138000", "123456");
        Activity settings = open(SettingActivity.class);
        tap(rowOf(settings, "修改密码"));
        Activity change = follow(settings);
        assertTrue(change instanceof UpdatePasswordActivity);
        tapAndWaitForToast(change.findViewById(R.id.btn_sure), "请输入原密码");
        type(change, R.id.et_password, "000000");
        tapAndWaitForToast(change.findViewById(R.id.btn_sure), "请输入新密码");
        type(change, R.id.et_pwd, "abc888");
        type(change, R.id.et_pwd_again, "abc889");
        tapAndWaitForToast(change.findViewById(R.id.btn_sure), "两次输入的新密码不一致，请重新输入");
        type(change, R.id.et_pwd_again, "abc888");
        tapAndWaitForToast(change.findViewById(R.id.btn_sure), "原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.et_password, "123456");
        tapAndWaitForToast(change.findViewById(R.id.btn_sure), "修改密码成功");
        assertTrue(change.isFinishing());

        // The old password 123456 is now refused, and logIn with abc888 only returns once
        // LoginActivity finishes, which shows the new password is accepted.
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_pwd, "123456");
        tapAndWaitForToast(login.findViewById(R.id.btn_login), "密码错误");
        logIn("13800138000", "abc888");
    }

    @Test
    public void settingsClearTheCacheAndLogOutAfterConfirming() throws Exception {
        // logIn goes through the real login screen and returns the main screen it opens.
        Activity main = logIn("13800138000", "123456");
        tapTab(main, "我的");
        waitForText(main, "罗城网友");
        waitForText(main, "2");   // the unread badge
        File junk = new File(main.getCacheDir(), "junk");
        // 3 << 20 is 3,145,728 bytes, three mebibytes, which the settings screen must show as 3M.
        Files.write(junk.toPath(), new byte[3 << 20]);
        ArrayList<View> gear = new ArrayList<>();
        // The settings button is found by its content description rather than by text; the first
        // match is tapped.
        main.getWindow().getDecorView().findViewsWithText(gear, "设置", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(gear.get(0));
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingActivity);
        String shown = StartApp.screenText(settings);
        assertTrue(shown, shown.contains("3M") && shown.contains("1.0"));

        tap(rowOf(settings, "清除缓存"));
        answerDialog("确定要清除本地缓存吗？", "取消");
        // Cancelling leaves both the file and the shown size as they were.
        assertTrue(junk.exists() && StartApp.screenText(settings).contains("3M"));
        // Toasts recorded so far are dropped, so waitForToast can only match a toast raised by the
        // confirmed clear.
        ShadowToast.reset();
        tap(rowOf(settings, "清除缓存"));
        answerDialog("确定要清除本地缓存吗？", "确定");
        waitForToast("清除成功");
        assertFalse(junk.exists());
        assertTrue(StartApp.screenText(settings).contains("0M"));
        // images still load afterwards: the profile's avatar
        tap(rowOf(settings, "个人资料"));
        Activity profile = follow(settings);
        // The profile opened after the clear must still load its avatar image.
        waitUntil("avatar", () -> ((ImageView) profile.findViewById(R.id.civ)).getDrawable() != null);

        tapText(settings, "退出登录");
        answerDialog("确定要退出当前登录吗？", "取消");
        // Cancelling the logout keeps both stored values non-empty; the confirmed logout then sets
        // each to the empty string.
        assertFalse(SPUtils.getInstance().getString("access_token").isEmpty() || SPUtils.getInstance().getString("user_id").isEmpty());
        tapText(settings, "退出登录");
        answerDialog("确定要退出当前登录吗？", "确定");
        assertEquals("", SPUtils.getInstance().getString("access_token"));
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        // Logout finishes both the settings screen and the profile opened from it, but keeps the
        // main screen.
        assertTrue(settings.isFinishing() && profile.isFinishing());
        assertFalse(main.isFinishing());
        // With started null, deliver only pauses and resumes main; after that the 我的 tab shows the
        // login prompt, no unread badge and the default head_01 avatar.
        deliver(main, null, 0, null);   // Main comes back to the front
        waitForText(main, "点击登录");
        assertEquals(null, viewWithText(main.getWindow().getDecorView(), "2"));
        ImageView avatar = main.findViewById(R.id.iv_civ);
        assertEquals(R.mipmap.head_01, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
