/*
 * Robolectric UI tests for the counseling form, the question list and its filter and sort, the
 * picker for assigning a senior, question search by keyword and type tab, course materials, the
 * points shop, and redeeming with points. Each test signs in, opens an activity, then drives its
 * views with click, type and setText. It polls asynchronous loads with waitUntil and asserts on
 * the latest toast, row texts, started intents and activity results. The private helpers page,
 * pickFirst and choose wrap three things: reading a WebView's last loaded HTML, confirming an
 * AlertDialog picker, and tapping a row of the latest popup. Each toast check reads only the most
 * recent toast, so it must come directly after the action that raises it.
 */
package com.tc.examheadlines.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.home.HomeAdvisoryActivity;
import com.tc.examheadlines.ui.home.HomeBuySuccessActivity;
import com.tc.examheadlines.ui.home.HomeCounselingActivity;
import com.tc.examheadlines.ui.home.HomePeopleSelectActivity;
import com.tc.examheadlines.ui.home.HomeProfessionDataActivity;
import com.tc.examheadlines.ui.home.HomeProfessionDetailActivity;
import com.tc.examheadlines.ui.home.HomeSearchActivity;
import com.tc.examheadlines.ui.home.HomeSearchAdvisoryActivity;
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailFragment;
import com.tc.examheadlines.ui.home.HomeYzShopActivity;
import com.tc.examheadlines.ui.home.HomeYzShopDetailActivity;
import com.tc.examheadlines.ui.home.HomeYzShopFragment;
import com.tc.examheadlines.ui.home.HomeYzSureOrderActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;
import com.tc.examheadlines.ui.publish.PublishAdvisoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** 1v1 counseling and questions, course materials, the points shop: J20–J26. */
public class HomeAskShopJobsTest extends HomeTestBase {

    /**
     * Returns the data last passed to loadDataWithBaseURL, or "" before any such load. A waitUntil
     * predicate can then call contains on it while the content is still loading, without a null
     * check.
     */
    private static String page(WebView web) {
        return Shadows.shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Opens a picker (once its options have arrived) and keeps its first option. */
    private static void pickFirst(Activity a, int id) {
        // The click is repeated inside the poll because the picker only shows a dialog once its
        // options have arrived. A click made earlier shows nothing, so the loop keeps clicking
        // until a showing dialog exists.
        waitUntil("options", () -> {
            click(a.findViewById(id));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        // The positive button confirms the dialog's current selection, which is the first option
        // when nothing else was chosen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Picks the row at the position of the popup the screen shows. */
    private static void choose(int position) {
        // Takes the application's latest popup window, which is the one opened by the filter or
        // sort click just before. The position indexes its rv_choose_type list from 0.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(popup.findViewById(R.id.rv_choose_type), position));
    }

    // J20 and its checks
    @Test
    public void applyForCounseling() {
        signIn("tk-student", 1);
        HomeCounselingActivity a = open(HomeCounselingActivity.class);
        WebView intro = a.findViewById(R.id.web_content);
        // The intro HTML is loaded asynchronously, so the form is only used once the web view
        // holds it.
        waitUntil("intro", () -> page(intro).contains("1v1辅导介绍"));
        click(a.findViewById(R.id.tv_apply_counseling));
        // The toasts below show the validation order. With every field empty, the name is asked
        // for first. Once name, phone and date are filled, the province is asked for next.
        assertEquals("请填写姓名", toast());
        ((EditText) a.findViewById(R.id.et_link_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_link_tel)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_fd_data)).setText("2027-01-05");
        click(a.findViewById(R.id.tv_apply_counseling));
        assertEquals("请选择省份", toast());
        // The school picker needs a province and the profession picker needs a subject. Opening
        // either too early only toasts which earlier pick is missing, as the two checks show.
        click(a.findViewById(R.id.ll_select_school));
        assertEquals("请选择省份", toast());
        click(a.findViewById(R.id.ll_select_profession));
        assertEquals("请选择学科", toast());
        // The picks run in the order the toasts above require: province, school, subject,
        // profession.
        pickFirst(a, R.id.ll_select_province);
        pickFirst(a, R.id.ll_select_school);
        pickFirst(a, R.id.ll_select_subject);
        pickFirst(a, R.id.ll_select_profession);
        // Joining the four labels with single spaces checks every pick in one assertion.
        assertEquals("北京 北京大学 工学 计算机科学与技术", text(a, R.id.tv_select_province) + " " + text(a, R.id.tv_select_school)
                + " " + text(a, R.id.tv_select_subject) + " " + text(a, R.id.tv_select_profession));
        // With all four picks made, the only thing still missing is the requirements text.
        click(a.findViewById(R.id.tv_apply_counseling));
        assertEquals("请填写辅导要求", toast());
        ((EditText) a.findViewById(R.id.et_demand)).setText("专业课一对一");
        click(a.findViewById(R.id.tv_apply_counseling));
        // The request finishes asynchronously, so the success toast and the activity finishing are
        // polled together.
        waitUntil("applied", () -> "申请辅导成功".equals(toast()) && a.isFinishing());
    }

    // J21: all, filter, sort; the question opens; J22's entry for a student
    @Test
    public void browseQuestionsFilterAndSort() {
        signIn("tk-student", 1);
        HomeAdvisoryActivity a = open(HomeAdvisoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_advisory);
        // The row text is the assertion message, so a failure shows what the first row really
        // held.
        assertTrue(firstRow(rv), firstRow(rv).startsWith("法学调剂有哪些院校？"));
        assertEquals(3, count(rv));
        SmartRefreshLayout srl = a.findViewById(R.id.srl_advisory);
        // The list is paged to its end before filtering. The filter's reload must therefore start
        // paging afresh for the filtered row to arrive.
        loadMore(srl);
        click(a.findViewById(R.id.ll_advisory_filter));
        // The fifth filter option narrows the list to a single question.
        choose(4);
        waitUntil("filtered", () -> count(rv) == 1 && visibleTexts(row(rv, 0)).startsWith("北大计算机复试考什么？"));
        loadMore(srl);
        click(a.findViewById(R.id.ll_advisory_order));
        // After the third sort option the count is back to 3, so sorting reloads the whole list
        // rather than the filtered one. The row containing +10 comes first.
        choose(2);
        waitUntil("sorted", () -> count(rv) == 3 && visibleTexts(row(rv, 0)).contains("+10"));
        click(row(rv, 0));
        // Only the started intent is checked. getNextStartedActivity takes it off the queue, so
        // the next follow sees the ask screen's intent.
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MinePutQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // For a student the ask button is present; the senior test below expects it GONE.
        click(a.findViewById(R.id.ll_add_advisory));
        follow(a, PublishAdvisoryActivity.class);
    }

    // J21: a senior's pending answers; seniors get no ask button
    @Test
    public void seniorsPendingAnswers() {
        signIn("tk-senior", 2);
        HomeAdvisoryActivity a = open(HomeAdvisoryActivity.class);
        // Signed in as the senior account, the ask button is hidden before any list has loaded.
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_advisory).getVisibility());
        RecyclerView rv = a.findViewById(R.id.rv_advisory);
        // firstRow is called only for its wait. It lets the first list load, so the pending count
        // below cannot be read from a list still empty.
        firstRow(rv);
        click(a.findViewById(R.id.ll_advisory_wait_question));
        waitUntil("pending", () -> count(rv) == 1);
        assertTrue(visibleTexts(row(rv, 0)).startsWith("法学调剂有哪些院校？"));
        // Pending rows show their state label, which the ordinary list rows are not checked for.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_advisory_state).getVisibility());
    }

    // J22: picking a senior to assign, live search, one already chosen
    @Test
    public void pickSeniorsToAssign() {
        signIn("tk-student", 1);
        // The ids extra lists people already chosen. Row 2 is expected to be one of them, so
        // inviting it raises the toast that the same person cannot be picked twice.
        HomePeopleSelectActivity a = open(HomePeopleSelectActivity.class, new Intent().putExtra("ids", "2"));
        RecyclerView rv = a.findViewById(R.id.rv_people_select);
        firstRow(rv);
        assertEquals(3, count(rv));
        click(row(rv, 2).findViewById(R.id.tv_invite_people));
        assertEquals("不能指定同一个人", toast());
        SmartRefreshLayout srl = a.findViewById(R.id.srl_advisory);
        loadMore(srl);
        ((EditText) a.findViewById(R.id.et_people_name)).setText("复旦");
        waitUntil("searched", () -> count(rv) == 1);
        loadMore(srl);
        click(row(rv, 0).findViewById(R.id.tv_invite_people));
        // Inviting returns RESULT_OK with the chosen id "3" and finishes, which hands the pick
        // back to the calling screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("3", Shadows.shadowOf(a).getResultIntent().getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    // J24 and its empty keyword
    @Test
    public void searchQuestionsByKeywordAndType() {
        signIn("tk-student", 1);
        HomeSearchAdvisoryActivity a = open(HomeSearchAdvisoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_advisory);
        click(a.findViewById(R.id.iv_search));
        // With an empty keyword only a toast appears. The refresh layout is checked as visible
        // only after a search that has a keyword.
        assertEquals("请输入关键字", toast());
        ((EditText) a.findViewById(R.id.et_search_keyword)).setText("计算机");
        click(a.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, a.findViewById(R.id.srl_common).getVisibility());
        waitUntil("found", () -> count(rv) == 2);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Once the search runs again, tab 2 narrows the same keyword's two results to one.
        tabs.getTabAt(2).select();
        click(a.findViewById(R.id.iv_search));
        waitUntil("found by type", () -> count(rv) == 1);
        // visibleTexts joins a row's texts with " | ", here the question's title followed by its
        // +5.
        assertTrue(visibleTexts(row(rv, 0)).startsWith("跨考计算机数学一怎么复习？ | +5"));
    }

    // J24: after the end of one search's list a new search pages again; another type tab drops the last type's results
    @Test
    public void searchQuestionsAfreshByKeywordOrType() {
        signIn("tk-student", 1);
        HomeSearchAdvisoryActivity a = open(HomeSearchAdvisoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_advisory);
        SmartRefreshLayout srl = a.findViewById(R.id.srl_common);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tab is chosen before typing, so the very first search is already limited to that
        // type.
        tabs.getTabAt(2).select();
        type(a, R.id.et_search_keyword, "计算机");
        click(a, R.id.iv_search);
        waitUntil("found", () -> count(rv) == 1);
        // The first search's list is paged to its end. The second keyword must still bring its
        // row, which shows a new search resets that end-of-list state.
        loadMore(srl);
        type(a, R.id.et_search_keyword, "数学");
        click(a, R.id.iv_search);
        waitUntil("found", () -> count(rv) == 1);
        loadMore(srl);
        // Selecting another tab empties the list at once, with no search click, so one type's
        // results never show under another type.
        tabs.getTabAt(4).select();
        assertEquals(0, count(rv));
    }

    // J23: materials, their search, a material and its author
    @Test
    public void courseMaterialsSearchAndDetail() {
        signIn("tk-student", 1);
        HomeProfessionDataActivity list = open(HomeProfessionDataActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_profession_data);
        // A material row starts with its title and then its price.
        assertTrue(firstRow(rv).startsWith("金融431公式手册 | ￥19.00"));
        assertEquals(3, count(rv));
        click(list.findViewById(R.id.ll_search_profession));
        HomeSearchActivity search = follow(list, HomeSearchActivity.class);
        SmartRefreshLayout srl = search.findViewById(R.id.srl_layout);
        RecyclerView found = search.findViewById(R.id.rv_search);
        type(search, R.id.et_search_keyword, "金融");
        click(search.findViewById(R.id.iv_search));
        assertTrue(firstRow(found).startsWith("金融431公式手册"));
        // The first search is paged to its end before the second keyword is searched. The wait
        // below then needs the new search to load afresh.
        loadMore(srl);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("法学");
        click(search.findViewById(R.id.iv_search));
        waitUntil("found", () -> visibleTexts(row(found, 0)).startsWith("复旦法学考研笔记"));
        loadMore(srl);
        click(row(found, 0));
        HomeProfessionDetailActivity a = follow(search, HomeProfessionDetailActivity.class);
        // The detail loads asynchronously, so its title is polled before the price and author are
        // read.
        waitUntil("material", () -> "复旦法学考研笔记".equals(text(a, R.id.tv_profession_title)));
        assertEquals("￥39.00 王五", text(a, R.id.tv_price) + " " + text(a, R.id.tv_senior_name));
        assertTrue(page(a.findViewById(R.id.web_view)).contains("法理、宪法、民法笔记。"));
        click(a.findViewById(R.id.rl_senior_detail));
        // The author row opens the senior profile, passing the author's id "3" as the id extra.
        assertEquals("3", follow(a, HomeSeniorDetailActivity.class).getIntent().getStringExtra("id"));
    }

    // J25: the shop's tabs, search and a goods page
    @Test
    public void pointsShopTabsSearchAndGoods() {
        signIn("tk-student", 1);
        HomeYzShopActivity shop = open(HomeYzShopActivity.class);
        // Both tabs use the same fragment class and list id. The index given to in picks the first
        // or second instance.
        RecyclerView all = in(shop, HomeYzShopFragment.class, 0, R.id.rv_yz_shop);
        RecyclerView wk = in(shop, HomeYzShopFragment.class, 1, R.id.rv_yz_shop);
        firstRow(all);
        firstRow(wk);
        // The first tab holds 7 goods and the second 4; both waits above ensure the counts are
        // read after loading.
        assertEquals(7, count(all));
        assertEquals(4, count(wk));
        click(row(wk, 1));
        // A row of the second tab opens a micro class page rather than a goods page.
        HomeWkDetailActivity wkPage = follow(shop, HomeWkDetailActivity.class);
        View buy = in(wkPage, HomeWkDetailFragment.class, 0, R.id.tv_buy);
        // The buy button appears only once the class detail has loaded.
        waitUntil("class", () -> buy.getVisibility() == View.VISIBLE);
        click(buy);
        HomeYzSureOrderActivity redeem = follow(wkPage, HomeYzSureOrderActivity.class);
        // Bought from the shop, the class goes to the points order screen, priced at 40 rather
        // than in money.
        waitUntil("redeemed with 研值", () -> "金融431框架梳理 40".equals(text(redeem, R.id.tv_order_title) + " " + text(redeem, R.id.tv_price)));
        click(shop.findViewById(R.id.ll_search_yz_goods));
        HomeSearchActivity search = follow(shop, HomeSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("帆布");
        click(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.rv_search);
        // A goods search row starts with its title and then its points price, separated by " | ".
        assertTrue(firstRow(found).startsWith("考研帆布包 | 80"));
        click(row(found, 0));
        HomeYzShopDetailActivity goods = follow(search, HomeYzShopDetailActivity.class);
        waitUntil("goods", () -> "考研帆布包".equals(text(goods, R.id.tv_goods_title)));
        assertTrue(page(goods.findViewById(R.id.webView)).contains("大容量帆布包。"));
        // The goods page's buy button leads to the same points order screen as the class above.
        click(goods.findViewById(R.id.ll_now_buy));
        follow(goods, HomeYzSureOrderActivity.class);
    }

    // J26: redeeming with points ends on the success screen with the order; too few points is refused
    @Test
    public void redeemWithPoints() {
        signIn("tk-student", 1);
        // Opens a points order directly for goods 3, with the type extra set to 1.
        HomeYzSureOrderActivity a = open(HomeYzSureOrderActivity.class, new Intent().putExtra("goods_id", "3").putExtra("type", 1));
        // The balance label is filled asynchronously; it reads 120 before paying.
        waitUntil("order", () -> "研值（120）".equals(text(a, R.id.tv_balance)));
        assertEquals("考研计时器 50", text(a, R.id.tv_order_title) + " " + text(a, R.id.tv_price));
        click(a.findViewById(R.id.tv_pay));
        // peekNextStartedActivity leaves the intent queued, so follow can still take it
        // afterwards.
        waitUntil("redeemed", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        HomeBuySuccessActivity done = follow(a, HomeBuySuccessActivity.class);
        assertEquals("考研计时器 50", text(done, R.id.tv_order_title) + " " + text(done, R.id.tv_order_money));
        // The order number must be exactly 18 digits.
        assertTrue(text(done, R.id.tv_order_sn).matches("\\d{18}"));
        // The stored balance drops by the goods' price: 120 - 50 = 70.
        assertEquals(70, SpTool.getIntegralCount());

        // Goods 1 is expected to cost more than the 70 points left, so paying for it is refused
        // with a toast.
        HomeYzSureOrderActivity dear = open(HomeYzSureOrderActivity.class, new Intent().putExtra("goods_id", "1").putExtra("type", 1));
        waitUntil("order", () -> "研值（70）".equals(text(dear, R.id.tv_balance)));
        click(dear.findViewById(R.id.tv_pay));
        waitUntil("refused", () -> "研值不足".equals(toast()));
    }

    // J26: redeeming after the order's details failed to load still ends on the success screen
    @Test
    public void redeemAfterTheOrderDetailsFailed() throws Exception {
        signIn("tk-senior", 2);
        // A one-element array lets the lambda hand the opened activity out, because a lambda may
        // only capture effectively final locals.
        HomeYzSureOrderActivity[] opened = new HomeYzSureOrderActivity[1];
        // Inside offline the order details fail to load, and the network error toast is awaited
        // before leaving the block.
        offline(() -> {
            opened[0] = open(HomeYzSureOrderActivity.class, new Intent().putExtra("goods_id", "3").putExtra("type", 1));
            waitToast("网络异常，请稍后再试");
        });
        HomeYzSureOrderActivity a = opened[0];
        // Paying after the failed load still reaches the success screen with the goods' title and
        // price, so redeeming does not depend on the details request.
        click(a.findViewById(R.id.tv_pay));
        waitUntil("redeemed", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        HomeBuySuccessActivity done = follow(a, HomeBuySuccessActivity.class);
        assertEquals("考研计时器 50", text(done, R.id.tv_order_title) + " " + text(done, R.id.tv_order_money));
    }
}
