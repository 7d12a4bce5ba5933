/*
 * Drives the settings, about, help and feedback screens under Robolectric by clicking their views
 * and then reading the next started Intent, the latest toast or the visible text. Each test first
 * calls signIn, except the customer-service test, and most of them go through openSettings, which
 * also stores a mobile number and a WeChat id in SpTool before it opens MineSetActivity. Cache,
 * WebView and FAQ content arrive after the click, so those tests wait with waitUntil before they
 * assert.
 */
package com.tc.examheadlines.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.KyApp;
import com.tc.examheadlines.R;
import com.tc.examheadlines.dialog.ChooseDialog;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.tc.examheadlines.ui.login.LoginSeniorAuthenticationActivity;
import com.tc.examheadlines.ui.mine.MineCustomerActivity;
import com.tc.examheadlines.ui.mine.MineFeedbackActivity;
import com.tc.examheadlines.ui.mine.MineFeedbackDetailActivity;
import com.tc.examheadlines.ui.mine.MineFeedbackListActivity;
import com.tc.examheadlines.ui.mine.MinePublishFeedbackActivity;
import com.tc.examheadlines.ui.mine.MineSetAboutActivity;
import com.tc.examheadlines.ui.mine.MineSetActivity;
import com.tencent.bugly.Bugly;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 52-53: settings (account, cache, update check, upgrade, log out; the password change is in LoginJobsTest) and the agreement pages. */
public class MineSettingsJobsTest extends JobTestBase {

    /**
     * The mobile and WeChat values are saved before open, so the new settings screen can already
     * show them in its account rows.
     */
    private static MineSetActivity openSettings() {
        signIn("tk-student", 1);
        SpTool.saveMobile("13800000001");
        SpTool.saveWeChat("zhang_wx");
        return open(MineSetActivity.class);
    }

    @Test
    public void settingsShowTheAccountVersionAndUpgradeEntry() {
        // Prove status 1 is saved before the screen opens, so the upgrade-approval entry is there
        // to be clicked; status 2, saved later, hides it.
        SpTool.saveProveStatus(1);
        MineSetActivity set = openSettings();
        String texts = visibleTexts(set.getWindow().getDecorView());
        // The whole text of the screen is passed as the failure message, so a missing account
        // value or missing "1.0" version shows what was actually rendered.
        assertTrue(texts, texts.contains("设置") && texts.contains("13800000001") && texts.contains("zhang_wx") && texts.contains("1.0"));
        assertTrue(Bugly.applicationContext instanceof KyApp); // started by the first test's KyApp: Bugly starts once a JVM
        click(set.findViewById(R.id.ll_checkUpgrade)); // Bugly's check; its update server can't be reached here
        click(set.findViewById(R.id.tv_upgrade_approve));
        // The approval entry leads to LoginSeniorAuthenticationActivity, read from the Intent
        // queued on the shadow activity.
        assertEquals(LoginSeniorAuthenticationActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        SpTool.saveProveStatus(2);
        // A fresh activity is opened because the entry's visibility is checked on a new instance
        // after the status change.
        assertEquals(View.GONE, open(MineSetActivity.class).findViewById(R.id.tv_upgrade_approve).getVisibility());
    }

    @Test
    public void clearingTheCacheAsksFirstThenEmptiesIt() throws Exception {
        MineSetActivity set = openSettings();
        // Writes 3 × 1024 = 3072 bytes into the app cache directory, which the size label is
        // expected to show as "3K".
        File junk = new File(set.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024]);
        }
        // Reopened so that the size is measured with the file already present; the first instance
        // was created before it existed.
        set = open(MineSetActivity.class);
        TextView size = set.findViewById(R.id.tv_cacheSize);
        assertEquals("3K", size.getText().toString());
        click(set.findViewById(R.id.ll_clear_cache));
        // The clear row opens a ChooseDialog tagged "tips" instead of deleting at once, and its
        // first option confirms.
        ChooseDialog dialog = (ChooseDialog) set.getSupportFragmentManager().findFragmentByTag("tips");
        click(((LinearLayout) dialog.getView().findViewById(R.id.ll_dialog_options)).getChildAt(0));
        // After confirming, the label reads "0K" and the written file is deleted.
        assertEquals("0K", size.getText().toString());
        assertFalse(junk.exists());

        // A second clear with an empty cache only answers with the no-cache toast.
        click(set.findViewById(R.id.ll_clear_cache));
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutClearsTheAccountAndGoesHome() {
        MineSetActivity set = openSettings();
        click(set.findViewById(R.id.tv_loginOut));
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default tells a missing STATUS extra apart from the 0 that logging out must send.
        assertEquals(0, home.getIntExtra("STATUS", -1));
        assertFalse(SpTool.getLoginStatus());
        // Logging out leaves the stored mobile as an empty string, and the login flag is cleared
        // as well.
        assertEquals("", SpTool.getMobile());
    }

    @Test
    public void aboutPagesLoadTheirTexts() {
        MineSetActivity set = openSettings();
        click(set.findViewById(R.id.ll_about));
        // The captured Intent is passed to open so that the about screen gets the extras it was
        // started with.
        MineSetAboutActivity about = open(MineSetAboutActivity.class, shadowOf(set).getNextStartedActivity());
        int[] rows = {R.id.ll_user_protocol, R.id.ll_private_protocol, R.id.ll_about_us};
        String[] titles = {"用户协议", "隐私协议", "关于我们"};
        // Parallel arrays: each row opens LoginAgreementActivity, whose title and WebView text
        // must match the same index in titles.
        for (int i = 0; i < rows.length; i++) {
            click(about.findViewById(rows[i]));
            LoginAgreementActivity page = open(LoginAgreementActivity.class, shadowOf(about).getNextStartedActivity());
            assertTrue(visibleTexts(page.getWindow().getDecorView()).contains(titles[i]));
            WebView web = page.findViewById(R.id.web_content);
            // The HTML is loaded after the page opens, so the test waits until loadDataWithBaseURL
            // has been recorded before checking its data.
            waitUntil(titles[i], () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本文为《" + titles[i] + "》全文"));
        }
    }
    @Test
    public void helpTopicsLeadToAnFaq() {
        signIn("tk-student", 1);
        MineFeedbackActivity help = open(MineFeedbackActivity.class);
        RecyclerView topics = help.findViewById(R.id.rv_feedback);
        // Eight topics are listed, and row 1 is the paid-purchase topic used below.
        assertEquals(8, topics.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(topics, 1)).contains("付费购买"));
        click(row(topics, 1));
        MineFeedbackListActivity faqs = open(MineFeedbackListActivity.class, shadowOf(help).getNextStartedActivity());
        RecyclerView list = faqs.findViewById(R.id.rv_feedback);
        click(row(list, 1));
        // The topic's FAQ list holds two entries, and row 1 opens the detail screen.
        assertEquals(2, list.getAdapter().getItemCount());
        MineFeedbackDetailActivity faq = open(MineFeedbackDetailActivity.class, shadowOf(faqs).getNextStartedActivity());
        // The answer text arrives after the detail screen opens, so the test waits for it and only
        // then checks the question text.
        waitUntil("the answer", () -> visibleTexts(faq.getWindow().getDecorView()).contains("付费购买：常见问答一的解答"));
        assertTrue(visibleTexts(faq.getWindow().getDecorView()).contains("付费购买：常见问答一"));

        // An unknown FEEDBACK_ID of "999" gets a record-not-found toast instead of a detail.
        open(MineFeedbackDetailActivity.class, new Intent().putExtra("FEEDBACK_ID", "999"));
        waitUntil("the refusal", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsSubmittedFromTheHelpList() {
        signIn("tk-student", 1);
        // Opened straight with TYPE_ID "8", skipping the topic list, to reach the publish entry.
        MineFeedbackListActivity faqs = open(MineFeedbackListActivity.class, new Intent().putExtra("TYPE_ID", "8"));
        click(faqs.findViewById(R.id.tv_publish));
        MinePublishFeedbackActivity send = open(MinePublishFeedbackActivity.class, shadowOf(faqs).getNextStartedActivity());
        // Submitting with empty content is stopped by a toast before anything is sent.
        click(send.findViewById(R.id.tv_submit));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        click(send.findViewById(R.id.tv_submit));
        // The screen finishes only after the server accepts, so the test waits for isFinishing and
        // then reads the success toast.
        waitUntil("the answer", send::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceShowsHowToReachUs() {
        // No sign-in is needed: the screen shows only fixed contact and help text.
        String texts = visibleTexts(open(MineCustomerActivity.class).getWindow().getDecorView());
        assertTrue(texts, texts.contains("联系客服") && texts.contains("帮助与反馈"));
    }
}
