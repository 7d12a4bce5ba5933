/*
 * Drives the message tab and its nine message lists under Robolectric against a backend shared by
 * the class, checking the texts the rows show and the intents their taps start. The static helpers
 * sign in, open a screen, wait for a RecyclerView to hold rows, turn each row into its visible
 * text, and catch the MediaPlayer a tap creates so voice answers can be checked as playing.
 * MineProfileJobsTest reuses list, rows and openList. Because the order is NAME_ASCENDING, job10
 * sorts before job1 since '0' sorts before '_', and the two tests whose names start with letters
 * run after every job. So listsPageByTenAndStopAtTheEnd posts its ten shares after the jobs have
 * read the lists, and overviewShowsDotsForNonZeroCountsAndOnlyPresentRows runs last of all.
 */
package com.tc.examheadlines.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.message.MessageAdoptionActivity;
import com.tc.examheadlines.ui.message.MessageAnswerActivity;
import com.tc.examheadlines.ui.message.MessageAttentionActivity;
import com.tc.examheadlines.ui.message.MessageCommentActivity;
import com.tc.examheadlines.ui.message.MessageInviteActivity;
import com.tc.examheadlines.ui.message.MessageLikeActivity;
import com.tc.examheadlines.ui.message.MessageNoticeActivity;
import com.tc.examheadlines.ui.message.MessageOnlookerActivity;
import com.tc.examheadlines.ui.message.MessageShareActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Message tab jobs 1–10 (jobs-mine.md): the overview and the nine lists it opens. */
/* One backend per class: the jobs run in name order, each seeing the records the earlier ones left. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessageJobsTest extends JobTestBase {
    /**
     * These are the tokens handed to signIn and sent as the form header in post; every test pairs
     * STUDENT with 1 and SENIOR with 2.
     */
    private static final String STUDENT = "tk-student", SENIOR = "tk-senior";

    /**
     * Looks the RecyclerView up by id, then holds until an adapter is set and reports at least one
     * item, so callers can read row 0 without racing the screen's network load; a list that stays
     * empty never meets the condition.
     */
    public static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        waitUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Builds one string per adapter position from the visible texts of that row, so rows.get(i) is
     * position i. The adapter must already be set, which is why callers pass the result of list.
     */
    public static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(visibleTexts(row(rv, i)));
        return out;
    }

    /**
     * Signs in before the activity is created so its first request already carries the token. The
     * intent has no extras, so screens that need one, such as MessageAnswerActivity with
     * question_id, are opened by hand instead.
     */
    public static <T extends Activity> T openList(Class<T> cls, String token, int type) {
        signIn(token, type);
        return open(cls, new Intent());
    }

    /**
     * Clicks the message entry of the bottom bar and runs the main looper so the tab switch and
     * the work it posts finish before the caller looks up rv_message.
     */
    public static MainActivity messageTab(String token, int type) {
        signIn(token, type);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_message).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the row's view and answers the MediaPlayer it started (prepared and started on the main looper). */
    public static ShadowMediaPlayer play(View view, String url) {
        // Registers a 1000 ms media entry with no preparation delay for this url, so the shadow
        // player has media info for the data source the tap sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The one-element array lets the listener lambda write back a value, since a lambda may
        // only capture effectively final locals; if the tap makes several players, the last one is
        // kept.
        ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = shadow);
        view.performClick();
        // Running the looper lets the prepare and start callbacks the player posts take place
        // before the state is read.
        ShadowLooper.idleMainLooper();
        assertNotNull("a player was made", made[0]);
        return made[0];
    }

    public static void assertPlays(ShadowMediaPlayer p, String url) {
        // Both checks must hold: the player points at exactly this url and has reached STARTED, so
        // a player that is only prepared fails.
        assertEquals(DataSource.toDataSource(url), p.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
    }

    /** As another user would through the app: POSTs a form with that user's token. */
    public static void post(String url, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Keys and values alternate, so kv.length must be even; an odd count throws on the last
        // key's missing value.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // A fresh OkHttpClient sends only the given token header, apart from the app's own
        // session; execute blocks until the reply, and close releases the body.
        new OkHttpClient().newCall(new Request.Builder().url(url).header("token", token).post(form.build()).build()).execute().close();
    }

    // ---- one test a job ----

    @Test
    public void job1_overviewShowsNoticeCountsAndNewAnswersAndOpensThem() {
        // Here the student is signed in; later the senior's overview is compared against it.
        MainActivity main = messageTab(STUDENT, 1);
        RecyclerView rv = list(main, R.id.rv_message);
        List<String> rows = rows(rv);
        assertTrue(rows.get(0), rows.get(0).contains("通知") && rows.get(0).contains("研值商城上新"));
        // Rows sit at fixed positions: 1 is the followed row and 4 the comments row, so a change
        // in row order breaks these checks.
        assertTrue(rows.get(1).contains("被关注") && rows.get(4).contains("被评论"));
        // Row 5 is the new-answers row and shows the title of the question that got an answer.
        assertTrue(rows.get(5), rows.get(5).contains("北大计算机复试考什么？") && rows.get(5).contains("回答了你的问题"));
        row(rv, 0).performClick();
        // next(main) reads the intent the tap started; the notice row opens the system notice
        // list.
        assertEquals(MessageNoticeActivity.class.getName(), next(main).getComponent().getClassName());
        // Runs the looper between the two taps so the work the first click posts is done before
        // the second row is clicked.
        ShadowLooper.idleMainLooper();
        row(rv, 5).performClick();
        Intent answers = next(main);
        assertEquals(MessageAnswerActivity.class.getName(), answers.getComponent().getClassName());
        // The answers row passes the question id as the string "2"; job7 opens the same screen
        // with "1" directly.
        assertEquals("2", answers.getStringExtra("question_id"));
    }

    @Test
    public void job2_systemNotices() {
        List<String> rows = rows(list(openList(MessageNoticeActivity.class, STUDENT, 1), R.id.rv_common));
        assertTrue(rows.toString(), rows.get(0).contains("研值商城上新") && rows.get(0).contains("新增多门微课可用研值兑换。"));
        // There are exactly two notices, and the first holds both the title and the body shown on
        // the overview.
        assertEquals(2, rows.size());
    }

    @Test
    public void job3_whoFollowedMe() {
        // Whoever follows the senior is listed as a name plus school and specialty text.
        List<String> rows = rows(list(openList(MessageAttentionActivity.class, SENIOR, 2), R.id.rv_common));
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("张三") && rows.toString().contains("北京大学计算机科学与技术"));
    }

    @Test
    public void job4_whoLikedMyAnswers() {
        List<String> rows = rows(list(openList(MessageLikeActivity.class, SENIOR, 2), R.id.rv_common));
        // All three likes of the senior's answers are listed, each worded as "<name> liked your
        // answer".
        assertEquals(3, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("陈七点赞了你的回答"));
    }

    @Test
    public void job5_whoSharedMyContent() {
        List<String> rows = rows(list(openList(MessageShareActivity.class, SENIOR, 2), R.id.rv_common));
        // Shares of both a micro class and an article appear in the one list.
        assertTrue(rows.toString(), rows.toString().contains("分享你的微课") && rows.toString().contains("分享你的文章"));
    }

    @Test
    public void job6_commentsToMe() {
        List<String> rows = rows(list(openList(MessageCommentActivity.class, SENIOR, 2), R.id.rv_common));
        assertEquals(2, rows.size());
        // The first comment row names the article it was left on.
        assertTrue(rows.toString(), rows.get(0).contains("跨考计算机的一年"));
    }

    @Test
    public void job7_newAnswersToMyQuestionAndPlayingOne() {
        // Signs in separately because the activity needs the question_id extra that openList
        // cannot add.
        signIn(STUDENT, 1);
        MessageAnswerActivity a = open(MessageAnswerActivity.class, new Intent().putExtra("question_id", "1"));
        RecyclerView rv = list(a, R.id.rv_common);
        List<String> rows = rows(rv);
        assertEquals(2, rows.size());
        // Each answer row shows how many people looked on and the length in seconds.
        assertTrue(rows.toString(), rows.toString().contains("2人围观") && rows.toString().contains("65s"));
        String url = "http://kytt.oss-cn-beijing.aliyuncs.com/seed/a2.mp3";
        // Tapping the play icon of the first answer must start a player on that answer's audio.
        assertPlays(play(row(rv, 0).findViewById(R.id.iv_player), url), url);
    }

    @Test
    public void job8_whoLookedOnAtMyAnswersAndPlayingOne() {
        RecyclerView rv = list(openList(MessageOnlookerActivity.class, SENIOR, 2), R.id.rv_common);
        List<String> rows = rows(rv);
        assertEquals(4, rows.size());
        // The first row shows the onlooker count, the second a price, and some row the onlooker's
        // name.
        assertTrue(rows.toString(), rows.get(0).contains("2人围观") && rows.get(1).contains("￥1.00") && rows.toString().contains("王五"));
        String url = "http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3";
        assertPlays(play(row(rv, 0).findViewById(R.id.iv_player), url), url);
    }

    @Test
    public void job9_myAdoptedAnswersAndPlayingOne() {
        RecyclerView rv = list(openList(MessageAdoptionActivity.class, SENIOR, 2), R.id.rv_common);
        // The senior has one adopted answer, and iv_accept is visible on it.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertTrue(visibleTexts(row), visibleTexts(row).contains("跨考计算机数学一怎么复习？"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_accept).getVisibility());
        String url = "http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3";
        assertPlays(play(row.findViewById(R.id.iv_player), url), url);
    }

    @Test
    public void job10_invitationsToAnswerOpenTheQuestion() {
        MessageInviteActivity a = openList(MessageInviteActivity.class, SENIOR, 2);
        RecyclerView rv = list(a, R.id.rv_common);
        List<String> rows = rows(rv);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("法学调剂有哪些院校？") && rows.get(0).contains("陈七"));
        // The write-answer button, not the row itself, opens the question.
        row(rv, 0).findViewById(R.id.tv_write_answer).performClick();
        Intent detail = next(a);
        assertEquals(MinePutQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen reads its id under QUESTION_ID in upper case, unlike the question_id
        // key the answers screen uses.
        assertEquals("3", detail.getStringExtra("QUESTION_ID"));
        // The captured intent is reused to start the detail, so the test also proves that id "3"
        // loads the question it names.
        MinePutQuestionDetailActivity question = open(MinePutQuestionDetailActivity.class, detail);
        waitUntil("the question", () -> visibleTexts(question.getWindow().getDecorView()).contains("法学调剂有哪些院校？"));
    }

    // ---- rules, branches, errors ----

    @Test
    public void overviewShowsDotsForNonZeroCountsAndOnlyPresentRows() {
        RecyclerView senior = list(messageTab(SENIOR, 2), R.id.rv_message);
        // Row 1 is the followed row; the senior has followers, so the count dot shows and the
        // arrow hides.
        View followed = row(senior, 1);
        assertEquals(View.VISIBLE, followed.findViewById(R.id.v_message_num).getVisibility());
        assertEquals(View.GONE, followed.findViewById(R.id.iv_arrow).getVisibility());
        String all = rows(senior).toString();
        // The looked-on, adopted and invited rows appear only for an account that has such
        // records.
        assertTrue(all, all.contains("有人围观了你的回答") && all.contains("答案被采纳") && all.contains("邀请回答"));

        RecyclerView student = list(messageTab(STUDENT, 1), R.id.rv_message);
        // The student has no followers, so the same row swaps the other way: no dot and a visible
        // arrow.
        View followedNone = row(student, 1);
        assertEquals(View.GONE, followedNone.findViewById(R.id.v_message_num).getVisibility());
        assertEquals(View.VISIBLE, followedNone.findViewById(R.id.iv_arrow).getVisibility());
        all = rows(student).toString();
        // Rows with no records are left out entirely, not shown with a zero.
        assertTrue(all, !all.contains("答案被采纳") && !all.contains("邀请回答"));
    }

    @Test
    public void listsPageByTenAndStopAtTheEnd() throws Exception {
        // Ten more shares of the same item by the student, on top of the senior's two shares
        // already present, give 12 rows.
        for (int i = 0; i < 10; i++) post(HttpConstant.ALL_SHARE, "tk-student", "type", "1", "rest_id", "1");
        MessageShareActivity a = openList(MessageShareActivity.class, SENIOR, 2);
        RecyclerView rv = list(a, R.id.rv_common);
        // The first page stops at 10 rows, although 12 exist.
        assertEquals(10, rv.getAdapter().getItemCount());
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = a.findViewById(R.id.srl_common);
        srl.autoLoadMore();
        // The second page brings the remaining 2, 10 + 2 = 12, which shows the page size is ten.
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 12);
        // One second of looper time lets the load-more footer finish closing before the next pull.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // This pull comes back empty, after which the layout holds no more data.
        srl.autoLoadMore();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // With no more data marked, autoLoadMore refuses and returns false, and the count stays at
        // 12.
        assertFalse("no more data", srl.autoLoadMore());
        assertEquals(12, rv.getAdapter().getItemCount());
    }
}
