/*
 * Drives the login, registration, password-reset and session-expiry flows through the real screens
 * against the test portal, and checks the toasts, the token kept in SPUtils under "access_token",
 * and the activity each step starts. Each test reaches LoginActivity in one of three ways: from
 * the Mine tab, by opening it directly, or through the intent that the expiry dialog starts. It
 * then signs in with logIn and expects a non-empty token and a following MainActivity. The tests
 * rely on the portal's seed: 13800138000 (password 123456) and 13900139000 are registered, and
 * 13700137000 is not.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obnoria.luocheng.module.login.v.ForgetPwdActivity;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.login.v.RegisterActivity;
import com.obnoria.luocheng.module.main.v.MainActivity;

import org.junit.Test;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import host.StartApp;
import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset a password, log in again after expiry. */
public class LoginJobsTest extends AppTestCase {

    private static String token() {
        // The assertions below read an empty value here as logged out and any non-empty value as
        // logged in.
        return SPUtils.getInstance().getString("access_token");
    }

    /** Types phone and password on the login screen and taps 登录. */
    private void logIn(Activity login, String phone, String password) {
        // Both fields are filled before the tap. The empty-field toasts in the first test show
        // that the screen checks the phone first and then the password.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void logInFromTheMineTabThenPerUserCallsCarryTheToken() throws Exception {
        Activity main = StartApp.launch();
        tapTab(main, "我的");
        waitForText(main, "点击登录");
        tapText(main, "点击登录");
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description 返回, not by an id, and tapping it
        // must finish the login screen.
        login.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(back.get(0));
        assertTrue(login.isFinishing());
        tapText(main, "点击登录");
        login = follow(main);

        // With both fields empty only the phone prompt appears. Once a phone is typed, the
        // password prompt appears instead.
        tapAndWaitForToast(login.findViewById(R.id.btn_login), "请输入手机号码");
        type(login, R.id.et_phone, "13800138000");
        tapAndWaitForToast(login.findViewById(R.id.btn_login), "请输入密码");
        // A wrong password for a known account gets the portal's 密码错误 toast, which is distinct
        // from the network toast checked next.
        logIn(login, "13800138000", "000000");
        waitForToast("密码错误");
        // the portal out of reach (a closed port): the request fails in the network branch
        String url = System.getProperty("portal.url");
        // Binding port 0 gets a free port from the system. Closing the socket at the end of this
        // block leaves nothing listening there, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("portal.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            logIn(login, "13800138000", "123456");
            waitForToast("网络繁忙，请稍后重试");
        } finally {
            // Restoring the saved URL lets the next login in this test, and later tests, reach the
            // portal again. The property must already be set, because System.setProperty rejects a
            // null value.
            System.setProperty("portal.url", url);
        }
        // A login that fails in the network branch must store no token and must keep the login
        // screen open.
        assertEquals("", token());
        assertFalse(login.isFinishing());

        logIn(login, "13800138000", "123456");
        waitUntil("login closes", login::isFinishing);
        // Only a successful login writes the token, and the login screen finishes before it is
        // checked.
        assertFalse(token().isEmpty());
        Activity next = follow(login);
        assertTrue(next instanceof MainActivity);
        // the Mine tab now asks the portal for this user's name, then (token in the header only)
        // the unread count: 2 of the seed's messages for this user are unread
        tapTab(next, "我的");
        waitForText(next, "罗城网友");
        // The badge is found as any view whose text is "2", which matches the two unread seed
        // messages.
        waitUntil("unread badge", () -> viewWithText(next.getWindow().getDecorView(), "2") != null);
    }

    @Test
    public void registerWithAnSmsCodeThenLogInWithTheNewAccount() {
        // The screen is opened on its own here, so it stays under the register screen and is
        // reused for the final login.
        Activity login = open(LoginActivity.class);
        tapText(login, "注册");
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);

        // With no phone typed, both fetching a code and submitting prompt for the phone number.
        tapAndWaitForToast(register.findViewById(R.id.send_sms_view), "请输入您的手机号码");
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "请输入您的手机号码");
        type(register, R.id.et_phone, "13800138000");
        tapAndWaitForToast(register.findViewById(R.id.send_sms_view), "该手机号已注册");
        // A registered number is refused before any code is sent, so the portal has recorded no
        // SMS code for it.
        assertNull(portal.lastSmsCode("13800138000"));
        // With a phone filled but no code fetched, submitting asks for the code first.
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "请获取手机验证码");

        type(register, R.id.et_phone, "13700137000");
        tapText(register, "获取验证码");
        waitForText(register, "秒后重新获取");
        TextView send = register.findViewById(R.id.send_sms_view);
        assertFalse(send.isEnabled());
        // After a code is sent the button shows a countdown and is disabled. Advancing the paused
        // main looper by 60 seconds runs the countdown out, re-enables the button and sets its
        // label to 重新获取验证码.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新获取验证码", send.getText().toString());
        // The portal records the last code sent to each number, so the test reads the real code
        // back from it.
        String code = portal.lastSmsCode("13700137000");
        assertNotNull(code);
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "请输入手机验证码");
        type(register, R.id.et_code, code);
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "请输入密码");
        type(register, R.id.et_pwd, "abc123");
        // The wrong code is picked so that it can never equal the real one: if the real code is
        // 000000, 111111 is typed, otherwise 000000.
        type(register, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "验证码错误");
        // A wrong code must not create the account on the portal.
        assertNull(portal.user("13700137000"));
        type(register, R.id.et_code, code);
        tapAndWaitForToast(register.findViewById(R.id.btn_login), "注册成功");
        waitUntil("register closes", register::isFinishing);
        assertEquals("abc123", portal.user("13700137000").password);

        // The register screen has finished and the login screen beneath it is still open, so the
        // new account signs in from there.
        logIn(login, "13700137000", "abc123");
        waitUntil("login closes", login::isFinishing);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() {
        Activity login = open(LoginActivity.class);
        tapText(login, "忘记密码");
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPwdActivity);

        tapAndWaitForToast(forget.findViewById(R.id.tv_send_sms), "请输入您的手机号码");
        type(forget, R.id.et_phone, "13700137000");
        // 13700137000 has no account in this test, so the reset screen refuses to send it a code.
        tapAndWaitForToast(forget.findViewById(R.id.tv_send_sms), "该手机号未注册");
        type(forget, R.id.et_phone, "13900139000");
        tapText(forget, "获取验证码");
        waitForText(forget, "秒后重新获取");
        // The code is taken from the portal's record of what it sent to this number.
        type(forget, R.id.et_code, portal.lastSmsCode("13900139000"));
        type(forget, R.id.et_pwd, "new999");
        type(forget, R.id.et_pwd_again, "new998");
        // A confirmation that differs by one character is rejected before any reset request is
        // made.
        tapAndWaitForToast(forget.findViewById(R.id.btn_login), "两次输入的密码不一致，请重新输入");
        type(forget, R.id.et_pwd_again, "new999");
        tapAndWaitForToast(forget.findViewById(R.id.btn_login), "密码重置成功");
        waitUntil("reset closes", forget::isFinishing);

        logIn(login, "13900139000", "654321");
        // After the reset, 654321 is refused for this account, and only new999 logs in.
        waitForToast("密码错误");
        logIn(login, "13900139000", "new999");
        waitUntil("login closes", login::isFinishing);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void anExpiredSessionClearsTheTokenAndLeadsBackToLogin() throws Exception {
        // The user logs in first, so a token is held when the main screen opens.
        loginAs("13800138000", "123456");
        portal.reset(); // the portal forgets every token
        Activity main = open(MainActivity.class);
        tapTab(main, "我的");
        // Opening the Mine tab with a token the portal no longer knows must bring up a showing
        // dialog that contains the expiry message.
        waitUntil("session dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && viewWithText(latestDialog().getWindow().getDecorView(), "会话信息失效，请重新登录") != null);
        Dialog dialog = latestDialog();
        // By the time the dialog shows, the stored token has already been cleared.
        assertEquals("", token());
        tap(viewWithText(dialog.getWindow().getDecorView(), "去登录"));
        assertTrue(main.isFinishing());
        // Robolectric records a started activity rather than launching it. The captured intent is
        // therefore opened by hand, which also checks that it names LoginActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = open(LoginActivity.class, intent);
        logIn(login, "13800138000", "123456");
        waitUntil("login closes", login::isFinishing);
        assertFalse(token().isEmpty());
    }
}
