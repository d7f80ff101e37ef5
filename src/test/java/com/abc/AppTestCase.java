/*
 * Base for Robolectric tests that drive the app's screens as a user would, against a backend
 * started once and pointed to before each test. Screens come from intents the app starts, through
 * next(), which records their controllers so leave() and the @After step can destroy them.
 * Asynchronous results are awaited by pumping the main looper in waitFor. register, signIn,
 * openLevel and startQuestions chain these to reach the question screen, and playFirstLevel plays
 * the page's side by answering bridge calls through pageCall, answerPage and sendFromPage.
 * pageCall relies on lastAnswered, which startQuestions resets, so calls must be read in the order
 * the app makes them.
 */
package com.abc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.abc.activity.AdvanceListActivity;
import com.abc.activity.AdvanceQuestionActivity;
import com.abc.activity.AdvanceResultActivity;
import com.abc.activity.AdvanceStartActivity;
import com.abc.activity.MainActivity;
import com.abc.activity.SusuanLoginActivity;
import com.abc.activity.SusuanRegisterActivity;
import com.abc.commom.MyInterface;
import com.abc.utils.MySpUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in on loopback, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Shared by all subclasses; started by the first test class and reused afterwards.
     */
    protected static BackendStub backend;
    /**
     * Counts numbers handed out by newPhone, so each registration in the run uses a phone no
     * earlier test used.
     */
    private static int phones = 0;
    /**
     * Controllers of screens made by next(), keyed by the activity, so they can later be paused,
     * stopped and destroyed.
     */
    private static final Map<Activity, ActivityController<?>> opened = new HashMap<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendStub.start();
        }
    }

    @Before
    public void pointAtBackend() {
        // Rewritten before every test so the app's requests go to the running backend; opened is
        // cleared so each test tracks only its own screens.
        MyInterface.URL = backend.url();
        opened.clear();
    }

    /** Screens a test left open are destroyed, so that their timers post nothing into the next test. */
    @After
    public void destroyOpenScreens() {
        // Iterates over a copy because leave() removes each screen from opened.
        for (Activity screen : new ArrayList<>(opened.keySet())) {
            leave(screen);
        }
    }

    /** An address where nothing answers: a loopback port just freed. */
    protected static String deadAddress() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    protected static String newPhone() {
        // Pre-increment makes the first call return "13800000001" and the next "13800000002".
        return String.valueOf(13800000000L + ++phones);
    }

    /** Pumps the main looper until the condition holds (xUtils answers there). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Up to 1000 rounds of running queued main-looper tasks and sleeping 10 ms, so roughly ten
        // seconds before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared; resetting afterwards stops a later wait for the same
        // text from matching this toast.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The screen the app opened last, created and resumed. */
    protected static <T extends Activity> T next(Class<T> screen) {
        // Waits with peek, which leaves the intent queued, then takes it with
        // getNextStartedActivity, so each started intent is consumed once and in order.
        waitFor("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the screen with the app's own intent through to resumed and visible, so its
        // extras arrive as sent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.put(controller.get(), controller);
        return controller.get();
    }

    /** The pupil leaves a screen that next() opened: the host pauses, stops and destroys it. */
    protected static void leave(Activity screen) {
        // screen must come from next() and not be left twice; otherwise opened.remove returns null
        // and the call throws.
        opened.remove(screen).pause().stop().destroy();
    }

    /** Every timer thread started since the snapshot of threads has ended. */
    protected static void assertTimersEnded(Set<Thread> before) throws InterruptedException {
        // before is a snapshot of threads the caller took earlier; each new thread named "Timer-"
        // gets up to one second to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                thread.join(1000);
                assertFalse(thread.getName() + " still runs", thread.isAlive());
            }
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the clickable view that shows this text. */
    protected static void click(Activity screen, String label) {
        View view = find(screen.getWindow().getDecorView(), label);
        assertNotNull("nothing to click shows " + label, view);
        view.performClick();
    }

    private static View find(View view, String label) {
        // Pre-order, depth first: the view itself is tested before its children, the first match
        // in child order wins, and the label must equal the text exactly.
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out as a phone screen would, so that it makes its item views. */
    protected static void layout(View view) {
        // A RecyclerView makes item views only when laid out; after this 1080 by 1920 pass,
        // getChildAt indexes the items that fit on that screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    protected static String pref(String key) {
        return MySpUtils.getAppPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    /** A new pupil registers through the register screen; returns the login screen it opens. */
    protected static SusuanLoginActivity register(String phone, String password) {
        // The home screen is built untracked; with nobody logged in it is expected to open the
        // login screen, which next() checks.
        Robolectric.buildActivity(MainActivity.class).setup();
        click(next(SusuanLoginActivity.class), "注册");
        SusuanRegisterActivity register = next(SusuanRegisterActivity.class);
        type(register, R.id.register_phone, phone);
        click(register, "获取验证码");
        // Waiting for the toast means the code request reached the backend, so lastCode can read
        // the code sent to this phone.
        waitForToast("验证码已发送");
        type(register, R.id.register_code, backend.lastCode(phone));
        type(register, R.id.register_news_pwd, password);
        click(register, "注册");
        return next(SusuanLoginActivity.class);
    }

    /** A new pupil registers and logs in; returns her home screen. */
    protected static MainActivity signIn(String phone, String password) {
        logIn(register(phone, password), phone, password);
        // A fresh home screen after login; it is not in opened, so the @After step leaves it
        // alone.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void logIn(SusuanLoginActivity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, "登录");
        // The login screen finishing itself is the sign that login succeeded.
        waitFor("login", login::isFinishing);
    }

    /** From home, opens the start screen of a grade's level. */
    protected static AdvanceStartActivity openLevel(MainActivity home, int grade, int level) {
        RecyclerView grades = (RecyclerView) home.findViewById(R.id.recyclerView);
        waitFor("grades", () -> grades.getAdapter().getItemCount() == 6);
        layout(grades);
        // grade and level are child positions among the laid-out items, counted from 0.
        grades.getChildAt(grade).findViewById(R.id.img).performClick();
        AdvanceListActivity list = next(AdvanceListActivity.class);
        RecyclerView levels = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor("levels", () -> levels.getAdapter().getItemCount() > 0);
        layout(levels);
        levels.getChildAt(level).findViewById(R.id.position).performClick();
        return next(AdvanceStartActivity.class);
    }

    /** 开始闯关: the question screen, its page loaded. */
    protected static AdvanceQuestionActivity startQuestions(AdvanceStartActivity start) {
        start.findViewById(R.id.btn_start).performClick();
        AdvanceQuestionActivity question = next(AdvanceQuestionActivity.class);
        // Reset so a script consumed on an earlier question screen cannot block the first pageCall
        // here.
        lastAnswered = null;
        BridgeWebView webView = (BridgeWebView) question.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        assertEquals("file:///android_asset/android_passAnswerQuestions.v2.0.html", page.getLastLoadedUrl());
        // Robolectric runs no page, so the test reports the load as finished itself, as a real
        // WebView would.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        return question;
    }

    /**
     * Plays the page's part for the first level (a choice, then a fill-in question): picks the option,
     * moves on, and keys each blank ('删' is the delete key), then 完成; returns the result screen.
     */
    protected static AdvanceResultActivity playFirstLevel(AdvanceQuestionActivity question, String sign, int blanks, String... keys)
            throws Exception {
        JSONObject shown = pageCall(question, "getContentJson");
        // The page data arrives as a JSON string inside the call's data field.
        assertEquals("3 + 4 = ?", new JSONObject(shown.optString("data")).optString("contentKey"));
        answerPage(question, shown, "{\"fillinBlanksCount\":0}");
        click(question, sign);
        // After the option click the app asks the page for the answer; the reply echoes the chosen
        // sign.
        answerPage(question, pageCall(question, "getAnswerVal"), "{\"answerVal\":\"" + sign + "\"}");
        question.findViewById(R.id.btn_next).performClick();
        answerPage(question, pageCall(question, "getNextQuestion"), "{\"fillinBlanksCount\":" + blanks + "}");
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                // For each blank after the first, the page reports focus moving to blank i, e.g.
                // index 1 for the second.
                sendFromPage(question, "{\"handlerName\":\"onfocusNotify\",\"data\":\"{\\\"index\\\":" + i + "}\"}");
            }
            String value = "";
            for (char key : keys[i].toCharArray()) {
                click(question, key == '删' ? "删除" : String.valueOf(key));
                // value mirrors the blank's text: for keys "12删3" it goes 1, 12, 1, 13, and a '删'
                // on an empty blank throws.
                value = key == '删' ? value.substring(0, value.length() - 1) : value + key;
                // A delete expects a removeAnswerVal call and any other key a getAnswerVal call,
                // each answered with the new value.
                answerPage(question, pageCall(question, key == '删' ? "removeAnswerVal" : "getAnswerVal"),
                        "{\"answerVal\":\"" + value + "\"}");
            }
        }
        question.findViewById(R.id.btn_finish).performClick();
        return next(AdvanceResultActivity.class);
    }

    /**
     * The last script pageCall consumed; a call counts as new only when its script differs from
     * this one.
     */
    private static String lastAnswered;

    /** The app's latest call into the page, once it has made a new one. */
    protected static JSONObject pageCall(AdvanceQuestionActivity question, String handlerName) throws Exception {
        ShadowWebView page = shadowOf((BridgeWebView) question.findViewById(R.id.webview));
        waitFor(handlerName, () -> {
            String js = page.getLastEvaluatedJavascript();
            // Needs both the handler name and a script differing from the last one read, so one
            // call is never consumed twice.
            return js != null && js.contains(handlerName) && !js.equals(lastAnswered);
        });
        String js = page.getLastEvaluatedJavascript();
        lastAnswered = js;
        // The argument between the first '(' and the last ')' is the message, e.g.
        // f({"callbackId":"c1"}) gives {"callbackId":"c1"}.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    protected static void answerPage(AdvanceQuestionActivity question, JSONObject call, String responseData)
            throws Exception {
        JSONObject response = new JSONObject();
        // responseId echoes the call's callbackId so the reply is matched to its call;
        // responseData is a JSON string, not a nested object.
        response.put("responseId", call.getString("callbackId"));
        response.put("responseData", responseData);
        sendFromPage(question, response.toString());
    }

    /** What the page's script does: a message into the bridge's Java entry. */
    protected static void sendFromPage(AdvanceQuestionActivity question, String message) {
        // The Java object the WebView exposes to script under that name, called by reflection
        // because its type is not referenced here.
        Object entry = shadowOf((BridgeWebView) question.findViewById(R.id.webview))
                .getJavascriptInterface("WebViewJavascriptBridgeAndroid");
        try {
            Method send = entry.getClass().getMethod("send", String.class);
            send.setAccessible(true);
            send.invoke(entry, message);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs the main-looper work the message queued, so the app's handler has acted before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
