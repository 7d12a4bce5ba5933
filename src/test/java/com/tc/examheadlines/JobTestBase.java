package com.tc.examheadlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tc.examheadlines.tool.SpTool;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The jobs' tests: each class gets a fresh backend stand-in, reached through the JVM's proxy setting,
 * and runs the app's screens under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void pointProxyAtThisClassesBackend() {
        server.actAsProxy();
    }

    /** Runs the step with the network down: the proxy's port refuses and no open connection is kept. */
    protected static void offline(Runnable step) throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            step.run();
        } finally {
            server.actAsProxy();
        }
    }

    /** Runs the step with RxJava's timers on a test clock and its io work on the calling thread. */
    protected static void onTestClock(Consumer<TestScheduler> step) {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            step.accept(clock);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Lets the answers still in flight reach this test's screens, not the next test's. */
    @After
    public void settleRequests() {
        waitForRequests();
    }

    /** Signs in as a seeded user (tokens tk-student and tk-senior), as a login would leave it. */
    protected static void signIn(String token, int userType) {
        SpTool.saveToken(token);
        SpTool.saveLoginStatus(true);
        SpTool.saveUserType(userType);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast (a check's message or the server's answer), then forgets it, so a repeat is waited for too. */
    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i of the list, laid out on a screen tall enough for every row; waits for it if the list is shorter. */
    public static View row(RecyclerView rv, int i) {
        if (count(rv) <= i) {
            waitUntil("row " + i, () -> count(rv) > i);
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the screen the activity last started, after checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The next screen the activity started, or null; a screen of the app's must be declared in the manifest. */
    public static Intent next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent != null && intent.getComponent() != null) {
            assertNotNull("not declared: " + intent.getComponent(), from.getPackageManager().resolveActivity(intent, 0));
        }
        return intent;
    }

    /** Runs the main looper until the condition holds (responses arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until no request is in flight and every answer has reached the screen. */
    protected static void waitForRequests() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil("requests answered", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible TextViews below the view, in order. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
