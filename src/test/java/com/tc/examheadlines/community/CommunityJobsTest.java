/*
 * Robolectric tests drive the community screens end to end. Each test signs in with a token or
 * stays signed out, opens an activity or the community tab, and waits for lists and texts to fill
 * from HTTP answers. It then clicks rows, buttons and dialogs and checks texts, toasts, launched
 * intents and saved preferences. The static helpers read row text, build intents with string
 * extras, wait for a list size, confirm a number-picker dialog and trigger load-more. The paging
 * tests first post eleven rows through api(), one more than a ten-row page, so a second page
 * exists.
 */
package com.tc.examheadlines.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.community.*;
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity;
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommunityJobsTest extends JobTestBase {

    /**
     * Renders the row at pos through visibleTexts. The expected values in this class show each
     * text followed by " | ", so a one-text row reads like "北京 | ". That is why most checks use
     * startsWith or contains rather than equality.
     */
    static String rowText(RecyclerView rv, int pos) {
        return visibleTexts(row(rv, pos));
    }

    /**
     * Casts whatever view carries the id to TextView, so a non-text view fails with a
     * ClassCastException. toString drops any spans, so styled text compares as plain characters.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads extras as key, value pairs: ("ID", "1") puts one extra, ID = "1". An odd count fails
     * on extras[k + 1]. All values go in as strings, so the opened screen must read them with
     * getStringExtra.
     */
    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /**
     * Waits for exactly n rows, so a list that overshoots n keeps waiting until waitUntil gives
     * up. The view is returned so callers can keep reading it while later pages arrive.
     */
    static RecyclerView listed(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(n + " rows", () -> count(rv) == n);
        return rv;
    }

    /**
     * Only the newest toast is visible here. A test expecting the same text twice must reset
     * ShadowToast in between, as j19 does.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Compares the resource id the drawable was created from, which tells which mipmap (checked or
     * unchecked box, lit or unlit star) the ImageView currently shows.
     */
    static int starRes(ImageView v) {
        return Shadows.shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Picks the item at the index in the picker dialog now showing and confirms it. */
    static void pick(int index) {
        // Assumes the picker is the first child of the dialog's custom view. NumberPicker.setValue
        // does not fire the value-change listener, so the app must read the value when the
        // positive button is clicked. Idling the main looper afterwards lets posted work run, such
        // as j27's dialog reopening with a second list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((NumberPicker) ((ViewGroup) Shadows.shadowOf(dialog).getView()).getChildAt(0)).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the refresh layout's delayed finish run, then pulls up for more; false when it takes no more. */
    static boolean loadMore(Activity a, int srl) {
        // Advances the clock two seconds so the finish delayed by a previous refresh or load
        // completes; otherwise autoLoadMore can refuse while the layout is still busy. The third
        // consecutive call in the comment paging test returns false, once the list has reached its
        // end.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((SmartRefreshLayout) a.findViewById(srl)).autoLoadMore();
    }

    /** A call to the backend stand-in as the senior, to lay out rows a test needs. */
    public static String api(String path, String... kv) throws IOException {
        // kv is read as form field pairs, like intent(). Every call carries the "tk-senior" token,
        // so rows created here belong to the user that signIn("tk-senior", 2) uses in j30. The
        // body is read inside try-with-resources so the response is closed even when reading
        // fails.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(HttpConstant.BASE_URL + path).header("token", "tk-senior").post(form.build()).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return res.body().string();
        }
    }

    /**
     * Clicks the bottom tab entry, then returns the root view of the first attached
     * CommunityFragment. If the tab's fragment is not yet among the manager's fragments, the test
     * fails with an AssertionError instead of a NullPointerException further on.
     */
    static View communityTab(MainActivity main) {
        click(main.findViewById(R.id.ll_community));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CommunityFragment) return f.getView();
        throw new AssertionError("no community tab");
    }

    @Test
    public void j13_communityTabShowsWeekCountdownTopicUsersAndArticleTabs() {
        // Exam year id "1" is saved before the main screen opens, so the tab starts on "2027考研".
        // The wait covers four conditions because the article list, the countdown, the topic users
        // and the year label each fill separately.
        signIn("tk-student", 1);
        SpTool.saveExamYearId("1");
        MainActivity main = open(MainActivity.class);
        View page = communityTab(main);
        RecyclerView list = page.findViewById(R.id.rv_communityList);
        waitUntil("articles, countdown and users", () -> count(list) > 0 && text(page, R.id.tv_day).length() > 0
                && text(page, R.id.tv_topicName1).length() > 0 && text(page, R.id.tv_communityYear).equals("2027考研"));
        assertEquals("距离2027考研初试还有", text(page, R.id.tv_blessing));
        // Exactly one of the seven week dates must equal today's date and be drawn blue; all
        // others must be white. If the week strip missed today, the count would stay 0 and the
        // test fails.
        int[] dates = {R.id.tv_date1, R.id.tv_date2, R.id.tv_date3, R.id.tv_date4, R.id.tv_date5, R.id.tv_date6, R.id.tv_date7};
        int today = 0;
        for (int id : dates) {
            TextView date = page.findViewById(id);
            boolean isToday = date.getText().toString().equals(OtherTool.getNowDate());
            today += isToday ? 1 : 0;
            assertEquals(ContextCompat.getColor(main, isToday ? R.color.blue : R.color.white), date.getCurrentTextColor());
        }
        assertEquals(1, today);
        assertTrue(visibleTexts(page), visibleTexts(page).contains("李四"));
        // First tab: the experience articles, newest first, then the "more" row.
        assertEquals(3, count(list));
        assertTrue(rowText(list, 0).startsWith("二战上岸经验 | 0评论 | 0点赞"));
        RecyclerView tabs = page.findViewById(R.id.rv_communityClassification);
        // Tab index 2 switches the same list to teacher answers, whose rows show the teacher name
        // second instead of comment and like counts.
        click(row(tabs, 2));
        assertTrue(rowText(list, 0).startsWith("英语阅读提分 | 何老师 | "));
        // The last row is the "more" row, which opens the teacher-answer list; the first row then
        // opens the detail page for article "6".
        click(row(list, count(list) - 1));
        follow(main, CommunityMsdyActivity.class);
        click(row(list, 0));
        CommunityNewsDetailActivity detail = follow(main, CommunityNewsDetailActivity.class);
        assertEquals("6", detail.getIntent().getStringExtra("ID"));
    }
    @Test
    public void j14_pickingAnExamYearSavesItAndRecountsTheDays() {
        // Signed in as the senior user, id 2.
        signIn("tk-senior", 2);
        SpTool.saveExamYearId("1");
        MainActivity main = open(MainActivity.class);
        View page = communityTab(main);
        waitUntil("years", () -> text(page, R.id.tv_communityYear).equals("2027考研"));
        click(page.findViewById(R.id.ll_communityYear));
        // Index 1 is the second year in the picker. The label changes at once, while the saved id
        // and the countdown text follow a request, hence the wait that follows.
        pick(1);
        assertEquals("2028考研", text(page, R.id.tv_communityYear));
        waitUntil("saved year and its countdown", () -> "2".equals(SpTool.getExamYearId())
                && text(page, R.id.tv_blessing).equals("距离2028考研初试还有"));
    }

    @Test
    public void j15_searchArticlesByKeywordAndCategory() {
        MainActivity main = open(MainActivity.class);
        click(communityTab(main).findViewById(R.id.ll_search));
        CommunitySearchActivity search = follow(main, CommunitySearchActivity.class);
        // Two rows show before any search. The keyword "二战" narrows them to one.
        RecyclerView rows = listed(search, R.id.rv_content, 2);
        type(search, R.id.et_search, "二战");
        click(search.findViewById(R.id.tv_search));
        waitUntil("keyword hit", () -> count(rows) == 1);
        assertTrue(rowText(rows, 0).startsWith("二战上岸经验 | "));
        // The keyword is cleared first so that category index 4 alone filters, giving the two
        // policy articles; the first of them opens article "10".
        type(search, R.id.et_search, "");
        click(row(search.findViewById(R.id.rv_classification), 4));
        waitUntil("policy articles", () -> count(rows) == 2 && rowText(rows, 0).startsWith("推免新规解读"));
        click(row(rows, 0));
        assertEquals("10", follow(search, CommunityNewsDetailActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void j16_categoryScreensListTheirArticlesWithTeacherAndSchoolFilters() {
        // Each category screen lists two articles. The policy screen's second row opens article
        // "9".
        assertTrue(rowText(listed(open(CommunityKyjyActivity.class), R.id.rv_common, 2), 0).startsWith("二战上岸经验 | "));
        assertTrue(rowText(listed(open(CommunityKyxlActivity.class), R.id.rv_common, 2), 0).startsWith("备考作息表 | "));
        CommunityZcwjActivity zcwj = open(CommunityZcwjActivity.class);
        assertTrue(rowText(listed(zcwj, R.id.rv_common, 2), 1).startsWith("2027考研政策解读 | 0评论 | 0点赞 | "));
        click(row(zcwj.findViewById(R.id.rv_common), 1));
        assertEquals("9", follow(zcwj, CommunityNewsDetailActivity.class).getIntent().getStringExtra("ID"));

        CommunityMsdyActivity msdy = open(CommunityMsdyActivity.class);
        RecyclerView msdyRows = listed(msdy, R.id.rv_article, 1);
        assertTrue(rowText(msdyRows, 0).startsWith("数学强化阶段怎么学 | "));
        click(row(msdy.findViewById(R.id.rv_classification), 1));
        // Clicking the second classification opens a popup with a teacher list. Choosing the first
        // teacher reloads the answers list with that teacher's articles.
        RecyclerView teachers = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_teacher);
        assertEquals("何老师 | ", rowText(teachers, 0));
        click(row(teachers, 0));
        waitUntil("the teacher's answers", () -> rowText(msdyRows, 0).startsWith("英语阅读提分 | "));

        CommunitySchoolChoiceArticleActivity school = open(CommunitySchoolChoiceArticleActivity.class);
        RecyclerView schoolRows = listed(school, R.id.rv_article, 1);
        assertTrue(rowText(schoolRows, 0).startsWith("北大计算机院校解析 | "));
        click(row(school.findViewById(R.id.rv_articleClassification), 1));
        waitUntil("the other school class", () -> rowText(schoolRows, 0).startsWith("金融专硕院校排名 | "));
    }

    @Test
    public void j17_readingAnArticleShowsItsBodyAndComments() {
        // Article "1" has two comments, and its count label reads "2人已评价".
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "1"));
        RecyclerView comments = listed(detail, R.id.rv_comment, 2);
        assertEquals("跨考计算机的一年", text(detail.getWindow().getDecorView(), R.id.tv_newsTitle));
        assertEquals("2026-11-01 08:00", text(detail.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("2人已评价", text(detail.getWindow().getDecorView(), R.id.tv_commentCount));
        // The body goes to the WebView through loadDataWithBaseURL. Its HTML must hold the article
        // text and a viewport meta tag sized to the device width.
        String page = Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("跨考计算机的一年：正文。") && page.contains("<meta name=\"viewport\" content=\"width=device-width"));
        assertTrue(rowText(comments, 0), rowText(comments, 0).startsWith("陈同学 | "));
        assertTrue(rowText(comments, 1).contains("很受用，谢谢学长！"));
    }

    @Test
    public void j18_commentingOnAnArticleAddsTheCommentUnderIt() {
        signIn("tk-student", 1);
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "3"));
        // Article "3" starts with no comments, so the single row after sending is the new one.
        RecyclerView comments = listed(detail, R.id.rv_comment, 0);
        click(detail.findViewById(R.id.tv_comment));
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // An empty send is refused locally: the toast is checked right away, with no wait for a
        // request.
        click(popup.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", toast());
        ((EditText) popup.findViewById(R.id.et_comment)).setText(" 写得真好 ");
        click(popup.findViewById(R.id.tv_send));
        waitToast("评论成功");
        waitUntil("the new comment", () -> count(comments) == 1);
        assertTrue(rowText(comments, 0).startsWith("张同学 | "));
        assertTrue(rowText(comments, 0).contains("写得真好"));
        assertEquals("1人已评价", text(detail.getWindow().getDecorView(), R.id.tv_commentCount));
    }

    @Test
    public void j19_likingAndSharingAnArticle() {
        // The article is liked twice and both clicks show the same toast. ShadowToast.reset
        // between them lets waitToast see the second one.
        signIn("tk-student", 1);
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "4"));
        waitUntil("article", () -> text(detail.getWindow().getDecorView(), R.id.tv_newsTitle).length() > 0);
        click(detail.findViewById(R.id.iv_news_like));
        waitToast("点赞成功");
        ShadowToast.reset();
        click(detail.findViewById(R.id.iv_news_like));
        waitToast("点赞成功");
        // The like is stored once: the category list counts it.
        assertTrue(rowText(listed(open(CommunityKyxlActivity.class), R.id.rv_common, 2), 0).startsWith("备考作息表 | 0评论 | 1点赞"));

        // The share sheet is a dialog fragment tagged "share". Option 0 reports the app is not
        // installed under Robolectric, and option 2 copies the link. The options view is looked up
        // again because each click on share shows a new sheet.
        click(detail.findViewById(R.id.iv_news_share));
        ViewGroup options = detail.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.ll_dialog_options);
        click(options.getChildAt(0));
        assertEquals("您未安装微信客户端", toast());
        click(detail.findViewById(R.id.iv_news_share));
        options = detail.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.ll_dialog_options);
        click(options.getChildAt(2));
        assertEquals("链接已复制", toast());
    }

    @Test
    public void j20_countdownPosterIsSavedAndCountedAsAShare() {
        signIn("tk-student", 1);
        // The stored share count starts at 3. Saving the poster must raise it to 4, and a freshly
        // opened main screen then shows "4" on the tab.
        SpTool.saveKyTranspondNum(3);
        MainActivity main = open(MainActivity.class);
        click(communityTab(main).findViewById(R.id.ll_share));
        ShareActivity share = follow(main, ShareActivity.class);
        // The poster text starts with the countdown heading, a newline and the date "2026-12-26".
        waitUntil("poster", () -> text(share.getWindow().getDecorView(), R.id.tv_current_time).startsWith("考研倒计时\n2026-12-26"));
        assertTrue(text(share.getWindow().getDecorView(), R.id.tv_encouragement).startsWith("距离20"));
        click(share.findViewById(R.id.tv_share_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shareWeChat));
        assertEquals("您未安装微信客户端", toast());
        click(share.findViewById(R.id.tv_share_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shareLink));
        assertEquals("保存图片成功", toast());
        waitUntil("share counted", () -> SpTool.getKyTranspondNum() == 4);
        assertEquals("4", text(communityTab(open(MainActivity.class)), R.id.tv_share_num));
    }

    @Test
    public void j21_topicUsersCanBeFollowedAndUnfollowed() {
        signIn("tk-student", 1);
        MainActivity main = open(MainActivity.class);
        click(communityTab(main).findViewById(R.id.tv_topicMore));
        CommunityTopicUserActivity users = follow(main, CommunityTopicUserActivity.class);
        RecyclerView rows = listed(users, R.id.rv_common, 3);
        // Row order is not assumed, so the two users are found by name. If either is missing, its
        // index stays -1 and row() fails.
        int followed = -1, other = -1;
        for (int i = 0; i < 3; i++) {
            if (rowText(rows, i).startsWith("李四 | ")) followed = i;
            if (rowText(rows, i).startsWith("王五 | ")) other = i;
        }
        assertTrue(rowText(rows, followed).endsWith("已关注 | "));
        View follow = row(rows, other).findViewById(R.id.tv_home_senior_attention);
        assertEquals("关注", ((TextView) follow).getText().toString());
        // The same button toggles: the first click follows, the second unfollows, and the label
        // returns to the plain follow text rather than the followed one.
        click(follow);
        waitToast("关注成功");
        assertTrue(rowText(rows, other).endsWith("已关注 | "));
        click(row(rows, other).findViewById(R.id.tv_home_senior_attention));
        waitToast("取消关注");
        assertTrue(rowText(rows, other).endsWith("关注 | ") && !rowText(rows, other).endsWith("已关注 | "));
        click(row(rows, followed));
        // A user row opens that user's detail page with id "2". The publish button is then checked
        // through the next started activity's class name.
        assertEquals("2", follow(users, HomeSeniorDetailActivity.class).getIntent().getStringExtra("id"));
        click(users.findViewById(R.id.ll_senior_publish));
        assertEquals(PublishSeniorDemandActivity.class.getName(), Shadows.shadowOf(users).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j22_reportingACommentSendsTheReasonAndText() {
        signIn("tk-student", 1);
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "1"));
        RecyclerView comments = listed(detail, R.id.rv_comment, 2);
        click(row(comments, 1).findViewById(R.id.tv_report));
        CommunityComplaintActivity report = follow(detail, CommunityComplaintActivity.class);
        // The reply_type extra tells the complaint screen what is reported: 5 for an article
        // comment here, 3 for a teacher evaluation in j25 and 4 for a profession evaluation in
        // j28.
        assertEquals(5, report.getIntent().getIntExtra("reply_type", 0));
        assertEquals("1", report.getIntent().getStringExtra("comment_id"));
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入投诉内容", toast());
        // Choosing a reason swaps mipmaps: the chosen box shows login_check_on and the other shows
        // login_check_un.
        click(report.findViewById(R.id.tv_fb));
        assertEquals(R.mipmap.login_check_on, starRes(report.findViewById(R.id.iv_fb)));
        assertEquals(R.mipmap.login_check_un, starRes(report.findViewById(R.id.iv_zy)));
        type(report, R.id.et_content, "与事实不符");
        // The counter shows typed characters over the 100 limit. "与事实不符" is five characters, so it
        // reads "5/100".
        assertEquals("5/100", text(report.getWindow().getDecorView(), R.id.tv_contentCount));
        click(report.findViewById(R.id.tv_submit));
        waitToast("举报成功");
        assertTrue(report.isFinishing());
    }

    @Test
    public void j23_j24_pickingProvinceSchoolAndCollegeListsItsTeachersAndProfessions() {
        MainActivity main = open(MainActivity.class);
        // One screen walks through three levels, province, then school, then college. It changes
        // its title and reuses the same list for each level. Choosing a college opens a screen
        // with two fragment pages, teachers first and professions second.
        click(communityTab(main).findViewById(R.id.iv_TeacherAndProfession));
        CommunitySchoolSelectActivity select = follow(main, CommunitySchoolSelectActivity.class);
        View bar = select.getWindow().getDecorView();
        assertEquals("请选择导师所在省份", text(bar, R.id.tv_title));
        RecyclerView chips = select.findViewById(R.id.rv_school);
        waitUntil("provinces", () -> count(chips) == 3);
        assertEquals("北京 | ", rowText(chips, 0));
        click(row(chips, 0));
        waitUntil("schools", () -> text(bar, R.id.tv_title).equals("请选择导师所在学校"));
        assertEquals("北京大学 | ", rowText(chips, 0));
        click(row(chips, 0));
        waitUntil("colleges", () -> text(bar, R.id.tv_title).equals("请选择导师所在学院"));
        assertEquals(2, count(chips));
        click(row(chips, 0));
        CommunityTeacherAndProfessionActivity college = follow(select, CommunityTeacherAndProfessionActivity.class);
        assertEquals("信息科学技术学院导师/专业", text(college.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("添加导师", text(college.getWindow().getDecorView(), R.id.tv_add));
        // The pages are taken by position in the fragment manager, so index 0 must stay the
        // teacher page and index 1 the profession page.
        waitUntil("both pages", () -> college.getSupportFragmentManager().getFragments().size() == 2);
        View teacherPage = college.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView teachers = teacherPage.findViewById(R.id.rv_common);
        waitUntil("teachers", () -> count(teachers) == 2);
        assertEquals("吴副教授 | 北京大学 - 软件工程 | 硕士生导师 | ", rowText(teachers, 0));
        click(row(teachers, 1));
        assertEquals("1", follow(college, CommunityTeacherDetailActivity.class).getIntent().getStringExtra("TEACHER_ID"));
        // Switching to the profession page also changes the add button's label, from adding a
        // teacher to adding a profession.
        click(college.findViewById(R.id.tv_profession));
        assertEquals("添加专业", text(college.getWindow().getDecorView(), R.id.tv_add));
        RecyclerView professions = college.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_common);
        waitUntil("professions", () -> count(professions) == 2);
        assertEquals("计算机科学与技术 | 研究计算机系统结构、软件与理论、计算机应用技术。 | ", rowText(professions, 1)); // the content without its markup
        click(row(professions, 1));
        assertEquals("1", follow(college, CommunityProfessionIntroductionActivity.class).getIntent().getStringExtra("PROFESSION_ID"));
    }

    @Test
    public void j25_teacherShowsRatingAndEvaluations() {
        // The teacher header shows its total mark as "4", while the profession header in j28 shows
        // "4.0", so the two screens format the mark differently.
        CommunityTeacherDetailActivity t = open(CommunityTeacherDetailActivity.class, intent(CommunityTeacherDetailActivity.class, "TEACHER_ID", "1"));
        View v = t.getWindow().getDecorView();
        RecyclerView rows = listed(t, R.id.rv_evaluate, 2);
        waitUntil("teacher", () -> text(v, R.id.tv_name).equals("周教授"));
        assertEquals("博士生导师", text(v, R.id.tv_position));
        assertEquals("北京大学 计算机科学与技术", text(v, R.id.tv_description));
        assertEquals("4", text(v, R.id.tv_total_mark));
        assertEquals("2人已评价", text(v, R.id.tv_commentCount));
        assertEquals(50, ((ProgressBar) t.findViewById(R.id.pb_mark1)).getProgress());
        assertEquals(50, ((ProgressBar) t.findViewById(R.id.pb_mark2)).getProgress());
        assertEquals(0, ((ProgressBar) t.findViewById(R.id.pb_mark5)).getProgress());
        assertTrue(rowText(rows, 0).startsWith("匿名评价 | "));
        assertTrue(rowText(rows, 0).contains("证明认识导师:旁听过组会"));
        // A teacher-evaluation report opens the complaint screen with reply_type 3.
        click(row(rows, 0).findViewById(R.id.tv_report));
        assertEquals(3, follow(t, CommunityComplaintActivity.class).getIntent().getIntExtra("reply_type", 0));
        click(t.findViewById(R.id.iv_share));
        click(((ViewGroup) t.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.ll_dialog_options)).getChildAt(2));
        assertEquals("链接已复制", toast());
    }

    @Test
    public void j26_evaluatingATeacherAddsTheEvaluation() {
        signIn("tk-student", 1);
        // The controller is built directly so the test can pause and resume the screen later. Only
        // that resume makes the new evaluation show up.
        ActivityController<CommunityTeacherDetailActivity> c = Robolectric.buildActivity(CommunityTeacherDetailActivity.class,
                intent(CommunityTeacherDetailActivity.class, "TEACHER_ID", "2")).setup();
        CommunityTeacherDetailActivity t = c.get();
        waitUntil("no evaluations yet", () -> text(t.getWindow().getDecorView(), R.id.tv_commentCount).equals("0人已评价"));
        click(t.findViewById(R.id.tv_evaluate));
        CommunityEvaluationTeacherActivity e = follow(t, CommunityEvaluationTeacherActivity.class);
        // Clicking the third star leaves the fourth unlit, so stars at or below the clicked one
        // light up.
        click(e.findViewById(R.id.iv_star3));
        assertEquals(R.mipmap.ic_star_un, starRes(e.findViewById(R.id.iv_star4)));
        type(e, R.id.et_rsds, "同门");
        type(e, R.id.et_xsqt, "好");
        click(e.findViewById(R.id.tv_submit));
        waitToast("评价成功");
        assertTrue(e.isFinishing());
        c.pause().resume();
        waitUntil("the evaluation", () -> text(t.getWindow().getDecorView(), R.id.tv_commentCount).equals("1人已评价"));
        String row = rowText(t.findViewById(R.id.rv_evaluate), 0);
        // The expected text holds a literal backslash-n, which is replaced with a real newline:
        // the row shows the two answers on separate lines.
        assertTrue(row, row.contains("证明认识导师:同门\\n学生前途:好".replace("\\n", "\n")));
    }

    @Test
    public void j27_askingForATeacherToBeAdded() {
        signIn("tk-student", 1);
        // The school and college names come from the intent and are shown joined as "school -
        // college".
        CommunityTeacherAddActivity add = open(CommunityTeacherAddActivity.class, intent(CommunityTeacherAddActivity.class,
                "SCHOOL_ID", "1", "SCHOOL_NAME", "北京大学", "COLLEGE_ID", "1", "COLLEGE_NAME", "信息科学技术学院"));
        View v = add.getWindow().getDecorView();
        assertEquals("北京大学 - 信息科学技术学院", text(v, R.id.tv_school));
        type(add, R.id.et_teacherName, "钱教授");
        type(add, R.id.et_teacherPosition, "教授");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择导师所教专业", toast());
        // The same picker dialog is used twice. The first pick picks a subject and closes it, then
        // it reopens with that subject's professions. The label ends as "subject - profession",
        // here "工学 - 软件工程".
        click(add.findViewById(R.id.tv_profession));
        waitUntil("subjects", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog subjects = ShadowAlertDialog.getLatestAlertDialog();
        pick(0);
        assertTrue(!subjects.isShowing());
        waitUntil("professions in the same picker", subjects::isShowing);
        pick(1);
        assertEquals("工学 - 软件工程", text(v, R.id.tv_profession));
        // Validation runs in a fixed order: name, position, profession, then the description. Each
        // missing field stops the submit with its own toast.
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入导师其他描述信息", toast());
        type(add, R.id.et_teacherInfo, "研究方向：编译");
        click(add.findViewById(R.id.tv_submit));
        waitToast("申请添加导师成功");
        assertTrue(add.isFinishing());
    }

    @Test
    public void j28_professionShowsRatingAndEvaluations() {
        CommunityProfessionIntroductionActivity p = open(CommunityProfessionIntroductionActivity.class,
                intent(CommunityProfessionIntroductionActivity.class, "PROFESSION_ID", "1"));
        View v = p.getWindow().getDecorView();
        RecyclerView rows = listed(p, R.id.rv_professionEvaluation, 2);
        waitUntil("profession", () -> text(v, R.id.tv_professionName).equals("计算机科学与技术"));
        assertTrue(text(v, R.id.tv_introduction).contains("研究计算机系统结构"));
        assertEquals("4.0", text(v, R.id.tv_total_mark));
        assertEquals("2人已评价", text(v, R.id.tv_commentCount));
        assertEquals(50, ((ProgressBar) p.findViewById(R.id.pb_mark1)).getProgress());
        assertEquals(50, ((ProgressBar) p.findViewById(R.id.pb_mark3)).getProgress());
        assertTrue(rowText(rows, 0).contains("证明是该专业的学生:本校学生"));
        click(row(rows, 0).findViewById(R.id.tv_report));
        // A profession-evaluation report opens the complaint screen with reply_type 4.
        assertEquals(4, follow(p, CommunityComplaintActivity.class).getIntent().getIntExtra("reply_type", 0));
    }

    @Test
    public void j29_evaluatingAProfessionAddsTheEvaluation() {
        signIn("tk-student", 1);
        // Profession "2" starts with no evaluations. As in j26, the new one appears only after
        // pause and resume.
        ActivityController<CommunityProfessionIntroductionActivity> c = Robolectric.buildActivity(CommunityProfessionIntroductionActivity.class,
                intent(CommunityProfessionIntroductionActivity.class, "PROFESSION_ID", "2")).setup();
        CommunityProfessionIntroductionActivity p = c.get();
        waitUntil("no evaluations yet", () -> text(p.getWindow().getDecorView(), R.id.tv_commentCount).equals("0人已评价"));
        click(p.findViewById(R.id.tv_submit));
        CommunityEvaluationProfessionActivity e = follow(p, CommunityEvaluationProfessionActivity.class);
        // An empty evaluation is refused. One star plus one text field is enough to submit.
        click(e.findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", toast());
        click(e.findViewById(R.id.iv_star4));
        type(e, R.id.et_fairTj, "有调剂");
        click(e.findViewById(R.id.tv_submit));
        waitToast("评论成功");
        assertTrue(e.isFinishing());
        c.pause().resume();
        waitUntil("the evaluation", () -> text(p.getWindow().getDecorView(), R.id.tv_commentCount).equals("1人已评价"));
        assertTrue(rowText(p.findViewById(R.id.rv_professionEvaluation), 0).contains("调剂是否公平:有调剂"));
    }

    @Test
    public void j30_askingForAProfessionToBeAddedStoresItUnderTheSchool() throws IOException {
        // Signed in with the same token api() sends, so the demand list fetched at the end belongs
        // to the user who just submitted.
        signIn("tk-senior", 2);
        CommunityTeacherAndProfessionActivity college = open(CommunityTeacherAndProfessionActivity.class, intent(CommunityTeacherAndProfessionActivity.class,
                "SCHOOL_ID", "2", "SCHOOL_NAME", "清华大学", "COLLEGE_ID", "3", "COLLEGE_NAME", "计算机科学与技术系"));
        click(college.findViewById(R.id.tv_profession));
        // The add button leads to the profession form only after switching to the profession tab.
        click(college.findViewById(R.id.ll_add));
        CommunityProfessionAddActivity add = follow(college, CommunityProfessionAddActivity.class);
        assertEquals("清华大学", text(add.getWindow().getDecorView(), R.id.tv_school));
        assertEquals("计算机科学与技术系", text(add.getWindow().getDecorView(), R.id.tv_college));
        // The code is checked first, then the name, then the other information. Each gap shows its
        // own toast and nothing is sent.
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请填写完整的专业代码", toast());
        type(add, R.id.et_professionCode, "085410");
        type(add, R.id.et_profession, "人工智能");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请填写专业的其他信息", toast());
        type(add, R.id.et_info, "新设专业");
        click(add.findViewById(R.id.tv_submit));
        waitToast("申请添加专业成功");
        assertTrue(add.isFinishing());
        String mine = api("/Home/SpecialtyDemand/getUserList", "page", "1", "limit", "10");
        // The new demand must appear in the user's list with the profession title and the school
        // title from the intent.
        assertTrue(mine, mine.contains("\"title\":\"人工智能\"") && mine.contains("\"s_title\":\"清华大学\""));
    }
    @Test
    public void refreshKeepsTheCheckedTabsArticlesAndAnswersAfterLeavingAreDropped() {
        // Built through a controller so the screen can be destroyed while requests are out.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View page = communityTab(c.get());
        RecyclerView list = page.findViewById(R.id.rv_communityList);
        waitUntil("articles", () -> count(list) > 0);
        click(row(page.findViewById(R.id.rv_communityClassification), 2));
        SmartRefreshLayout srl = page.findViewById(R.id.srl_common);
        // Refreshing after choosing tab 2 must still show that tab's teacher answers, not the
        // first tab's articles.
        assertTrue(srl.autoRefresh());
        waitForRequests();
        assertTrue(rowText(list, 0), rowText(list, 0).startsWith("英语阅读提分 | 何老师 | "));
        // Leaving while the refresh's requests are out: their answers find no view.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(srl.autoRefresh());
        // The second refresh's answers arrive after destroy. The test passes only if handling them
        // throws nothing.
        c.pause().stop().destroy();
        waitForRequests();
    }

    @Test
    public void commentsPageByTenCountTheWholeListAndStopAtTheEnd() throws IOException {
        // Eleven comments are posted on article "5" in order 1 to 11. The first page shows ten,
        // but the count label reports all 11.
        for (int i = 1; i <= 11; i++) api("/Home/ArticleEvaluate/add", "article_id", "5", "info", "第" + i + "条");
        CommunityNewsDetailActivity d = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "5"));
        RecyclerView rows = listed(d, R.id.rv_comment, 10);
        assertEquals("11人已评价", text(d.getWindow().getDecorView(), R.id.tv_commentCount));
        assertTrue(loadMore(d, R.id.srl_news));
        waitUntil("page 2", () -> count(rows) == 11);
        // The second page adds one row, the oldest comment "第1条", so comments are listed newest
        // first.
        assertTrue(rowText(rows, 10).contains("第1条"));
        // A further load is still accepted, but the next is refused and the list stays at 11 rows.
        assertTrue(loadMore(d, R.id.srl_news));
        assertTrue(!loadMore(d, R.id.srl_news));
        assertEquals(11, count(rows));
    }

    @Test
    public void searchPagesOnAndStartsAgainAtPageOneForANewSearch() throws IOException {
        // Eleven type-4 articles titled with "分页" are posted for school 9. Category index 3 with
        // that keyword then pages as ten rows plus one.
        for (int i = 1; i <= 11; i++) api("/Home/Article/add", "type", "4", "title", "分页文章" + i, "select_school_id", "9");
        CommunitySearchActivity s = open(CommunitySearchActivity.class);
        RecyclerView rows = listed(s, R.id.rv_content, 2);
        type(s, R.id.et_search, "分页");
        click(row(s.findViewById(R.id.rv_classification), 3));
        waitUntil("first page", () -> count(rows) == 10);
        assertTrue(loadMore(s, R.id.srl_content));
        waitUntil("second page", () -> count(rows) == 11);
        // Searching again must start over at page one, giving ten rows rather than appending to
        // the eleven already shown.
        click(s.findViewById(R.id.tv_search));
        waitUntil("first page again", () -> count(rows) == 10);
        assertTrue(loadMore(s, R.id.srl_content));
        waitUntil("second page again", () -> count(rows) == 11);
        type(s, R.id.et_search, "");
        // With the keyword cleared, category index 0 shows its own two articles.
        click(row(s.findViewById(R.id.rv_classification), 0));
        waitUntil("the other category's first page", () -> count(rows) == 2);
        // A keyword with no hits must empty the list rather than leave the previous rows in place.
        type(s, R.id.et_search, "没有这样的文章");
        click(s.findViewById(R.id.tv_search));
        waitUntil("no hits", () -> count(rows) == 0);
    }

    @Test
    public void evaluationsAppendLaterPagesAndShowTheFirstAgainOnReturn() throws IOException {
        // Eleven evaluations with give_num 2 are posted for teacher "3", so the first page holds
        // ten and a second page one.
        for (int i = 1; i <= 11; i++) api("/Home/TutorEvaluate/add", "tutor_id", "3", "give_num", "2", "prove", "评价" + i);
        ActivityController<CommunityTeacherDetailActivity> c = Robolectric.buildActivity(CommunityTeacherDetailActivity.class,
                intent(CommunityTeacherDetailActivity.class, "TEACHER_ID", "3")).setup();
        CommunityTeacherDetailActivity t = c.get();
        RecyclerView rows = listed(t, R.id.rv_evaluate, 10);
        assertEquals("11人已评价", text(t.getWindow().getDecorView(), R.id.tv_commentCount));
        assertTrue(loadMore(t, R.id.srl_layout));
        waitUntil("page 2 appended", () -> count(rows) == 11);
        assertTrue(rowText(rows, 10).contains("证明认识导师:评价1"));
        // Resuming reloads page one, replacing the appended rows. The newest evaluation, "评价11",
        // then comes first.
        c.pause().resume();
        waitUntil("page 1 again", () -> count(rows) == 10);
        assertTrue(rowText(rows, 0).contains("证明认识导师:评价11"));
    }

    @Test
    public void emptyInputsAreRefusedAndTheServersRefusalIsShown() {
        // The "tk-nobody" token passes the form checks but is refused by the server, whose message
        // is shown as a toast. The evaluation screen stays open.
        signIn("tk-nobody", 1);
        CommunityEvaluationTeacherActivity e = open(CommunityEvaluationTeacherActivity.class, intent(CommunityEvaluationTeacherActivity.class, "TEACHER_ID", "1"));
        click(e.findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", toast());
        type(e, R.id.et_lxfs, "13800000009");
        click(e.findViewById(R.id.tv_submit));
        waitToast("请先登录");
        assertTrue(!e.isFinishing());

        CommunityTeacherAddActivity add = open(CommunityTeacherAddActivity.class, intent(CommunityTeacherAddActivity.class,
                "SCHOOL_ID", "1", "SCHOOL_NAME", "北京大学", "COLLEGE_ID", "1", "COLLEGE_NAME", "信息科学技术学院"));
        // On the teacher form, the name is checked before the position.
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入导师姓名", toast());
        type(add, R.id.et_teacherName, "钱教授");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入导师职位", toast());

        // The profession form is opened with only a college id. With a code typed, the name is the
        // next field required.
        CommunityProfessionAddActivity p = open(CommunityProfessionAddActivity.class, intent(CommunityProfessionAddActivity.class, "COLLEGE_ID", "1"));
        type(p, R.id.et_professionCode, "085410");
        click(p.findViewById(R.id.tv_submit));
        assertEquals("请填写专业名称", toast());

        // Teacher "99" has no record, so opening it shows the server's refusal as a toast.
        open(CommunityTeacherDetailActivity.class, intent(CommunityTeacherDetailActivity.class, "TEACHER_ID", "99"));
        waitToast("记录不存在");
    }
}
