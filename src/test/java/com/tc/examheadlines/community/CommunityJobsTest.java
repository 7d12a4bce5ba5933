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

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row's view, after a layout pass. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String rowText(RecyclerView rv, int pos) {
        return visibleTexts(row(rv, pos));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen the activity last started, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    static RecyclerView listed(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(n + " rows", () -> count(rv) == n);
        return rv;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int starRes(ImageView v) {
        return Shadows.shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Picks the item at the index in the picker dialog now showing and confirms it. */
    static void pick(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((NumberPicker) ((ViewGroup) Shadows.shadowOf(dialog).getView()).getChildAt(0)).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the refresh layout's delayed finish run, then pulls up for more; false when it takes no more. */
    static boolean loadMore(Activity a, int srl) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((SmartRefreshLayout) a.findViewById(srl)).autoLoadMore();
    }

    /** A call to the backend stand-in as the senior, to lay out rows a test needs. */
    static String api(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(HttpConstant.BASE_URL + path).header("token", "tk-senior").post(form.build()).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return res.body().string();
        }
    }

    static View communityTab(MainActivity main) {
        click(main.findViewById(R.id.ll_community));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CommunityFragment) return f.getView();
        throw new AssertionError("no community tab");
    }

    @Test
    public void j13_communityTabShowsWeekCountdownTopicUsersAndArticleTabs() {
        signIn("tk-student", 1);
        SpTool.saveExamYearId("1");
        MainActivity main = open(MainActivity.class);
        View page = communityTab(main);
        RecyclerView list = page.findViewById(R.id.rv_communityList);
        waitUntil("articles, countdown and users", () -> count(list) > 0 && text(page, R.id.tv_day).length() > 0
                && text(page, R.id.tv_topicName1).length() > 0 && text(page, R.id.tv_communityYear).equals("2027考研"));
        assertEquals("距离2027考研初试还有", text(page, R.id.tv_blessing));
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
        click(row(tabs, 2));
        assertTrue(rowText(list, 0).startsWith("英语阅读提分 | 何老师 | "));
        click(row(list, count(list) - 1));
        follow(main, CommunityMsdyActivity.class);
        click(row(list, 0));
        CommunityNewsDetailActivity detail = follow(main, CommunityNewsDetailActivity.class);
        assertEquals("6", detail.getIntent().getStringExtra("ID"));
    }

    @Test
    public void j15_searchArticlesByKeywordAndCategory() {
        MainActivity main = open(MainActivity.class);
        click(communityTab(main).findViewById(R.id.ll_search));
        CommunitySearchActivity search = follow(main, CommunitySearchActivity.class);
        RecyclerView rows = listed(search, R.id.rv_content, 2);
        type(search, R.id.et_search, "二战");
        click(search.findViewById(R.id.tv_search));
        waitUntil("keyword hit", () -> count(rows) == 1);
        assertTrue(rowText(rows, 0).startsWith("二战上岸经验 | "));
        type(search, R.id.et_search, "");
        click(row(search.findViewById(R.id.rv_classification), 4));
        waitUntil("policy articles", () -> count(rows) == 2 && rowText(rows, 0).startsWith("推免新规解读"));
        click(row(rows, 0));
        assertEquals("10", follow(search, CommunityNewsDetailActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void j16_categoryScreensListTheirArticlesWithTeacherAndSchoolFilters() {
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
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "1"));
        RecyclerView comments = listed(detail, R.id.rv_comment, 2);
        assertEquals("跨考计算机的一年", text(detail.getWindow().getDecorView(), R.id.tv_newsTitle));
        assertEquals("2026-11-01 08:00", text(detail.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("2人已评价", text(detail.getWindow().getDecorView(), R.id.tv_commentCount));
        assertTrue(Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("跨考计算机的一年：正文。"));
        assertTrue(rowText(comments, 0), rowText(comments, 0).startsWith("陈同学 | "));
        assertTrue(rowText(comments, 1).contains("很受用，谢谢学长！"));
    }

    @Test
    public void j18_commentingOnAnArticleAddsTheCommentUnderIt() {
        signIn("tk-student", 1);
        CommunityNewsDetailActivity detail = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "3"));
        RecyclerView comments = listed(detail, R.id.rv_comment, 0);
        click(detail.findViewById(R.id.tv_comment));
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
    public void commentsPageByTenCountTheWholeListAndStopAtTheEnd() throws IOException {
        for (int i = 1; i <= 11; i++) api("/Home/ArticleEvaluate/add", "article_id", "5", "info", "第" + i + "条");
        CommunityNewsDetailActivity d = open(CommunityNewsDetailActivity.class, intent(CommunityNewsDetailActivity.class, "ID", "5"));
        RecyclerView rows = listed(d, R.id.rv_comment, 10);
        assertEquals("11人已评价", text(d.getWindow().getDecorView(), R.id.tv_commentCount));
        assertTrue(loadMore(d, R.id.srl_news));
        waitUntil("page 2", () -> count(rows) == 11);
        assertTrue(rowText(rows, 10).contains("第1条"));
        assertTrue(loadMore(d, R.id.srl_news));
        assertTrue(!loadMore(d, R.id.srl_news));
        assertEquals(11, count(rows));
    }

    @Test
    public void searchPagesOnAndStartsAgainAtPageOneForANewSearch() throws IOException {
        for (int i = 1; i <= 11; i++) api("/Home/Article/add", "type", "4", "title", "分页文章" + i, "select_school_id", "9");
        CommunitySearchActivity s = open(CommunitySearchActivity.class);
        RecyclerView rows = listed(s, R.id.rv_content, 2);
        type(s, R.id.et_search, "分页");
        click(row(s.findViewById(R.id.rv_classification), 3));
        waitUntil("first page", () -> count(rows) == 10);
        assertTrue(loadMore(s, R.id.srl_content));
        waitUntil("second page", () -> count(rows) == 11);
        click(s.findViewById(R.id.tv_search));
        waitUntil("first page again", () -> count(rows) == 10);
        type(s, R.id.et_search, "没有这样的文章");
        click(s.findViewById(R.id.tv_search));
        waitUntil("no hits", () -> count(rows) == 0);
    }
}
