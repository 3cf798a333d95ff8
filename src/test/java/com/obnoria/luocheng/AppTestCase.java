package com.obnoria.luocheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import host.StartApp;
import me.goldze.mvvmhabit.utils.SPUtils;
import portal.PortalServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a freshly seeded portal replacement, as the app's start does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTestCase {
    protected static final String RETRY = "加载失败，点击重试";
    protected PortalServer portal;

    @Before
    public void seedPortal() {
        portal = StartApp.portal();
        portal.reset();
    }

    @After
    public void closeScreens() {
        // destroyed, not only finished, so that no answer to this test's requests reaches the next
        StartApp.closeAll();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = StartApp.start(type, intent).get();
        idle();
        return activity;
    }

    /** Opens the Activity that the given one started last, as the system would. */
    protected Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no Activity started by " + from, intent != null);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitUntil(String what, Callable<Boolean> condition) {
        assertTrue("timed out waiting for " + what, StartApp.idleUntil(condition, 10000));
    }

    /** Runs the step with the portal unreachable, as with no network: the requests it starts fail. */
    protected void offline(Runnable step) {
        String url = System.getProperty("portal.url");
        System.setProperty("portal.url", "http://127.0.0.1:9/");
        try {
            step.run();
        } finally {
            System.setProperty("portal.url", url);
        }
    }

    /** Opens the screen with the portal unreachable, so that its first load fails. */
    protected <T extends Activity> T openOffline(Class<T> type, Intent intent) {
        Object[] opened = new Object[1];
        offline(() -> opened[0] = open(type, intent));
        return type.cast(opened[0]);
    }

    /** Waits for the list's error view under root, whose text is its retry, and taps it. */
    protected void retry(View root) {
        waitUntil(RETRY, () -> viewWithText(root, RETRY) != null);
        tap(viewWithText(root, RETRY));
    }

    protected void retry(Activity activity) {
        retry(activity.getWindow().getDecorView());
    }

    protected void waitForToast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void waitForText(final Activity activity, final String text) {
        waitUntil("text " + text, () -> StartApp.screenText(activity).contains(text));
    }

    /** The first visible TextView under root whose text is exactly the given one. */
    protected static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected void tapText(Activity activity, String text) {
        tap(viewWithText(activity.getWindow().getDecorView(), text));
    }

    protected void tap(View view) {
        assertTrue("nothing to tap", view != null);
        view.performClick();
        idle();
    }

    protected void tapAndWaitForToast(View view, String toast) {
        ShadowToast.reset();
        tap(view);
        waitForToast(toast);
    }

    /** Taps the bottom tab with the given title (the tab's view, not its label, takes taps). */
    protected void tapTab(Activity activity, String title) {
        tap((View) viewWithText(activity.getWindow().getDecorView(), title).getParent());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until no request's loading dialog is showing any more. */
    protected void waitForRequests() {
        waitUntil("requests", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** POSTs a body to the portal with the given token, as another device of the user would; returns the answer. */
    protected JsonObject post(String path, String type, String body, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(portal.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        if (token != null) http.setRequestProperty("accessToken", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Sends a JSON body to a portal endpoint and returns the answer. */
    protected JsonObject call(String path, String json, String token) throws Exception {
        return post(path, "application/json; charset=utf-8", json, token);
    }

    /** Logs in on the portal directly and stores the token as the app's login does. */
    protected String loginAs(String phone, String password) throws Exception {
        String token = call("lcmh_login/vip/login", "{\"telphone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null)
                .get("accessToken").getAsString();
        SPUtils.getInstance().put("access_token", token);
        return token;
    }
}
