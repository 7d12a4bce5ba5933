/*
 * Tests for the senior screens: the talent and hall tabs with a follow toggle, senior search,
 * follow and like counts on a profile and whether they persist, choosing a specialty to list its
 * seniors, the profile's tabs, and playing advisory recordings. profile opens a senior's profile
 * and waits until the name is shown, so callers read loaded data. pill reads the follow label of a
 * list row. Recordings are faked through ShadowMediaPlayer: known data sources are registered
 * first and each created player is captured, so the tests can count playbacks and check what was
 * played.
 */
package com.tc.examheadlines.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity;
import com.tc.examheadlines.ui.home.HomeCounselingActivity;
import com.tc.examheadlines.ui.home.HomeExperienceArticleFragment;
import com.tc.examheadlines.ui.home.HomeProfessionClassFragment;
import com.tc.examheadlines.ui.home.HomeProfessionDetailActivity;
import com.tc.examheadlines.ui.home.HomeSeniorActivity;
import com.tc.examheadlines.ui.home.HomeSeniorAllAdvisoryActivity;
import com.tc.examheadlines.ui.home.HomeSeniorCourseFragment;
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity;
import com.tc.examheadlines.ui.home.HomeSeniorListActivity;
import com.tc.examheadlines.ui.home.HomeSeniorSearchActivity;
import com.tc.examheadlines.ui.home.HomeSeniorTalentFragment;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkSelectTypeActivity;
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Seniors: J14–J19 and the demand entry J27. */
public class HomeSeniorJobsTest extends HomeTestBase {
    /**
     * Base path of the seeded recordings. The data sources registered and asserted below must
     * match the player's source string exactly.
     */
    private static final String SEED = "http://kytt.oss-cn-beijing.aliyuncs.com/seed/";

    /**
     * A non-empty name is the sign that the profile request has completed. The activity is
     * returned for later view lookups.
     */
    private static HomeSeniorDetailActivity profile(String id) {
        HomeSeniorDetailActivity a = open(HomeSeniorDetailActivity.class, new Intent().putExtra("id", id));
        TextView name = a.findViewById(R.id.tv_senior_name);
        waitUntil("profile", () -> name.getText().length() > 0);
        return a;
    }

    /**
     * Returns the follow label text of the row at the position. The row must already be laid out,
     * so callers first wait with firstRow.
     */
    private static String pill(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_home_senior_attention)).getText().toString();
    }

    // J14 + J16 from the list: the talent tab by likes, the hall tab newest first; following flips
    @Test
    public void seniorsTabsAndFollowFromTheList() {
        signIn("tk-student", 1);
        HomeSeniorActivity a = open(HomeSeniorActivity.class);
        RecyclerView talent = in(a, HomeSeniorTalentFragment.class, 0, R.id.rv_senior);
        RecyclerView hall = in(a, HomeSeniorTalentFragment.class, 1, R.id.rv_senior);
        // The first talent row carries the senior's school and specialty, fan count and like
        // count. It ends with the followed label, so this student already follows that senior.
        assertTrue(firstRow(talent), firstRow(talent).startsWith("李四 | 北京大学计算机科学与技术 | 粉丝  | 2 | 点赞  | 2")
                && firstRow(talent).endsWith("已关注 | "));
        assertTrue(firstRow(hall).contains("赵六"));
        // Because the senior is already followed, the first tap unfollows and the second follows
        // again. Each step waits for both its toast and the label flip.
        click(row(talent, 0).findViewById(R.id.ll_home_senior_attention));
        waitUntil("unfollowed", () -> "取消关注".equals(toast()) && "关注".equals(pill(talent, 0)));
        click(row(talent, 0).findViewById(R.id.ll_home_senior_attention));
        waitUntil("followed", () -> "关注成功".equals(toast()) && "已关注".equals(pill(talent, 0)));
        click(row(talent, 0));
        follow(a, HomeSeniorDetailActivity.class);
        click(a.findViewById(R.id.publish_senior));
        follow(a, PublishSeniorDemandActivity.class);
    }

    // J15 and its messages
    @Test
    public void searchSeniors() {
        signIn("tk-student", 1);
        HomeSeniorActivity home = open(HomeSeniorActivity.class);
        click(home.findViewById(R.id.ll_search_senior));
        HomeSeniorSearchActivity a = follow(home, HomeSeniorSearchActivity.class);
        EditText key = a.findViewById(R.id.et_search_keyword);
        RecyclerView rv = a.findViewById(R.id.rv_search);
        // An empty keyword only toasts and loads nothing.
        click(a.findViewById(R.id.iv_search));
        assertEquals("请输入关键字", toast());
        key.setText("复旦");
        click(a.findViewById(R.id.iv_search));
        assertTrue(firstRow(rv).contains("王五"));
        assertEquals(1, count(rv));
        SmartRefreshLayout srl = a.findViewById(R.id.srl_layout);
        loadMore(srl);
        // Clearing the box empties the list without a search click.
        key.setText("");
        assertEquals(0, count(rv));
        key.setText("清华");
        click(a.findViewById(R.id.iv_search));
        // A keyword matching nothing toasts that no data was found, and paging is then ended on
        // the empty list.
        waitUntil("not found", () -> "未搜索到该数据".equals(toast()));
        loadMore(srl);
    }

    // J16 on the profile: follow and like toggle with their counts, and the follow is stored
    @Test
    public void followAndLikeOnTheProfile() {
        signIn("tk-student", 1);
        HomeSeniorDetailActivity a = profile("3");
        TextView follow = a.findViewById(R.id.tv_home_senior_attention);
        TextView fans = a.findViewById(R.id.tv_fans);
        TextView like = a.findViewById(R.id.tv_home_senior_like);
        TextView likes = a.findViewById(R.id.tv_like_num);
        // Before following, the label reads follow and there is 1 fan.
        assertEquals("关注 粉丝:1", follow.getText() + " " + fans.getText());
        click(a.findViewById(R.id.ll_home_senior_attention));
        waitUntil("followed", () -> "关注成功".equals(toast()) && "已关注".equals(follow.getText().toString()));
        // Following raises the fan count by one: 1 + 1 = 2.
        assertEquals("粉丝:2", fans.getText().toString());
        // The like starts already given at 1. Unliking brings it to 0 and liking again to 1.
        assertEquals("已点赞 点赞:1", like.getText() + " " + likes.getText());
        click(a.findViewById(R.id.ll_home_senior_like));
        waitUntil("unliked", () -> "取消点赞".equals(toast()) && "点赞:0".equals(likes.getText().toString()));
        click(a.findViewById(R.id.ll_home_senior_like));
        waitUntil("liked", () -> "点赞成功".equals(toast()) && "点赞:1".equals(likes.getText().toString()));
        // A freshly opened profile still shows the follow and 2 fans, so the follow outlives the
        // screen that made it.
        HomeSeniorDetailActivity again = profile("3");
        assertEquals("已关注 粉丝:2", ((TextView) again.findViewById(R.id.tv_home_senior_attention)).getText() + " "
                + ((TextView) again.findViewById(R.id.tv_fans)).getText());
    }

    // J17 + J27: seniors of a specialty, then the demand entry
    @Test
    public void seniorsOfASpecialtyAndPublishingADemand() {
        signIn("tk-student", 1);
        HomeSeniorActivity home = open(HomeSeniorActivity.class);
        // The specialty sort opens a two-level picker: subjects in the first list, then the chosen
        // subject's specialties in the second. Picking a specialty opens its senior list.
        click(home.findViewById(R.id.tv_home_senior_xk_sort));
        HomeWkSelectTypeActivity pick = follow(home, HomeWkSelectTypeActivity.class);
        RecyclerView subjects = pick.findViewById(R.id.rv_select_first);
        assertTrue(firstRow(subjects).startsWith("工学"));
        click(row(subjects, 0));
        RecyclerView specialties = pick.findViewById(R.id.rv_select_second);
        assertTrue(firstRow(specialties).startsWith("计算机科学与技术"));
        click(row(specialties, 0));
        HomeSeniorListActivity a = follow(pick, HomeSeniorListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_senior);
        assertTrue(firstRow(rv).contains("李四"));
        // One senior belongs to the chosen specialty.
        assertEquals(1, count(rv));
        click(a.findViewById(R.id.tv_publish));
        follow(a, PublishSeniorDemandActivity.class);
    }

    // J18: the profile and its three tabs
    @Test
    public void seniorProfileAndItsTabs() {
        signIn("tk-student", 1);
        HomeSeniorDetailActivity a = profile("2");
        String info = ((TextView) a.findViewById(R.id.tv_information)).getText().toString();
        // Only substrings are checked in the info text, with the motto label's spaced characters
        // as shown.
        assertTrue(info, info.contains("入学年份:2025") && info.contains("座 右 铭:越努力越幸运"));
        // The course fragment hosts two lists, classes and recordings; the materials and articles
        // live in separate fragments.
        RecyclerView classes = in(a, HomeSeniorCourseFragment.class, 0, R.id.rv_senior_course);
        assertTrue(firstRow(classes).contains("数据结构高分串讲"));
        assertEquals(2, count(in(a, HomeSeniorCourseFragment.class, 0, R.id.rv_senior_advisory)));
        RecyclerView materials = in(a, HomeProfessionClassFragment.class, 0, R.id.rv_common);
        assertTrue(firstRow(materials).contains("北大计算机专业课真题解析"));
        RecyclerView articles = in(a, HomeExperienceArticleFragment.class, 0, R.id.rv_common);
        assertEquals(4, count(articles));

        // Each tab's first row opens its own screen, and follow checks the class of the started
        // activity.
        click(row(classes, 0));
        follow(a, HomeWkDetailActivity.class);
        click(row(materials, 0));
        follow(a, HomeProfessionDetailActivity.class);
        click(row(articles, 0));
        follow(a, CommunityNewsDetailActivity.class);
        click(a.findViewById(R.id.tv_fd));
        follow(a, HomeCounselingActivity.class);
    }

    // J19: recordings play from the profile and from all of them; one not looked on is refused
    @Test
    public void advisoryRecordingsPlayOrAreRefused() {
        // Every MediaPlayer created from here on is added to players, so a playback shows up as a
        // growing list.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String a : new String[]{"a1", "a3"}) {
            // Each seeded recording is registered with a 65000 ms duration and a preparation delay
            // of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SEED + a + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(65000, 0));
        }
        signIn("tk-student", 1);
        HomeSeniorDetailActivity a = profile("2");
        RecyclerView pcr = in(a, HomeSeniorCourseFragment.class, 0, R.id.rv_senior_advisory);
        // The 65s here and the 90s below come from the row data, not the player: a3 is also
        // registered at 65000 ms, yet its row shows 90s.
        assertTrue(firstRow(pcr).contains("65s"));
        click(row(pcr, 0).findViewById(R.id.iv_playAudio));
        waitUntil("playing", () -> players.size() == 1);
        // The profile's first recording plays a1.
        assertEquals(DataSource.toDataSource(SEED + "a1.mp3"), Shadows.shadowOf(players.get(0)).getDataSource());

        click(a.findViewById(R.id.tv_all_advisory));
        HomeSeniorAllAdvisoryActivity all = follow(a, HomeSeniorAllAdvisoryActivity.class);
        RecyclerView rv = all.findViewById(R.id.rv_common);
        // The all-recordings screen lists 2 recordings, and its first row is a different one from
        // the profile's.
        assertTrue(firstRow(rv).contains("90s"));
        assertEquals(2, count(rv));
        click(row(rv, 0).findViewById(R.id.iv_playAudio));
        waitUntil("playing all", () -> players.size() == 2);
        // The second player belongs to a3, the first row of the all-recordings screen.
        assertEquals(DataSource.toDataSource(SEED + "a3.mp3"), Shadows.shadowOf(players.get(1)).getDataSource());

        // Profile 3's first recording has not been paid to watch, so tapping play only toasts that
        // watching must come first.
        RecyclerView other = in(profile("3"), HomeSeniorCourseFragment.class, 0, R.id.rv_senior_advisory);
        firstRow(other);
        click(row(other, 0).findViewById(R.id.iv_playAudio));
        waitUntil("refused", () -> "围观后可收听".equals(toast()));
    }
}
