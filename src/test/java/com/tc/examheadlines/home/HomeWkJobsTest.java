/*
 * Tests for the home dashboard and the micro classes. They cover the dashboard's banner, class
 * tabs and shortcuts, the hot and hall tabs with refresh and paging, classes of a school, search,
 * and the class detail's directory, evaluations, summary, complaint, share and purchase. They also
 * cover the banner pages, the plain web screen and the full-screen photo viewer. The @Before
 * method signs in as the student before every test. detailPage builds the detail activity through
 * a Robolectric controller and waits for its title, and detail returns just the activity. The
 * buying test keeps the controller so it can pause and resume the page around opening another
 * class. Tabs that repeat view ids are reached through in with a fragment index.
 */
package com.tc.examheadlines.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.NewWebViewActivity;
import com.tc.examheadlines.ui.PhotoActivity;
import com.tc.examheadlines.ui.WebActivity;
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity;
import com.tc.examheadlines.ui.community.CommunityComplaintActivity;
import com.tc.examheadlines.ui.home.HomeAdvisoryActivity;
import com.tc.examheadlines.ui.home.HomeCounselingActivity;
import com.tc.examheadlines.ui.home.HomeCourseComplaintActivity;
import com.tc.examheadlines.ui.home.HomeMicroClassActivity;
import com.tc.examheadlines.ui.home.HomeProfessionDataActivity;
import com.tc.examheadlines.ui.home.HomeSeniorActivity;
import com.tc.examheadlines.ui.home.HomeWkAfterSummaryFragment;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailDirectoryFragment;
import com.tc.examheadlines.ui.home.HomeWkDetailFragment;
import com.tc.examheadlines.ui.home.HomeWkEvaluateFragment;
import com.tc.examheadlines.ui.home.HomeWkHotFragment;
import com.tc.examheadlines.ui.home.HomeWkListActivity;
import com.tc.examheadlines.ui.home.HomeWkSearchActivity;
import com.tc.examheadlines.ui.home.HomeWkSelectTypeActivity;
import com.tc.examheadlines.ui.home.HomeWkSureOrderActivity;
import com.tc.examheadlines.ui.home.HomeYzShopActivity;
import com.tc.examheadlines.ui.mine.MineOrderWkActivity;
import com.tc.examheadlines.ui.mine.MineWkEvaluationActivity;
import com.youth.banner.Banner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home dashboard and micro classes: J5–J13. */
public class HomeWkJobsTest extends HomeTestBase {

    /**
     * Runs before every test, so each one starts signed in as the student.
     */
    @Before
    public void student() {
        signIn("tk-student", 1);
    }

    private static HomeWkDetailActivity detail(String id) {
        return detailPage(id).get();
    }

    /**
     * setup drives the activity through create, start and resume. The wait on the first detail
     * fragment's title makes callers see loaded data. Returning the controller lets a caller drive
     * the lifecycle later.
     */
    private static ActivityController<HomeWkDetailActivity> detailPage(String id) {
        ActivityController<HomeWkDetailActivity> page = Robolectric.buildActivity(HomeWkDetailActivity.class,
                new Intent().putExtra("WK_ID", id).putExtra("is_from", 2)).setup();
        TextView title = in(page.get(), HomeWkDetailFragment.class, 0, R.id.tv_wk_title);
        waitUntil("detail", () -> title.getText().length() > 0);
        return page;
    }

    // J5
    @Test
    public void dashboardShowsBannerAndThisWeeksClassesAndOpensItsShortcuts() {
        MainActivity main = open(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv_home_class_list);
        // A dashboard row joins title, price and learner count with " | ".
        assertTrue(firstRow(rv).startsWith("操作系统速成 | ￥9.90 | 1人在学习"));
        // The Banner's first child is its ViewPager. The wait needs an adapter holding both banner
        // pages.
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.bn_home_banner)).getChildAt(0);
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // The this-week-best tab swaps the list's rows and shows its underline.
        click(main.findViewById(R.id.ll_this_week_optimal));
        assertTrue(firstRow(rv).startsWith("数据结构高分串讲"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_line_1).getVisibility());

        // ids[i] must open screens[i]. getNextStartedActivity takes each intent off the queue, so
        // the next pass reads the next click's intent.
        int[] ids = {R.id.tv_home_fd, R.id.tv_home_wk, R.id.tv_home_xzxj, R.id.tv_home_yzsc, R.id.tv_home_zx, R.id.tv_home_zykzl};
        Class<?>[] screens = {HomeCounselingActivity.class, HomeMicroClassActivity.class, HomeSeniorActivity.class,
                HomeYzShopActivity.class, HomeAdvisoryActivity.class, HomeProfessionDataActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 0 is now the first of this week's best, so the detail opened must show that title.
        click(row(rv, 0));
        HomeWkDetailActivity d = follow(main, HomeWkDetailActivity.class);
        TextView title = in(d, HomeWkDetailFragment.class, 0, R.id.tv_wk_title);
        waitUntil("detail", () -> "数据结构高分串讲".equals(title.getText().toString()));
    }

    // J6
    @Test
    public void microClassesHotAndHallTabs() {
        HomeMicroClassActivity a = open(HomeMicroClassActivity.class);
        RecyclerView hot = in(a, HomeWkHotFragment.class, 0, R.id.rv_hot_wk);
        // Index 1 picks the second HomeWkHotFragment, the hall tab, which shares the list id with
        // the hot tab.
        RecyclerView hall = in(a, HomeWkHotFragment.class, 1, R.id.rv_hot_wk);
        assertTrue(firstRow(hot).startsWith("数据结构高分串讲 | ￥29.90 | 2人在学习"));
        assertTrue(firstRow(hall).startsWith("操作系统速成"));
        click(row(hot, 0));
        assertEquals(HomeWkDetailActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // J6 rules: a refresh replaces the rows; a load-more past the count ends paging
    @Test
    public void microClassRefreshReplacesAndPagingEndsAtTheCount() {
        HomeMicroClassActivity a = open(HomeMicroClassActivity.class);
        RecyclerView hot = in(a, HomeWkHotFragment.class, 0, R.id.rv_hot_wk);
        SmartRefreshLayout srl = in(a, HomeWkHotFragment.class, 0, R.id.srl_hot_wk);
        firstRow(hot);
        // autoRefresh returns true when a refresh starts, and settle runs its delayed finish. The
        // count stays 4 across refresh and load-more, so a refresh replaces rows rather than
        // adding to them.
        assertTrue(srl.autoRefresh());
        settle();
        waitUntil("refresh", () -> !srl.isRefreshing());
        assertEquals(4, count(hot));
        assertTrue(srl.autoLoadMore());
        settle();
        // After a load-more past the count, autoLoadMore returns false because the layout is
        // marked as having no more data.
        assertFalse(srl.autoLoadMore());
        assertEquals(4, count(hot));
    }

    // J7
    @Test
    public void microClassesOfASchool() {
        HomeMicroClassActivity a = open(HomeMicroClassActivity.class);
        click(a.findViewById(R.id.tv_home_wk_school_sort));
        HomeWkSelectTypeActivity pick = follow(a, HomeWkSelectTypeActivity.class);
        RecyclerView provinces = pick.findViewById(R.id.rv_select_first);
        assertTrue(firstRow(provinces).startsWith("北京"));
        click(row(provinces, 0));
        RecyclerView schools = pick.findViewById(R.id.rv_select_second);
        assertTrue(firstRow(schools).startsWith("北京大学"));
        click(row(schools, 0));
        HomeWkListActivity list = follow(pick, HomeWkListActivity.class);
        // The class list's title is the school picked in the second level.
        assertEquals("北京大学", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_common);
        firstRow(rv);
        assertEquals(3, count(rv));
        SmartRefreshLayout srl = list.findViewById(R.id.srl_common);
        // Loading more on the school's list adds nothing to its 3 classes.
        assertTrue(srl.autoLoadMore());
        settle();
        assertEquals(3, count(rv));
    }

    // J8 and its messages: empty keyword, nothing found, clearing the box
    @Test
    public void searchMicroClasses() {
        HomeWkSearchActivity a = open(HomeWkSearchActivity.class);
        EditText key = a.findViewById(R.id.et_search_keyword);
        RecyclerView rv = a.findViewById(R.id.rv_search);
        click(a.findViewById(R.id.iv_search));
        assertEquals("请输入关键字", toast());
        key.setText("数据");
        click(a.findViewById(R.id.iv_search));
        assertTrue(firstRow(rv).startsWith("数据结构高分串讲"));
        assertEquals(1, count(rv));
        SmartRefreshLayout srl = a.findViewById(R.id.srl_layout);
        loadMore(srl);
        // Clearing the box empties the result list without a search click.
        key.setText("");
        assertEquals(0, count(rv));
        key.setText("不存在的课");
        click(a.findViewById(R.id.iv_search));
        waitUntil("not found", () -> "未搜索到该数据".equals(toast()));
        loadMore(srl);
    }

    // J9: detail, its complaint entry and share (the share client is not installed)
    @Test
    public void microClassDetailComplaintAndShare() {
        HomeWkDetailActivity a = detail("1");
        // Texts are gathered from the root view, so price, author and learner count are found
        // wherever the page shows them.
        String page = visibleTexts(in(a, HomeWkDetailFragment.class, 0, R.id.tv_wk_title).getRootView());
        assertTrue(page, page.contains("￥29.90") && page.contains("李四") && page.contains("2人在学习"));
        RecyclerView chapters = in(a, HomeWkDetailDirectoryFragment.class, 0, R.id.rv_wk_directory);
        assertTrue(firstRow(chapters).contains("第一章 线性表"));
        // Tapping a directory entry shows the video player.
        click(row(chapters, 0).findViewById(R.id.ll_directory));
        waitUntil("video", () -> a.findViewById(R.id.jz_video).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.tv_right_img1));
        follow(a, HomeCourseComplaintActivity.class);
        click(a.findViewById(R.id.tv_right_img2));
        // The share sheet is looked up by its fragment tag. Its first option's client is not
        // installed under the test, so only the toast reporting that is checked.
        DialogFragment share = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("share");
        click(((LinearLayout) share.getView().findViewById(R.id.ll_dialog_options)).getChildAt(0));
        waitUntil("share answer", () -> "您未安装微信客户端".equals(toast()));
    }

    // J10
    @Test
    public void evaluationsScoreBarsAndReport() {
        HomeWkDetailActivity a = detail("1");
        TextView mark = in(a, HomeWkEvaluateFragment.class, 0, R.id.tv_total_mark);
        // The total mark reads 4, and each of the two score bars reads 50.
        assertEquals("4", mark.getText().toString());
        assertEquals(50, ((ProgressBar) in(a, HomeWkEvaluateFragment.class, 0, R.id.pb_mark1)).getProgress());
        assertEquals(50, ((ProgressBar) in(a, HomeWkEvaluateFragment.class, 0, R.id.pb_mark2)).getProgress());
        RecyclerView rv = in(a, HomeWkEvaluateFragment.class, 0, R.id.rv_wk_evaluate);
        assertTrue(firstRow(rv), firstRow(rv).contains("例题再多一点就更好了。"));
        click(row(rv, 0).findViewById(R.id.tv_report));
        Intent report = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityComplaintActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets reply_type 2; 0 would mean the extra was absent.
        assertEquals(2, report.getIntExtra("reply_type", 0));
    }

    // J11: the summary, asking about the class (and its messages)
    @Test
    public void afterClassSummaryAndAsking() {
        HomeWkDetailActivity a = detail("1");
        Class<HomeWkAfterSummaryFragment> f = HomeWkAfterSummaryFragment.class;
        assertEquals(View.VISIBLE, in(a, f, 0, R.id.ll_summary).getVisibility());
        // The summary section is visible with its publish time line.
        assertEquals("发布时间：2026-12-31", ((TextView) in(a, f, 0, R.id.tv_publish_time)).getText().toString());
        RecyclerView rv = in(a, f, 0, R.id.rv_wk_after_summary);
        // Two questions load before asking; one more is expected after posting.
        waitUntil("questions", () -> count(rv) == 2);
        SmartRefreshLayout srl = in(a, f, 0, R.id.refreshLayout);
        loadMore(srl);
        click(in(a, f, 0, R.id.tv_publish_question));
        // Asking with an empty box only toasts.
        assertEquals("请输入发表的问题", toast());
        ((EditText) in(a, f, 0, R.id.et_question)).setText("第三章有习题吗？");
        click(in(a, f, 0, R.id.tv_publish_question));
        // After a successful post the list holds 3 questions, the new one in the first row, and
        // the input box is cleared.
        waitUntil("asked", () -> "发布问题成功".equals(toast()) && count(rv) == 3);
        loadMore(srl);
        assertTrue(visibleTexts(row(rv, 0)).contains("第三章有习题吗？"));
        assertEquals("", ((EditText) in(a, f, 0, R.id.et_question)).getText().toString());
    }

    // J11: a class without its summary yet
    @Test
    public void summaryNotYetGiven() {
        HomeWkDetailActivity a = detail("2");
        // Without a summary, the notice is shown and the summary section is gone.
        assertEquals(View.VISIBLE, in(a, HomeWkAfterSummaryFragment.class, 0, R.id.tv_notice_buy).getVisibility());
        assertEquals(View.GONE, in(a, HomeWkAfterSummaryFragment.class, 0, R.id.ll_summary).getVisibility());
    }

    // J12 and its messages
    @Test
    public void complainAboutAMicroClass() {
        // Class 1's detail is opened first; the complaint screen itself is opened with no extras.
        detail("1");
        HomeCourseComplaintActivity a = open(HomeCourseComplaintActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_complaint);
        firstRow(rv);
        click(row(rv, 0));
        click(a.findViewById(R.id.tv_commit_complaint));
        // Tapping row 0 does not count as a chosen reason, since submitting still asks for one;
        // tapping row 2 does.
        assertEquals("选择投诉原因", toast());
        click(row(rv, 2));
        click(a.findViewById(R.id.tv_commit_complaint));
        assertEquals("请填写投诉内容", toast());
        ((EditText) a.findViewById(R.id.et_complaint_content)).setText("画面一直黑屏");
        // The counter shows the content's character count against a limit of 100; the six
        // characters of the text give 6/100.
        assertEquals("6/100", ((TextView) a.findViewById(R.id.tv_content_size)).getText().toString());
        click(a.findViewById(R.id.tv_commit_complaint));
        waitUntil("complained", () -> "微课投诉成功".equals(toast()) && a.isFinishing());
    }

    // J13: the order is placed, then WeChat Pay answers unpaid; the order waits in my orders. Another class's page
    // opened on the way (from the author's page, say) leaves this page buying its own class.
    @Test
    public void buyAMicroClassEndsUnpaid() {
        // Class 3's page is opened, stopped, then resumed after class 1's page has been opened.
        // Buying from it must still order class 3's title and price.
        ActivityController<HomeWkDetailActivity> page = detailPage("3");
        HomeWkDetailActivity d = page.get();
        page.pause().stop();
        detail("1");
        page.restart().start().resume();
        View buy = in(d, HomeWkDetailFragment.class, 0, R.id.tv_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        click(buy);
        HomeWkSureOrderActivity a = follow(d, HomeWkSureOrderActivity.class);
        TextView money = a.findViewById(R.id.tv_pay_money);
        waitUntil("order", () -> "￥39.00".equals(money.getText().toString()));
        assertEquals("金融431框架梳理", ((TextView) a.findViewById(R.id.tv_order_title)).getText().toString());
        click(a.findViewById(R.id.tv_pay));
        // Paying before agreeing to the purchase notice only toasts.
        assertEquals("请先阅读并同意购买须知", toast());
        click(a.findViewById(R.id.iv_agree_protocol));
        click(a.findViewById(R.id.tv_pay));
        // The default payment method answers that payment failed.
        waitUntil("unpaid", () -> "支付失败".equals(toast()));
        // The latest toast is cleared so the next wait cannot match the earlier failure toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.ll_select_alipay));
        click(a.findViewById(R.id.tv_pay));
        // The other payment method fails too, and the order screen stays open.
        waitUntil("unpaid by Alipay", () -> "支付失败".equals(toast()) && !a.isFinishing());

        MineOrderWkActivity orders = open(MineOrderWkActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv_wk_order);
        String first = firstRow(rv);
        // The unpaid order is listed first, in the awaiting-payment state.
        assertTrue(first, first.contains("金融431框架梳理") && first.contains("待付款"));
        // The evaluation screen opens for an unpaid order, but submitting a rating and text is
        // refused with an unpaid-order toast.
        row(rv, 0).findViewById(R.id.tv_go_evaluate).performClick(); // an unpaid class is not evaluated
        MineWkEvaluationActivity e = follow(orders, MineWkEvaluationActivity.class);
        ((RatingBar) e.findViewById(R.id.rb_star_score)).setRating(4);
        type(e, R.id.et_evaluate_content, "还没看");
        click(e, R.id.tv_commit_evaluate);
        waitUntil("refused", () -> "订单尚未支付".equals(toast()));
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, the view itself
     * included, or null when none exists. Views that are not ViewGroups fail the loop test at
     * once.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webIn(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    // J2: a web banner opens its page (HTML) in the app; the other banner opens its article
    @Test
    public void bannersOpenTheirPageOrArticle() throws Exception {
        MainActivity main = open(MainActivity.class);
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.bn_home_banner)).getChildAt(0);
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Measuring and laying out the pager at 1080x400 makes it create its page views, so
        // getChildAt has pages to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        click(banner.getChildAt(0));
        NewWebViewActivity web = follow(main, NewWebViewActivity.class);
        // The WebView sits somewhere under webview_content, so webIn finds it.
        WebView view = webIn(web.findViewById(R.id.webview_content));
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        assertEquals("http://admin.api-server.example/page/banner1.html", url);
        // The page is also fetched over HTTP to check that it is served as UTF-8 HTML and holds
        // the expected heading. The \A delimiter reads the whole stream as one token.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html;charset=utf-8", page.getContentType());
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<h3>冬季集训营</h3>"));
        click(banner.getChildAt(1));
        // The second banner starts the article screen, passing the article id "2" as the ID extra.
        Intent article = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("ID"));
    }

    // J3: the page and title it is given
    @Test
    public void webActivityShowsItsPage() {
        WebActivity a = open(WebActivity.class, new Intent().putExtra("URL", "http://admin.api-server.example/Home/Article/getInfo?id=3")
                .putExtra("TITLE", "考研资讯"));
        assertEquals("考研资讯", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.web);
        // The URL is loaded after the activity starts, so the web view's last loaded URL is
        // polled.
        waitUntil("page", () -> "http://admin.api-server.example/Home/Article/getInfo?id=3".equals(Shadows.shadowOf(web).getLastLoadedUrl()));
    }

    // J4: images full screen, paging and closing on a tap
    @Test
    public void photosFullScreen() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://kytt.oss-cn-beijing.aliyuncs.com/seed/q1a.png",
                "http://kytt.oss-cn-beijing.aliyuncs.com/seed/q1b.png", "http://kytt.oss-cn-beijing.aliyuncs.com/seed/g2.png"));
        PhotoActivity a = open(PhotoActivity.class, new Intent().putStringArrayListExtra("imageList", images).putExtra("index", 1));
        TextView page = a.findViewById(R.id.txt_page);
        // The label counts from 1, so index 1 of three images reads 2/3.
        assertEquals("2/3", page.getText().toString());
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Jumping to index 2 without smooth scrolling updates the label to 3/3 straight away.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", page.getText().toString());
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // The pager is laid out at full screen size so that its page views exist. A tap on one of
        // them finishes the activity.
        click(pager.getChildAt(pager.getChildCount() - 1));
        assertTrue(a.isFinishing());
    }
}
