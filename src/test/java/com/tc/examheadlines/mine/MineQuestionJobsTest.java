package com.tc.examheadlines.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.PhotoActivity;
import com.tc.examheadlines.ui.mine.MineAnswerActivity;
import com.tc.examheadlines.ui.mine.MineOnlookerRecordActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;

import org.junit.Before;
import org.junit.Test;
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Row i of a list that has at least i+1 rows, laid out. */
    static View row(RecyclerView rv, int i) {
        waitUntil("row " + i, () -> rv.getAdapter().getItemCount() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The last player made plays this url. */
    private void assertPlaying(String url) {
        waitUntil("a player for " + url, () -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
    }

    private static MinePutQuestionDetailActivity openQuestion(String id) {
        return open(MinePutQuestionDetailActivity.class, new Intent().putExtra("QUESTION_ID", id));
    }

    private static RecyclerView answers(Activity a) {
        return a.findViewById(R.id.rv_questionDetail);
    }

    @Test
    public void myQuestionsListAndOpenOne() {
        signIn("tk-student", 1);
        MinePutQuestionActivity list = open(MinePutQuestionActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_putQuestion);
        String first = visibleTexts(row(rv, 1));
        assertTrue(first, first.contains("跨考计算机数学一怎么复习？") && first.contains("2人回答"));
        tap(row(rv, 0));
        assertEquals("2", next(list).getStringExtra("QUESTION_ID"));

        SmartRefreshLayout srl = list.findViewById(R.id.srl_putQuestion);
        srl.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(srl.autoLoadMore());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void answersIGaveListPlayAndShowOnlookers() {
        signIn("tk-senior", 2);
        MineAnswerActivity mine = open(MineAnswerActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_answer);
        View accepted = row(rv, 1);
        assertTrue(visibleTexts(accepted), visibleTexts(accepted).contains("65s") && visibleTexts(accepted).contains("2人围观"));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.iv_accept).getVisibility());
        tap(accepted.findViewById(R.id.iv_voice_icon));
        assertPlaying("http://kytt.oss-cn-beijing.aliyuncs.com/seed/a1.mp3");
        tap(accepted.findViewById(R.id.ll_onlooker));
        assertEquals("1", next(mine).getStringExtra("ANSWER_ID"));
    }

    @Test
    public void onlookerRecordShowsTheAnswerAndWhoPaid() {
        signIn("tk-senior", 2);
        MineOnlookerRecordActivity record = open(MineOnlookerRecordActivity.class, new Intent().putExtra("ANSWER_ID", "1"));
        RecyclerView rv = record.findViewById(R.id.rv_people);
        String people = visibleTexts(row(rv, 0)) + visibleTexts(row(rv, 1));
        assertTrue(people, people.contains("王学姐") && people.contains("陈同学") && people.contains("1.00元"));
        String head = visibleTexts(record.getWindow().getDecorView());
        assertTrue(head, head.contains("李学长") && head.contains("65s") && head.contains("2人围观"));
        tap(record.findViewById(R.id.ll_play));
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
        assertEquals(View.GONE, detail.findViewById(R.id.iv_question3).getVisibility());
        tap(detail.findViewById(R.id.iv_question2));
        Intent photo = next(detail);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("index", -1));
        assertEquals(2, photo.getStringArrayListExtra("imageList").size());
    }
}
