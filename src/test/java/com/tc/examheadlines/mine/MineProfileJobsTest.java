/*
 * Drives the mine tab and the profile, wallet, follow, points, demand, purchase, certification and
 * mobile screens under Robolectric against one backend shared by the class. Tests run in ascending
 * name order, so each later test starts from the records the earlier ones left: job11b still shows
 * the 88.50 balance that job20 later reduces to 78.50, and job23 adds the follower that raises the
 * senior's fan count from 2 to 3. The helpers sign in and open the mine tab, wait for a TextView
 * to hold an exact text, set the wheels of a picker dialog and confirm it, call the backend
 * directly and check its reply code, and pull a list up to load more. Many tests first check
 * validation toasts in a fixed order, then submit valid input and reopen a screen to see the saved
 * result.
 */
package com.tc.examheadlines.mine;

import static com.tc.examheadlines.message.MessageJobsTest.list;
import static com.tc.examheadlines.message.MessageJobsTest.openList;
import static com.tc.examheadlines.message.MessageJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.community.CommunityJobsTest;
import com.tc.examheadlines.login.CertificationJobsTest;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.home.HomeMicroClassActivity;
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.home.HomeYzShopDetailActivity;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.tc.examheadlines.ui.mine.MineAddBankActivity;
import com.tc.examheadlines.ui.mine.MineApproveActivity;
import com.tc.examheadlines.ui.mine.MineAttentionActivity;
import com.tc.examheadlines.ui.mine.MinePersonalActivity;
import com.tc.examheadlines.ui.mine.MineResumeActivity;
import com.tc.examheadlines.ui.mine.MineUpdateMobileActivity;
import com.tc.examheadlines.ui.mine.MineUpdateNicknameActivity;
import com.tc.examheadlines.ui.mine.MineUpdateProveActivity;
import com.tc.examheadlines.ui.mine.MineBuyYzCommodityActivity;
import com.tc.examheadlines.ui.mine.MineDemandActivity;
import com.tc.examheadlines.ui.mine.MineDemandSeniorActivity;
import com.tc.examheadlines.ui.mine.MineFansActivity;
import com.tc.examheadlines.ui.mine.MineMyzActivity;
import com.tc.examheadlines.ui.mine.MineMyzDetailActivity;
import com.tc.examheadlines.ui.mine.MineOrderWkActivity;
import com.tc.examheadlines.ui.mine.MineWkEvaluationActivity;
import com.tc.examheadlines.ui.mine.MineYzRuleActivity;
import com.tc.examheadlines.ui.mine.MineRechargeActivity;
import com.tc.examheadlines.ui.mine.MineWalletActivity;
import com.tc.examheadlines.ui.mine.MineWithdrawalsActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Mine tab jobs 11–32 (jobs-mine.md): profile, wallet, follows, points, demands, purchases. */
/* One backend per class: the jobs run in name order, each seeing the records the earlier ones left. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MineProfileJobsTest extends JobTestBase {
    /**
     * These tokens are handed to signIn with 1 for the student and 2 for the senior; a few tests
     * use the literal "tk-blocked" instead.
     */
    private static final String STUDENT = "tk-student", SENIOR = "tk-senior";

    /**
     * Same steps as the message tab helper, but clicks ll_mine and runs the looper so the mine
     * page is shown before the caller reads its views.
     */
    static MainActivity mineTab(String token, int type) {
        signIn(token, type);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static void waitText(Activity a, int id, String want) {
        // The match must be exact, so extra spacing or a different number format never meets the
        // condition; the wanted text also serves as the wait's label.
        waitUntil(want, () -> text(a, id).equals(want));
    }

    static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        // Walks the view tree depth first in child order and keeps only visible NumberPickers, so
        // the index given to pick counts visible wheels only.
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Sets the latest picker dialog's wheels and presses OK. */
    static void pick(int... values) {
        // The latest dialog must be an android.app.AlertDialog, or the cast below throws.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> w = wheels(d.getWindow().getDecorView(), new ArrayList<>());
        // values[i] sets the i-th visible wheel; wheels beyond the values given keep their value,
        // and more values than wheels throws.
        for (int i = 0; i < values.length; i++) w.get(i).setValue(values[i]);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the looper so the positive button's handler, and the text it writes, take effect
        // before the caller checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Calls the backend as the senior does from another phone (CommunityJobsTest.api); answers the reply's data. */
    static JsonElement call(String url, String... form) throws IOException {
        // The url must begin with BASE_URL; cutting that prefix off leaves the path that
        // CommunityJobsTest.api is called with.
        JsonObject reply = JsonParser.parseString(CommunityJobsTest.api(url.substring(HttpConstant.BASE_URL.length()), form)).getAsJsonObject();
        // Only code 0 passes, and on failure the whole reply is the assertion message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The reply's data element is returned as it is, so a missing data field yields null.
        return reply.get("data");
    }

    /** Pulls up at the end of the list; true when the layout asked the screen for more. */
    static boolean pullUp(SmartRefreshLayout srl) {
        // The return value is read before waiting, so it tells whether the layout started a load,
        // not whether rows came back.
        boolean asked = srl.autoLoadMore();
        waitForRequests();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the footer closes after 1000 ms
        return asked;
    }

    // ---- 11: profile summary ----

    @Test
    public void job11_studentProfileSummaryAndCounters() {
        MainActivity main = mineTab(STUDENT, 1);
        waitText(main, R.id.tv_nickname, "张同学");
        // School, specialty and degree are joined by two spaces, a bar and two spaces, so any
        // spacing change breaks the check.
        assertEquals("北京大学  |  计算机科学与技术  |  本科生", text(main, R.id.tv_school));
        assertEquals("关注: 2", text(main, R.id.tv_attention));
        assertEquals("分享: 1", text(main, R.id.tv_share));
        assertEquals("120", text(main, R.id.tv_yz));
        // The certification prompt is hidden for the student but still takes its space, INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_go_certification).getVisibility());
        click(main, R.id.ll_wallet);
        // The wallet entry starts MineWalletActivity.
        assertEquals(MineWalletActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void job11b_seniorProfileShowsCertificationAndFansLikes() {
        MainActivity main = mineTab(SENIOR, 2);
        waitText(main, R.id.tv_nickname, "李学长");
        // For the senior the page shows the certified label, the fan, follow and like counts, and
        // the wallet balance.
        assertEquals("已认证", text(main, R.id.tv_certification));
        assertEquals("粉丝: 2", text(main, R.id.tv_fans));
        assertEquals("关注: 1", text(main, R.id.tv_concern));
        assertEquals("点赞: 2", text(main, R.id.tv_likes));
        assertEquals("88.50", text(main, R.id.tv_wallet));
    }

    @Test
    public void job11c_blacklistedAccountIsSentToLogin() {
        MainActivity main = mineTab("tk-blocked", 1);
        // The blacklisted account gets a toast, then the app restarts MainActivity.
        waitToast("账号已被拉黑");
        Intent back = next(main);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The default of -1 makes a restart without STATUS fail, where STATUS 0 passes.
        assertEquals(0, back.getIntExtra("STATUS", -1));
    }

    @Test
    public void job11d_leavingBeforeTheProfileAnswers() {
        // Nothing is asserted: the test passes when a profile reply that lands after the screen is
        // destroyed throws nothing, for both account types.
        for (Object[] who : new Object[][]{{SENIOR, 2}, {STUDENT, 1}}) {
            signIn((String) who[0], (Integer) who[1]);
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            waitForRequests();
            c.get().findViewById(R.id.ll_mine).performClick();
            c.get().getSupportFragmentManager().executePendingTransactions(); // the mine page asks for the profile
            c.pause().stop().destroy(); // and the user leaves before it answers
            // This lets the late reply be delivered to the destroyed screen.
            waitForRequests();
        }
    }

    // ---- 18–21: wallet ----

    static MineWalletActivity wallet(String token, int type) {
        // The summary line under the date starts with 共 once the month's records are in, so the
        // wait ends only after that load.
        MineWalletActivity w = openList(MineWalletActivity.class, token, type);
        waitUntil("records", () -> text(w, R.id.tv_dateWallet).startsWith("共"));
        return w;
    }

    @Test
    public void job18_walletBalanceAndMonthlyRecords() {
        MineWalletActivity w = wallet(SENIOR, 2);
        waitText(w, R.id.tv_wallet, "88.50");
        // The senior's income this month is two records totalling 5.50.
        assertEquals("共收入2笔,合计￥5.50", text(w, R.id.tv_dateWallet));
        assertTrue(rows(list(w, R.id.rv_wallet)).toString().contains("回答收入"));
        click(w, R.id.tv_spending);
        // The spending tab replaces the summary with two records totalling 16.00.
        waitText(w, R.id.tv_dateWallet, "共支出2笔,合计￥16.00");
        // Calendar.MONTH counts from 0, so the picker gets MONTH + 1; run in January, this picks
        // December of the year before.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        click(w, R.id.tv_date);
        pick(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        // The month before has no spending, so the line shows zero records and 0.00.
        waitText(w, R.id.tv_dateWallet, "共支出0笔,合计￥0.00");
    }

    @Test
    public void job19_rechargeEndsAtTheUnpaidAnswer() {
        MineWalletActivity w = wallet(STUDENT, 1);
        click(w, R.id.tv_recharge);
        MineRechargeActivity r = follow(w, MineRechargeActivity.class);
        click(r, R.id.tv_pay);
        // An empty amount is refused before any request is made.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(r, R.id.et_money, "50");
        click(r, R.id.tv_pay);
        // An amount of 50 gets past the input checks and ends with the failure toast.
        waitToast("支付失败");
    }

    @Test
    public void job20_withdrawToTheBankCard() {
        MineWalletActivity w = wallet(SENIOR, 2);
        waitText(w, R.id.tv_wallet, "88.50");
        click(w, R.id.tv_withdrawals);
        MineWithdrawalsActivity d = follow(w, MineWithdrawalsActivity.class);
        waitText(d, R.id.tv_bank_name, "中国银行");
        // The withdrawal screen shows the same balance as 88.5, without the trailing zero the
        // wallet shows.
        assertEquals("￥88.5", text(d, R.id.tv_can_withdraw_money));
        click(d, R.id.tv_confirm_withdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Zero is refused with its own message, after the empty check.
        type(d, R.id.et_withdraw_money, "0");
        click(d, R.id.tv_confirm_withdraw);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_withdraw_money, "10");
        click(d, R.id.tv_confirm_withdraw);
        waitToast("提现成功");
        assertTrue(d.isFinishing());
        MineWalletActivity again = wallet(SENIOR, 2);
        // After withdrawing 10, reopening the wallet shows 88.50 - 10 = 78.50.
        waitText(again, R.id.tv_wallet, "78.50");
    }

    @Test
    public void job21_addABankCardThenWithdrawalSeesIt() {
        MineWithdrawalsActivity d = openList(MineWithdrawalsActivity.class, STUDENT, 1);
        // The add-card frame shows because the student has no bank card yet.
        waitUntil("no card", () -> d.findViewById(R.id.fl_addBank).getVisibility() == View.VISIBLE);
        click(d, R.id.tv_confirm_withdraw);
        // Withdrawing without a card is refused.
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
        click(d, R.id.fl_addBank);
        MineAddBankActivity a = follow(d, MineAddBankActivity.class);
        click(a, R.id.tv_add_bank);
        // Adding a card checks the bank first.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // The bank list arrives over the network, so the test taps the selector again and again
        // until it opens a dialog.
        waitUntil("banks", () -> {
            click(a, R.id.ll_select_bank);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The second entry of the bank wheel is chosen, index 1.
        pick(1);
        assertEquals("中国工商银行", text(a, R.id.tv_select_bank));
        click(a, R.id.tv_add_bank);
        // With a bank chosen, the next field checked is the branch.
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_account_bank, "工行海淀支行");
        type(a, R.id.et_cardholder, "张三");
        type(a, R.id.et_card_number, "6222000000000000001");
        click(a, R.id.tv_add_bank);
        waitToast("添加银行卡成功");
        MineWithdrawalsActivity again = openList(MineWithdrawalsActivity.class, STUDENT, 1);
        // A newly opened withdrawal screen shows the added card's bank.
        waitText(again, R.id.tv_bank_name, "中国工商银行");
    }

    // ---- 22–23: follows and fans ----

    @Test
    public void job22_whomIFollowOrLikedOpensTheSenior() {
        MineAttentionActivity a = openList(MineAttentionActivity.class, STUDENT, 1);
        RecyclerView rv = list(a, R.id.rv_attention);
        // The counter above the list reads the number of people followed.
        waitText(a, R.id.tv_num, "共关注2人");
        assertTrue(rows(rv).toString(), rows(rv).toString().contains("李四") && rows(rv).toString().contains("赵六"));
        // The likes tab reuses the same list and counter.
        click(a, R.id.fl_mine_like);
        waitText(a, R.id.tv_num, "共点赞2人");
        assertTrue(rows(rv).toString(), rows(rv).toString().contains("王五"));
        row(rv, 0).performClick();
        Intent senior = next(a);
        assertEquals(HomeSeniorDetailActivity.class.getName(), senior.getComponent().getClassName());
        // Tapping a liked senior opens that senior's page with the id as a string.
        assertEquals("3", senior.getStringExtra("id"));
    }

    @Test
    public void job23_myFansOrWhoLikedMeFromTheSeniorPage() {
        signIn("tk-blocked", 1); // a fan who has no school
        // The blocked account follows the senior whose page has id "2".
        HomeSeniorDetailActivity senior = open(HomeSeniorDetailActivity.class, new Intent().putExtra("id", "2"));
        waitUntil("profile", () -> text(senior, R.id.tv_senior_name).length() > 0);
        click(senior, R.id.ll_home_senior_attention);
        // This third follow is what the fan count below reaches.
        waitToast("关注成功");
        MainActivity main = mineTab(SENIOR, 2);
        click(main, R.id.tv_fans);
        MineFansActivity fans = follow(main, MineFansActivity.class);
        // One activity serves both lists, and its title tells which counter was tapped.
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        waitText(fans, R.id.tv_num, "共3人");
        String rows = rows(list(fans, R.id.rv_fans)).toString();
        // A fan without a school must not show the literal text "null".
        assertTrue(rows, rows.contains("陈七") && rows.contains("周八") && !rows.contains("null"));
        click(main, R.id.tv_likes);
        MineFansActivity likes = follow(main, MineFansActivity.class);
        assertEquals("我的点赞", text(likes, R.id.tv_title));
        // The likes counter opens the same screen with the like title and a count of 2.
        waitText(likes, R.id.tv_num, "共2人");
    }

    // ---- 24–27: points ----

    @Test
    public void job24_pointsTasksAndLeaderboard() {
        MineMyzActivity m = openList(MineMyzActivity.class, STUDENT, 1);
        RecyclerView tasks = list(m, R.id.rv_myz);
        String all = rows(tasks).toString();
        // The task list shows both a task still to do, with a go button, and a done task.
        assertTrue(all, all.contains("周常任务") && all.contains("分享微课") && all.contains("点击前往") && all.contains("注册App") && all.contains("已完成"));
        // Each task group holds its own inner list; row 0 is the weekly group.
        RecyclerView weekly = row(tasks, 0).findViewById(R.id.rv_taskDetail);
        row(weekly, 0).findViewById(R.id.tv_status).performClick();
        Intent go = next(m);
        assertEquals(MainActivity.class.getName(), go.getComponent().getClassName());
        // The first weekly task's button starts MainActivity with STATUS 1.
        assertEquals(1, go.getIntExtra("STATUS", 0));
        // The rank tab fills the same rv_myz list, so the wait is on its count reaching 6.
        click(m, R.id.tv_rank);
        RecyclerView rank = list(m, R.id.rv_myz);
        waitUntil("rank", () -> rank.getAdapter().getItemCount() == 6);
        // The first rank row is the top entry, here the senior.
        assertTrue(visibleTexts(row(rank, 0)), visibleTexts(row(rank, 0)).contains("李学长"));
    }

    @Test
    public void job25_dailySignInOnceADay() {
        MineMyzActivity m = openList(MineMyzActivity.class, STUDENT, 1);
        waitText(m, R.id.tv_sign_day, "当前已连续签到2天");
        RecyclerView grid = list(m, R.id.rv_sign);
        // The sign-in grid always holds seven days, and the last cell, index 6, is today.
        assertEquals(7, grid.getAdapter().getItemCount());
        View today = row(grid, 6);
        assertTrue(visibleTexts(today), visibleTexts(today).contains("今天"));
        // The current points are kept as text so the increase can be checked as one.
        String before = text(m, R.id.tv_current_yz);
        row(grid, 6).findViewById(R.id.iv_sign_state).performClick();
        // Signing in today raises the streak from 2 to 3 and the points by one.
        waitText(m, R.id.tv_sign_day, "当前已连续签到3天");
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(m, R.id.tv_current_yz));
        row(grid, 6).findViewById(R.id.iv_sign_state).performClick();
        // A second tap on the same day is refused.
        waitToast("今天已签到");
    }

    @Test
    public void job26_monthlyPointsRecords() {
        MineMyzDetailActivity d = openList(MineMyzDetailActivity.class, STUDENT, 1);
        waitText(d, R.id.tv_total_yz, "7.00");
        // This month's points income is three records with a total of 7.00.
        assertEquals("共收入3笔，合计", text(d, R.id.tv_count));
        click(d, R.id.tv_yz_spending);
        // The spending tab changes the total to 140.00, and its rows include the exchanged item.
        waitText(d, R.id.tv_total_yz, "140.00");
        assertTrue(rows(list(d, R.id.rv_detail)).toString().contains("兑换考研帆布包"));
    }

    @Test
    public void job27_pointsRulesPage() {
        MineMyzActivity m = openList(MineMyzActivity.class, STUDENT, 1);
        click(m, R.id.tv_rule);
        Intent rules = next(m);
        assertEquals(LoginAgreementActivity.class.getName(), rules.getComponent().getClassName());
        // The rules entry starts the agreement screen with TYPE 6.
        assertEquals(6, rules.getIntExtra("TYPE", -1));
        MineYzRuleActivity pdf = openList(MineYzRuleActivity.class, STUDENT, 1);
        // The rules screen loads its PDF through a viewer page with a file query parameter.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) pdf.findViewById(R.id.web_pdf)).getLastLoadedUrl().contains("viewer.html?file="));
    }

    // ---- 28–29: demands ----

    @Test
    public void job28_myDemandsInThreeTabs() {
        MineDemandActivity d = openList(MineDemandActivity.class, STUDENT, 1);
        RecyclerView senior = list(d, R.id.rv_senior);
        List<String> rows = rows(senior);
        // Each demand row shows whether it has been supplemented.
        assertTrue(rows.toString(), rows.get(0).contains("想找复旦法学的学姐聊聊复试。") && rows.get(0).contains("已补充") && rows.get(1).contains("待补充"));
        row(senior, 1).performClick();
        Intent detail = next(d);
        assertEquals("1", detail.getStringExtra("ID"));
        // A senior demand opens its detail with the id under "ID" and type 1.
        assertEquals(1, detail.getIntExtra("type", 0));
        click(d, R.id.tv_teacher);
        // The tutor tab's rows are looked for in the ViewPager's visible texts.
        waitUntil("tutor tab", () -> visibleTexts(d.findViewById(R.id.vp_demand)).contains("钱老师"));
        assertTrue(visibleTexts(d.findViewById(R.id.vp_demand)).contains("复旦大学法学理论")); // the demand's specialty, not the poster's
        click(d, R.id.tv_professional);
        // The specialty tab shows the specialty of the demand.
        waitUntil("specialty tab", () -> visibleTexts(d.findViewById(R.id.vp_demand)).contains("法律（非法学）"));
    }

    @Test
    public void job28b_aFailedLoadMoreIsAskedAgain() throws Exception {
        // Eleven demands by the senior make one more than a page of ten.
        for (int i = 1; i <= 11; i++) {
            call(HttpConstant.PUBLISH_SENIOR_DEMAND, "info", "想找学长聊聊第" + i + "次", "school_id", "1", "subject_id", "1", "specialty_id", "1");
        }
        MineDemandActivity d = openList(MineDemandActivity.class, SENIOR, 2);
        RecyclerView rv = list(d, R.id.rv_senior);
        waitForRequests();
        // Only the first ten are loaded.
        assertEquals(10, count(rv));
        SmartRefreshLayout srl = d.findViewById(R.id.srl_senior);
        // The failed load-more must show the network toast.
        offline(() -> {
            srl.autoLoadMore();
            waitToast("网络异常，请稍后再试");
        });
        // One second of looper time lets the failed footer close.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        srl.autoLoadMore();
        // Asking again must bring the eleventh row: the failure neither marked the list as ended
        // nor skipped the page.
        waitUntil("the 11th demand", () -> count(rv) == 11);
    }

    @Test
    public void job29_demandDetailMatchesSeniorsAndFollowsOne() {
        signIn(STUDENT, 1);
        // Opens demand "1" as a senior demand, type 1.
        MineDemandSeniorActivity a = open(MineDemandSeniorActivity.class, new Intent().putExtra("ID", "1").putExtra("type", 1));
        waitText(a, R.id.tv_school, "北京大学");
        assertEquals("想找北大计算机的学长辅导专业课。", text(a, R.id.tv_demand_des));
        RecyclerView rv = list(a, R.id.rv_senior_match);
        int n = rv.getAdapter().getItemCount();
        // The sentence embeds the number of matched rows, here n as read from the adapter.
        waitText(a, R.id.tv_match_num, "根据你的发布的需求，我们为您匹配到" + n + "位学长学姐。");
        row(rv, 0).findViewById(R.id.ll_home_senior_attention).performClick();
        // The first match is already followed, so the first tap unfollows it.
        waitToast("取消关注");
        ShadowLooper.idleMainLooper();
        row(rv, 0).findViewById(R.id.ll_home_senior_attention).performClick();
        waitToast("关注成功");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.srl_common)).autoRefresh();
        try {
            Thread.sleep(1500);
        } catch (InterruptedException ignored) {
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The count after the refresh is still n, so the reload replaces the rows rather than
        // appending to them.
        assertEquals("refresh replaces the matches", n, rv.getAdapter().getItemCount());
    }

    @Test
    public void tutorAndSpecialtyDemandsHideTheMatchList() {
        signIn(STUDENT, 1);
        // Demand "2" opened as type 3 hides the match counter and list.
        MineDemandSeniorActivity a = open(MineDemandSeniorActivity.class, new Intent().putExtra("ID", "2").putExtra("type", 3));
        waitText(a, R.id.tv_profession, "法律（非法学）");
        assertEquals(View.GONE, a.findViewById(R.id.tv_match_num).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.srl_common).getVisibility());
        MineDemandSeniorActivity tutor = open(MineDemandSeniorActivity.class, new Intent().putExtra("ID", "2").putExtra("type", 2));
        waitText(tutor, R.id.tv_profession, "法学理论"); // the demand's specialty, not the poster's
    }

    // ---- 30–32: purchases ----

    @Test
    public void job30_job31_purchasedClassesEvaluateThenDelete() {
        MineOrderWkActivity o = openList(MineOrderWkActivity.class, STUDENT, 1);
        RecyclerView rv = list(o, R.id.rv_wk_order);
        // The student has three purchased classes.
        assertEquals(3, rv.getAdapter().getItemCount());
        click(o, R.id.ll_evaluate);
        // The to-evaluate tab narrows the list to one class.
        waitUntil("to evaluate", () -> rv.getAdapter().getItemCount() == 1);
        View r = row(rv, 0);
        assertTrue(visibleTexts(r), visibleTexts(r).contains("操作系统速成") && visibleTexts(r).contains("评价微课"));
        r.findViewById(R.id.tv_go_evaluate).performClick();
        MineWkEvaluationActivity e = follow(o, MineWkEvaluationActivity.class);
        click(e, R.id.tv_commit_evaluate);
        // A blank comment is refused even though the rating is still unset.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) e.findViewById(R.id.rb_star_score)).setRating(4);
        type(e, R.id.et_evaluate_content, "讲得清楚");
        click(e, R.id.tv_commit_evaluate);
        waitToast("评价成功");
        assertTrue(e.isFinishing());
        MineOrderWkActivity again = openList(MineOrderWkActivity.class, STUDENT, 1);
        RecyclerView rv2 = list(again, R.id.rv_wk_order);
        // Once evaluated, the row's same button reads delete order instead of evaluate.
        waitUntil("evaluated", () -> rows(rv2).toString().contains("删除订单") && !rows(rv2).toString().contains("评价微课"));
        waitForRequests(); // init and onResume both fetch; the later answer must not land after the delete
        // The row's tv_go_evaluate now deletes, which leaves 3 - 1 = 2 rows.
        row(rv2, 0).findViewById(R.id.tv_go_evaluate).performClick();
        waitToast("删除成功");
        assertEquals(2, rv2.getAdapter().getItemCount());
        // The look button opens the class detail.
        row(rv2, 0).findViewById(R.id.tv_go_look).performClick();
        assertEquals(HomeWkDetailActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void noPurchasedClassesShowsTheChooseButton() {
        MineOrderWkActivity o = openList(MineOrderWkActivity.class, SENIOR, 2);
        // The senior has bought no classes, so the empty frame shows.
        waitUntil("empty", () -> o.findViewById(R.id.fl_not_buy).getVisibility() == View.VISIBLE);
        click(o, R.id.tv_select_wk);
        // The empty frame's button opens the micro class list.
        assertEquals(HomeMicroClassActivity.class.getName(), next(o).getComponent().getClassName());
    }

    @Test
    public void job30b_listsLoadMoreAgainAfterATabSwitchOrAReturn() { // jobs 30, 32 and 22
        signIn(STUDENT, 1);
        // A controller is kept so the screen's lifecycle can be replayed.
        ActivityController<MineOrderWkActivity> c = Robolectric.buildActivity(MineOrderWkActivity.class).setup();
        MineOrderWkActivity o = c.get();
        list(o, R.id.rv_wk_order);
        pullUp(o.findViewById(R.id.srl_layout)); // a few orders: the end
        c.pause().stop().restart().start().resume(); // back from a class's page
        waitForRequests();
        assertTrue("the list loads more after a return", pullUp(o.findViewById(R.id.srl_layout)));
        // Switching to the paid tab must also clear the end-of-list state.
        click(o, R.id.ll_pay);
        waitForRequests();
        assertTrue("paid classes load more", pullUp(o.findViewById(R.id.srl_layout)));

        // The same is checked for purchased goods when switching to their paid tab.
        MineBuyYzCommodityActivity g = openList(MineBuyYzCommodityActivity.class, STUDENT, 1);
        list(g, R.id.rv_commodity);
        pullUp(g.findViewById(R.id.srl_commodity));
        click(g, R.id.ll_pay);
        waitForRequests();
        assertTrue("paid goods load more", pullUp(g.findViewById(R.id.srl_commodity)));

        // And for the follow list when switching to likes.
        MineAttentionActivity a = openList(MineAttentionActivity.class, STUDENT, 1);
        waitText(a, R.id.tv_num, "共关注2人");
        pullUp(a.findViewById(R.id.srl_attention));
        click(a, R.id.fl_mine_like);
        waitText(a, R.id.tv_num, "共点赞2人");
        assertTrue("likes load more", pullUp(a.findViewById(R.id.srl_attention)));
    }

    @Test
    public void job32_purchasedGoodsOpenAndDelete() {
        MineBuyYzCommodityActivity g = openList(MineBuyYzCommodityActivity.class, STUDENT, 1);
        RecyclerView rv = list(g, R.id.rv_commodity);
        // Purchased goods mix a class with an item bought with points.
        assertEquals(2, rv.getAdapter().getItemCount());
        View goods = row(rv, 1);
        assertTrue(visibleTexts(goods), visibleTexts(goods).contains("考研帆布包"));
        // The points item has no evaluate button, and tapping it opens the shop item detail.
        assertEquals(View.GONE, goods.findViewById(R.id.tv_go_evaluate).getVisibility());
        goods.performClick();
        assertEquals(HomeYzShopDetailActivity.class.getName(), next(g).getComponent().getClassName());
        row(rv, 0).performClick();
        // The class row opens the micro class detail.
        assertEquals(HomeWkDetailActivity.class.getName(), next(g).getComponent().getClassName());
        row(rv, 0).findViewById(R.id.tv_go_evaluate).performClick();
        // The class row's button deletes it, leaving one row.
        waitToast("删除成功");
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    // ---- 12–17: certification, personal data, mobile, résumé ----

    static View findText(View v, String text) {
        // Returns the first TextView, depth first, whose text equals the given one exactly; it
        // returns null when none does, so callers that click the result fail on a missing label.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits for a picker dialog other than the last one, then picks the row. */
    static Dialog nextPick(Dialog last, int index) {
        // Waits for a dialog other than last, compared by identity, so each picker in a chain is
        // set only once it has replaced the one before.
        waitUntil("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != last);
        Dialog d = ShadowDialog.getLatestDialog();
        // Sets the first wheel to index and confirms.
        pick(index);
        // The dialog is returned so the next call can wait past it.
        return d;
    }

    @Test
    public void job12_myCertificationIsShownReadOnly() {
        MainActivity main = mineTab(SENIOR, 2);
        click(main, R.id.ll_certification);
        MineApproveActivity a = follow(main, MineApproveActivity.class);
        // The certification screen fills its fields from the saved certification.
        waitUntil("nickname", () -> text(a, R.id.et_nickname).equals("李学长"));
        assertEquals("北京大学", text(a, R.id.tv_school));
        // The senior's document is the identity card frame, and the other document frame is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_sfz_up).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_kyzkz).getVisibility());
        // The submit button is invisible and the nickname cannot be edited, so the form is
        // read-only.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_submit).getVisibility());
        assertTrue(!a.findViewById(R.id.et_nickname).isEnabled());
    }

    @Test
    public void job13_personalDataSexAndSchool() {
        MainActivity main = mineTab(STUDENT, 1);
        click(main, R.id.ll_personal);
        MinePersonalActivity p = follow(main, MinePersonalActivity.class);
        // The school line joins school and specialty with a spaced dash.
        waitText(p, R.id.tv_school, "北京大学 - 计算机科学与技术");
        assertEquals("本科院校", text(p, R.id.tv_read_school));
        assertEquals("男", text(p, R.id.tv_sex));
        click(p, R.id.ll_sex);
        android.widget.PopupWindow sex = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Dismissing the sex popup leaves the value unchanged.
        sex.getContentView().findViewById(R.id.tv_dismiss).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("男", text(p, R.id.tv_sex));
        click(p, R.id.ll_sex);
        // The popup's second option sets the other value.
        sex.getContentView().findViewById(R.id.tv_takePhoto).performClick();
        waitText(p, R.id.tv_sex, "女");
        click(p, R.id.ll_school);
        // Choosing the school takes four pickers in a row, each waiting for the one before to be
        // replaced; the picks 0, 1, 0, 1 end at the school and specialty checked below.
        Dialog d = nextPick(null, 0);
        d = nextPick(d, 1);
        d = nextPick(d, 0);
        nextPick(d, 1);
        waitText(p, R.id.tv_school, "清华大学 - 软件工程");
        click(p, R.id.ll_grade);
        Intent grade = next(p);
        // The grade entry starts a screen with STATUS 4.
        assertEquals(4, grade.getIntExtra("STATUS", 0));
    }

    @Test
    public void job13b_avatarUploadsToTheObjectStoreAndIsSaved() throws Exception {
        MinePersonalActivity p = openList(MinePersonalActivity.class, STUDENT, 1);
        waitText(p, R.id.tv_nickname, "张同学");
        // The stored avatar address is read first so the wait below can tell when it changes.
        String before = com.tc.examheadlines.tool.SpTool.getHeadPortrait();
        click(p, R.id.ll_head);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_album).performClick();
        Intent gallery = next(p);
        java.io.File img = java.io.File.createTempFile("head", ".png");
        // A real 8 by 8 PNG is written, so the picked file is image data.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(img));
        Shadows.shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(img)));
        // Saving the avatar changes the address stored in SpTool.
        waitUntil("new avatar saved", () -> !before.equals(com.tc.examheadlines.tool.SpTool.getHeadPortrait()));
        String url = com.tc.examheadlines.tool.SpTool.getHeadPortrait();
        // Fetching that address returns 200, so the image really is stored at the address that was
        // saved.
        try (okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, stored.code());
        }
    }

    @Test
    public void job14_editOneTextField() {
        signIn(STUDENT, 1);
        // STATUS 5 makes the edit screen the WeChat editor, with its own title and empty-input
        // message.
        MineUpdateNicknameActivity e = open(MineUpdateNicknameActivity.class, new Intent().putExtra("STATUS", 5));
        assertEquals("修改微信", text(e, R.id.tv_title));
        type(e, R.id.et_nickname, "");
        click(e, R.id.tv_save);
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_nickname, "zhang_new_wx");
        click(e, R.id.tv_save);
        waitToast("修改成功");
        assertTrue(e.isFinishing());
        MinePersonalActivity p = openList(MinePersonalActivity.class, STUDENT, 1);
        // The personal page shows the saved value.
        waitText(p, R.id.tv_weChat, "zhang_new_wx");
    }

    @Test
    public void job15_changeTheMobileWithAnSmsCode() {
        signIn(STUDENT, 1);
        MineUpdateMobileActivity m = open(MineUpdateMobileActivity.class, new Intent());
        click(m, R.id.tv_getVerificationCode);
        // The checks run in order: empty number, then format, then a number that is already bound.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(m, R.id.et_mobile, "1380000");
        click(m, R.id.tv_getVerificationCode);
        // A seven-digit number fails the format check.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(m, R.id.et_mobile, "13800000002");
        click(m, R.id.tv_getVerificationCode);
        waitToast("该手机号已被绑定");
        type(m, R.id.et_mobile, "13900000009");
        click(m, R.id.tv_getVerificationCode);
        waitToast("发送短信成功");
        // A wrong code is refused.
        type(m, R.id.et_verificationCode, "12");
        click(m, R.id.tv_confirm);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code the backend sent to this number makes the change go through.
        type(m, R.id.et_verificationCode, backend.BackendServer.lastCode("13900000009"));
        click(m, R.id.tv_confirm);
        waitToast("修改成功");
        assertTrue(m.isFinishing());
        // The new number is stored locally as well.
        assertEquals("13900000009", com.tc.examheadlines.tool.SpTool.getMobile());
    }

    @Test
    public void job15b_twoCodeRequestsCountDownOnce() {
        onTestClock(clock -> {
            signIn(STUDENT, 1);
            MineUpdateMobileActivity m = open(MineUpdateMobileActivity.class, new Intent());
            type(m, R.id.et_mobile, "13900000019");
            m.findViewById(R.id.tv_getVerificationCode).performClick();
            // The second click goes in before the first reply arrives.
            m.findViewById(R.id.tv_getVerificationCode).performClick(); // again before the first answer
            waitForRequests();
            // After both replies the button shows 60s.
            assertEquals("60s", text(m, R.id.tv_getVerificationCode));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // One second of test clock takes it to 59s, so only one countdown is running; two
            // would take it lower.
            assertEquals("59s", text(m, R.id.tv_getVerificationCode));
        });
    }

    @Test
    public void job16_changeTheCertificationDocument() throws Exception {
        signIn(SENIOR, 2);
        MineUpdateProveActivity u = open(MineUpdateProveActivity.class, new Intent());
        // Choosing the offer letter and transcript document makes the save check ask for that
        // upload.
        click(u, R.id.tv_lqtzs);
        click(u, R.id.tv_save);
        assertEquals("请上传录取通知书/成绩单", ShadowToast.getTextOfLatestToast());
        click(u, R.id.fl_lqtzs);
        Intent gallery = next(u);
        java.io.File img = java.io.File.createTempFile("offer", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(img));
        Shadows.shadowOf(u).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(img)));
        // The upload runs in the background, so save is pressed repeatedly until it succeeds.
        waitUntil("uploaded and saved", () -> {
            click(u, R.id.tv_save);
            return "修改成功".equals(ShadowToast.getTextOfLatestToast());
        });
        MineApproveActivity a = openList(MineApproveActivity.class, SENIOR, 2);
        // Reopening the certification screen shows the offer letter frame and hides the identity
        // card frame.
        waitUntil("type 3", () -> a.findViewById(R.id.fl_lqtzs).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.fl_sfz_up).getVisibility() == View.GONE);
    }

    @Test
    public void job16b_anUploadFillsTheFrameItWasPickedFor() throws Exception {
        signIn(SENIOR, 2);
        MineUpdateProveActivity u = open(MineUpdateProveActivity.class, new Intent());
        click(u, R.id.tv_sfz);
        click(u, R.id.fl_sfzUp);
        Intent gallery = next(u);
        Shadows.shadowOf(u).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(CertificationJobsTest.picture("front")));
        // The back-side gallery is opened and never answered, while the front-side upload is still
        // in progress.
        click(u, R.id.fl_sfzDown); // while the front uploads, the back's gallery is opened and left
        waitUntil("the front uploaded", () -> {
            click(u, R.id.tv_save);
            // Save now asks for the back side, so the finished upload filled only the front frame
            // it was picked for.
            return "请上传身份证国徽面".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void job17_serviceResumeAndSharingIt() {
        MainActivity main = mineTab(SENIOR, 2);
        // The resume's share count starts at 0 for the senior.
        waitText(main, R.id.tv_share, "分享: 0");
        click(main, R.id.ll_resume);
        MineResumeActivity r = follow(main, MineResumeActivity.class);
        waitText(r, R.id.tv_username, "李四");
        assertEquals("北京大学计算机科学与技术", text(r, R.id.tv_profession_school));
        // The resume shows the fan count and points of the profile.
        assertEquals("2", text(r, R.id.tv_fans_num));
        assertEquals("560", text(r, R.id.tv_yz_num));
        click(r, R.id.tv_share_service_history);
        // The share dialog is opened twice, and its options are found by their label.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友").performClick();
        ShadowLooper.idleMainLooper();
        click(r, R.id.tv_share_service_history);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接").performClick();
        // Copying the link shows its toast.
        waitToast("链接已复制");
        MainActivity again = mineTab(SENIOR, 2);
        // After both taps, the mine tab's share count reads 1.
        waitText(again, R.id.tv_share, "分享: 1");
    }
}
