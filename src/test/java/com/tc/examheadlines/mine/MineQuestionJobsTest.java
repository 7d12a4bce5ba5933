/*
 * Robolectric tests sign in as a seeded student or senior, open a question screen with an Intent
 * and check the visible texts, started Intents, toasts, dialogs and clipboard. Before each test, a
 * media-player hook records every player's shadow in the shared players list, so assertPlaying can
 * check what the newest player is playing. The recording tests tap one popup button repeatedly to
 * record, stop, listen and submit, and read the activity's private file path through reflection.
 * The paging test adds answers through direct requests and deletes the remaining ones in a finally
 * block, so later tests see the seeded data again.
 */
package com.tc.examheadlines.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tc.examheadlines.mine.MineProfileJobsTest.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tc.examheadlines.dialog.ChooseDialog;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.home.HomePeopleSelectActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.ui.PhotoActivity;
import com.tc.examheadlines.ui.mine.MineAnswerActivity;
import com.tc.examheadlines.ui.mine.MineOnlookerRecordActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 33-43: my questions, my answers, onlookers, one question with its answers and what can be done to them. */
public class MineQuestionJobsTest extends JobTestBase {
    /** The data sources of the players made, in order, and the players' shadows. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void everyAudioPlays() {
        // Every data source reports a 1000 ms duration with no preparation delay, so any URL or
        // local file path can be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Shadows are appended in creation order, so the last element is always the newest player;
        // listeningPlaysWhenAllowedElsePaysToLookOn relies on this count.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The last player made plays this url. */
    private void assertPlaying(String url) {
        // Waits for the newest player to reach STARTED, not just to be created, so a player that
        // was made but never started does not pass.
        waitUntil("a player for " + url, () -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        // The expected URL goes through DataSource.toDataSource so that it compares equal to the
        // source the player was given.
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
    }

    /**
     * The question is chosen by the QUESTION_ID extra; the ids "1", "2" and "3" refer to seeded
     * questions with different owners and answers.
     */
    private static MinePutQuestionDetailActivity openQuestion(String id) {
        return open(MinePutQuestionDetailActivity.class, new Intent().putExtra("QUESTION_ID", id));
    }

    private static RecyclerView answers(Activity a) {
        return a.findViewById(R.id.rv_questionDetail);
    }

    @Test
    public void myQuestionsListAndOpenOne() {
        // The seeded student has two questions; the second row shows the title and its answer
        // count, and tapping the first row starts the detail screen with id "2".
        signIn("tk-student", 1);
        MinePutQuestionActivity list = open(MinePutQuestionActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_putQuestion);
        String first = visibleTexts(row(rv, 1));
        assertTrue(first, first.contains("跨考计算机数学一怎么复习？") && first.contains("2人回答"));
        click(row(rv, 0));
        assertEquals("2", next(list).getStringExtra("QUESTION_ID"));

        SmartRefreshLayout srl = list.findViewById(R.id.srl_putQuestion);
        // Triggers loading of the next page; two seconds of main-looper time let the request and
        // its callback finish.
        srl.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A second autoLoadMore returning false, together with the count still being 2, shows that
        // the list holds only the student's two questions.
        assertFalse(srl.autoLoadMore());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void answersIGaveListPlayAndShowOnlookers() {
        signIn("tk-senior", 2);
        MineAnswerActivity mine = open(MineAnswerActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_answer);
        // The second row holds the accepted answer, which shows its 65 s duration, two onlookers
        // and the accept mark.
        View accepted = row(rv, 1);
        assertTrue(visibleTexts(accepted), visibleTexts(accepted).contains("65s") && visibleTexts(accepted).contains("2人围观"));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.iv_accept).getVisibility());
        click(accepted.findViewById(R.id.iv_voice_icon));
        assertPlaying("http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3");
        // Tapping the onlooker area starts the record screen with the answer's id, which is "1"
        // here.
        click(accepted.findViewById(R.id.ll_onlooker));
        assertEquals("1", next(mine).getStringExtra("ANSWER_ID"));
    }

    @Test
    public void onlookerRecordShowsTheAnswerAndWhoPaid() {
        signIn("tk-senior", 2);
        MineOnlookerRecordActivity record = open(MineOnlookerRecordActivity.class, new Intent().putExtra("ANSWER_ID", "1"));
        RecyclerView rv = record.findViewById(R.id.rv_people);
        // The two rows are joined so that both payers and the 1.00 amount are found whatever their
        // order.
        String people = visibleTexts(row(rv, 0)) + visibleTexts(row(rv, 1));
        assertTrue(people, people.contains("王学姐") && people.contains("陈同学") && people.contains("1.00元"));
        // The header above the list repeats the answer's author, duration and onlooker count, and
        // its play area starts the same audio as the answer list.
        String head = visibleTexts(record.getWindow().getDecorView());
        assertTrue(head, head.contains("李学长") && head.contains("65s") && head.contains("2人围观"));
        click(record.findViewById(R.id.ll_play));
        assertPlaying("http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3");
    }

    @Test
    public void questionDetailShowsImagesAndAnswers() {
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("1");
        View accepted = row(answers(detail), 1);
        String head = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(head, head.contains("跨考计算机数学一怎么复习？") && head.contains("本科非计算机") && head.contains("2个回答"));
        assertTrue(visibleTexts(accepted), visibleTexts(accepted).contains("李学长") && visibleTexts(accepted).contains("65s"));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.iv_accept).getVisibility());
        // The question has two images, so the third image view is hidden; tapping the second image
        // opens the photo viewer at index 1 with both URLs.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_question3).getVisibility());
        click(detail.findViewById(R.id.iv_question2));
        Intent photo = next(detail);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("index", -1));
        assertEquals(2, photo.getStringArrayListExtra("imageList").size());
    }
    /** Taps choice i of the choose dialog shown under this tag. */
    static void choose(androidx.fragment.app.FragmentActivity a, String tag, int i) {
        waitUntil("the " + tag + " dialog", () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ChooseDialog dialog = (ChooseDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
        click(((LinearLayout) dialog.getView().findViewById(R.id.ll_dialog_options)).getChildAt(i));
    }

    @Test
    public void recordAndSubmitAnAudioAnswerThenDeleteIt() throws Exception {
        signIn("tk-senior", 2);
        SpTool.saveMobile("13800000002");
        // The microphone is granted up front, so tapping write goes straight to the recording
        // popup without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MinePutQuestionDetailActivity detail = openQuestion("3");
        // The returned row is dropped; the call only makes the test wait for the answer list
        // before it taps write.
        row(answers(detail), 0);
        click(detail.findViewById(R.id.tv_writeAnswer));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView label = popup.findViewById(R.id.tv_recording);
        assertEquals("开始录音", label.getText().toString());
        click(popup.findViewById(R.id.ll_recording));
        // The label changes to a running time once recording has started, which shows that the
        // recorder is running.
        waitUntil("a second recorded", () -> label.getText().toString().startsWith("停止录音（"));
        Field pathField = MinePutQuestionDetailActivity.class.getDeclaredField("filePath");
        pathField.setAccessible(true);
        File recorded = new File((String) pathField.get(detail));
        byte[] sound = "recorded answer".getBytes(StandardCharsets.UTF_8);
        // If no file exists at the recorder's path, known bytes are written so the upload has
        // content; the bytes are then read back either way, so the download can be compared with
        // what was really sent.
        if (!recorded.exists()) {
            Files.write(recorded.toPath(), sound);
        }
        sound = Files.readAllBytes(recorded.toPath());
        // The single popup button cycles through stop, listen and submit; the label after stopping
        // shows the listen step, and the third tap plays the local file.
        click(popup.findViewById(R.id.ll_recording));
        assertEquals("试听录音", label.getText().toString());
        click(popup.findViewById(R.id.ll_recording));
        assertPlaying(recorded.getPath());
        click(popup.findViewById(R.id.ll_recording));
        waitToast("提交回答成功");

        // The row is fetched again after the answer count changes from 1 to 2, because the first
        // view may have been rebound when the list reloaded.
        View mine = row(answers(detail), 0);
        waitUntil("the new answer", () -> visibleTexts(detail.getWindow().getDecorView()).contains("2个回答"));
        mine = row(answers(detail), 0);
        // A non-zero duration shows that the submitted answer carries the recorded length, not 0
        // s.
        assertTrue(visibleTexts(mine), visibleTexts(mine).contains("李学长") && !visibleTexts(mine).contains(" 0s"));
        click(mine.findViewById(R.id.iv_playVoice));
        // The expected remote URL is built from the local file name, so the upload keeps that
        // name.
        String url = OssTool.getRecordingUrl(recorded.getName());
        assertPlaying(url);
        // The uploaded file is downloaded and must match the local bytes exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(sound, readAll(in));
        }

        // Deleting the new answer brings the count back from 2 to 1 answer.
        click(mine.findViewById(R.id.iv_delete));
        waitToast("删除问题成功");
        waitUntil("the answer gone", () -> visibleTexts(detail.getWindow().getDecorView()).contains("1个回答"));
    }

    @Test
    public void aFailedRecordingUploadClosesTheProgress() throws Exception {
        signIn("tk-senior", 2);
        SpTool.saveMobile("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MinePutQuestionDetailActivity detail = openQuestion("3");
        row(answers(detail), 0);
        click(detail.findViewById(R.id.tv_writeAnswer));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The three taps reach the listen step, so the next tap is a submit.
        click(popup.findViewById(R.id.ll_recording)); // record
        click(popup.findViewById(R.id.ll_recording)); // stop
        click(popup.findViewById(R.id.ll_recording)); // listen
        Field pathField = MinePutQuestionDetailActivity.class.getDeclaredField("filePath");
        pathField.setAccessible(true);
        new File((String) pathField.get(detail)).delete(); // the recorder left no file, so the upload fails
        // Toasts are cleared so that only a toast raised by the failed submit ends the wait.
        ShadowToast.reset();
        click(popup.findViewById(R.id.ll_recording)); // submit
        waitUntil("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the failure is reported, the latest dialog, the upload progress, must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingOnTheSecondPageShowsEachAnswerOnce() throws Exception {
        List<String> added = new ArrayList<>();
        // Eleven added answers plus the two seeded on question 1 make 13, which is a full first
        // page of 10 and a second page of 3.
        for (int i = 0; i < 11; i++) {
            added.add(call(HttpConstant.MINE_PUT_QUESTION_DETAIL_ANSWER, "profession_class_id", "1",
                    "audio_url", "http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3", "duration_time", "5").getAsJsonObject().get("id").getAsString());
        }
        try {
            signIn("tk-senior", 2);
            MinePutQuestionDetailActivity detail = openQuestion("1");
            RecyclerView rv = answers(detail);
            SmartRefreshLayout srl = detail.findViewById(R.id.srl_questionDetail);
            waitUntil("a page", () -> count(rv) == 10);
            srl.autoLoadMore();
            waitUntil("the second page", () -> count(rv) == 13);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Loading again after the last page finds no more data; the looper is idled so that
            // this settles before the delete.
            srl.autoLoadMore(); // the end
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Index 10 is the first row of the second page, which the test takes to be its oldest
            // added answer, so that id is removed from the cleanup list.
            click(row(rv, 10).findViewById(R.id.iv_delete)); // my oldest added answer, on the second page
            waitToast("删除问题成功");
            added.remove(0);
            waitForRequests();
            // With 12 answers left, the list shows a single page of 10 after the delete, and one
            // more load brings 12; a count of 12, not more, shows that no answer appears twice.
            assertEquals(10, count(rv));
            srl.autoLoadMore();
            waitUntil("the rest", () -> count(rv) == 12);
        } finally {
            // Every added answer still in the list is deleted even if an assertion failed, so
            // question 1 is back to its two seeded answers.
            for (String id : added) call(HttpConstant.HOME_PEOPLE_SELECT_COMMENT_DELETE, "profession_class_response_id", id);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop; each chunk copies only
        // the n bytes actually read.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void onlySeniorsWithTheMicrophoneMayAnswer() {
        // A student tapping write only gets a toast saying the current user can't answer.
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("3");
        click(detail.findViewById(R.id.tv_writeAnswer));
        assertEquals("当前用户不能回答该问题", ShadowToast.getTextOfLatestToast());

        // The senior has no microphone grant here, so tapping write makes the permission fragment
        // ask; a denial is delivered straight to that fragment, which then shows the
        // retry-after-enabling-permission toast.
        signIn("tk-senior", 2);
        detail = openQuestion("3");
        click(detail.findViewById(R.id.tv_writeAnswer));
        android.app.Fragment ask = detail.getFragmentManager().findFragmentByTag("RxPermissions");
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("请开启录音相关权限后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listeningPlaysWhenAllowedElsePaysToLookOn() {
        signIn("tk-senior", 2);
        MinePutQuestionDetailActivity own = openQuestion("1");
        // On question 1 the senior's own answer plays at once; on question 3 another user's answer
        // first shows the pay choice.
        click(row(answers(own), 1).findViewById(R.id.iv_playVoice));
        assertPlaying("http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3");

        MinePutQuestionDetailActivity other = openQuestion("3");
        click(row(answers(other), 0).findViewById(R.id.iv_playVoice));
        choose(other, "pay", 0);
        waitToast("支付失败");
        ShadowToast.reset();
        click(row(answers(other), 0).findViewById(R.id.iv_playVoice));
        // Toasts were reset, and the pay dialog must be shown again before the second payment
        // option is tapped.
        waitUntil("the second pay choice", () -> other.getSupportFragmentManager().findFragmentByTag("pay") != null);
        choose(other, "pay", 1);
        waitToast("支付失败");
        // Both payment options fail, so the only player ever made is the one for the answer that
        // was free to play.
        assertEquals(1, players.size());
    }

    @Test
    public void likingAnAnswerCountsOnce() {
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("1");
        RecyclerView rv = answers(detail);
        assertTrue(visibleTexts(row(rv, 0)).contains("0人点赞"));
        click(row(rv, 0).findViewById(R.id.ll_like));
        waitToast("点赞答案成功");
        waitUntil("one like", () -> visibleTexts(row(rv, 0)).contains("1人点赞"));
        click(row(rv, 0).findViewById(R.id.ll_like));
        // The second tap's request is allowed to finish before the count is checked, so a late
        // update could not pass unseen.
        waitForRequests();
        assertTrue(visibleTexts(row(rv, 0)).contains("1人点赞")); // a second tap keeps the like

    }

    @Test
    public void acceptingAnAnswerMarksIt() {
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("2");
        RecyclerView rv = answers(detail);
        // On question 2 the first answer is not yet accepted; accepting it hides the accept button
        // and shows the accept mark.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_accept).getVisibility());
        click(row(rv, 0).findViewById(R.id.tv_accept));
        waitToast("采纳答案成功");
        waitUntil("the mark", () -> row(rv, 0).findViewById(R.id.iv_accept).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_accept).getVisibility());
    }

    @Test
    public void invitingASeniorToAnswer() {
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("1");
        row(answers(detail), 0);
        click(detail.findViewById(R.id.tv_invite));
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // No senior has been invited yet, so the ids extra passed to the selection screen is
        // empty.
        assertEquals("", asked.intent.getStringExtra("ids"));
        HomePeopleSelectActivity select = open(HomePeopleSelectActivity.class, asked.intent);
        RecyclerView people = select.findViewById(R.id.rv_people_select);
        row(people, 0);
        // Every row is scanned, and the invite button is tapped on the row whose text matches the
        // chosen senior; the selection screen then finishes with that senior's id "2".
        for (int i = 0; i < people.getAdapter().getItemCount(); i++) {
            if (visibleTexts(row(people, i)).contains("李四")) click(row(people, i).findViewById(R.id.tv_invite_people));
        }
        assertTrue(select.isFinishing());
        assertEquals("2", shadowOf(select).getResultIntent().getStringExtra("id"));
        // The selection result is fed back to the detail screen as if the selection screen had
        // returned it; a second result with an id the server has no record of ends in the
        // not-found toast.
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitToast("邀请回答成功");
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("id", "999"));
        waitToast("记录不存在");
    }

    @Test
    public void sharingTheQuestionEndsAtTheShareClient() {
        signIn("tk-student", 1);
        MinePutQuestionDetailActivity detail = openQuestion("1");
        click(detail.findViewById(R.id.iv_share));
        // Choice 0 stops with a toast because the share client is not installed; choice 2 copies
        // the question's share link to the clipboard.
        choose(detail, "share", 0);
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.iv_share));
        choose(detail, "share", 2);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("https://www.pgyer.com/YgKU"));
    }
}
