/*
 * Drives the app's first screens against the test backend from JobTestBase. The welcome screen
 * routes by saved login state, and a password login stores token and user type. The bottom bar
 * shows one fragment in R.id.fl_main at a time and sends a signed-out user to login for three
 * tabs. STATUS extras on a new intent pick a tab, and back must be pressed twice to leave. Most
 * checks read the shown tab through shownTab and the started screen through next.
 */
package com.tc.examheadlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.community.CommunityFragment;
import com.tc.examheadlines.ui.home.HomeFragment;
import com.tc.examheadlines.ui.home.HomeMicroClassActivity;
import com.tc.examheadlines.ui.login.LoginActivity;
import com.tc.examheadlines.ui.login.LoginWelcomeActivity;
import com.tc.examheadlines.ui.message.MessageFragment;
import com.tc.examheadlines.ui.mine.MineFragment;
import com.tc.examheadlines.ui.mine.MineSeniorFragment;
import com.tc.examheadlines.ui.publish.PublishFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the welcome screen's routing, the password login, the five tabs and leaving. */
public class AppStartTest extends JobTestBase {

    /** The one tab shown; two shown at once fail. */
    private static Class<?> shownTab(FragmentActivity activity) {
        // Idles the looper so pending fragment transactions are committed before the fragments are
        // read.
        ShadowLooper.idleMainLooper();
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main container count, and added but hidden ones are skipped.
            if (fragment.getId() == R.id.fl_main && !fragment.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = fragment.getClass();
            }
        }
        // Null when no tab is visible.
        return shown;
    }

    @Test
    public void welcomeOpensLoginWhenSignedOutAndMainWhenSignedIn() {
        LoginWelcomeActivity welcome = open(LoginWelcomeActivity.class);
        // The countdown is real time; waitUntil polls for at most ten seconds.
        waitUntil("the countdown", welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        // signIn writes the same saved state a login would, so the second welcome screen routes to
        // the main screen.
        signIn("tk-student", 1);
        LoginWelcomeActivity signedIn = open(LoginWelcomeActivity.class);
        waitUntil("the countdown", signedIn::isFinishing);
        assertEquals(MainActivity.class.getName(), next(signedIn).getComponent().getClassName());
    }

    @Test
    public void passwordLoginWithARegisteredPhoneLandsOnTheMainScreen() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.tv_login);
        waitUntil("main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(SpTool.getLoginStatus());
        assertEquals("tk-student", SpTool.getToken());
        assertEquals(1, SpTool.getUserType());
    }

    @Test
    public void signedOutTheTabsThatNeedALoginOpenLoginAndKeepTheTab() {
        MainActivity main = open(MainActivity.class);
        // Home is the tab shown on a fresh start.
        assertEquals(HomeFragment.class, shownTab(main));
        click(main, R.id.ll_community);
        assertEquals(CommunityFragment.class, shownTab(main));
        // After each of the three clicks, a login screen is started and the shown tab is still the
        // community tab.
        for (int id : new int[]{R.id.ll_publish, R.id.ll_message, R.id.ll_mine}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
            assertEquals(CommunityFragment.class, shownTab(main));
        }
    }

    @Test
    public void signedInTheTabsSwitchAndMineFollowsTheUserType() {
        signIn("tk-student", 1);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_publish);
        assertEquals(PublishFragment.class, shownTab(main));
        click(main, R.id.ll_message);
        assertEquals(MessageFragment.class, shownTab(main));
        click(main, R.id.ll_mine);
        assertEquals(MineFragment.class, shownTab(main));

        // Signing in again as type 2 and opening a fresh main screen makes the mine tab show the
        // senior fragment.
        signIn("tk-senior", 2);
        main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        assertEquals(MineSeniorFragment.class, shownTab(main));
    }

    @Test
    public void statusIntentsPickTheirTab() {
        signIn("tk-senior", 2);
        // The controller is kept so new intents can be delivered to the running activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // STATUS 2 picks the community tab and 4 the senior mine tab; 1 picks home and also starts
        // the micro-class screen; 0 starts login and finishes the activity.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("STATUS", 2));
        assertEquals(CommunityFragment.class, shownTab(main));
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("STATUS", 4));
        assertEquals(MineSeniorFragment.class, shownTab(main));
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("STATUS", 1));
        assertEquals(HomeFragment.class, shownTab(main));
        assertEquals(HomeMicroClassActivity.class.getName(), next(main).getComponent().getClassName());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("STATUS", 0));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMainScreenSurvivesTheBackgroundAndARecreationAndKeepsItsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.ll_community);
        // A full trip through the background, then a recreate, must both leave the community tab
        // shown.
        controller.pause().stop().restart().start().resume();
        assertEquals(CommunityFragment.class, shownTab(controller.get()));
        controller.recreate();
        assertEquals(CommunityFragment.class, shownTab(controller.get()));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() {
        MainActivity main = open(MainActivity.class);
        // The first press only shows the toast; the second, right after, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
