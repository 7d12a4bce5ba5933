package com.tc.examheadlines;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The app's start on its host here (README: Start): the backend stand-in on a free port behind the JVM's
 * proxy setting, KyApp, the manifest's launcher activity, its countdown, then the screen it opens, printed
 * with its visible texts. -Dstart.token=TOKEN -Dstart.userType=1|2 start it signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static BackendServer server;

    /** Before KyApp starts, so the app's HTTP client trusts the stand-in's certificate from its first call. */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.startAsProxy();
    }

    @Test
    public void start() throws Exception {
        try {
            String token = System.getProperty("start.token");
            if (token != null) {
                JobTestBase.signIn(token, Integer.getInteger("start.userType", 1));
            }
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = show(launch);
            Intent[] next = new Intent[1];
            JobTestBase.waitUntil("the launcher to open the next screen",
                    () -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
            Activity opened = show(next[0]);
            // Three seconds for the screen's requests to answer and show.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
            print(opened);
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("[start] " + activity.getClass().getSimpleName() + ": "
                + JobTestBase.visibleTexts(activity.getWindow().getDecorView()));
    }
}
