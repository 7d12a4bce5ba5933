/*
 * Exercises the publish tab and the screens it opens (senior demand, general demand, article and
 * paid question). Each form is filled one field at a time, and each submit is checked against the
 * validation toast expected for the first field still missing. After a successful publish, newest
 * reads the latest row back from the server with the same token, so the stored fields can be
 * compared with what was typed or picked. publishTab gives the tests the visible PublishFragment's
 * view inside a fresh MainActivity. The call, field, pick, upload, picture and stored helpers come
 * from CertificationJobsTest, and the rest come from JobTestBase.
 */
package com.tc.examheadlines.publish;

import static com.tc.examheadlines.login.CertificationJobsTest.call;
import static com.tc.examheadlines.login.CertificationJobsTest.field;
import static com.tc.examheadlines.login.CertificationJobsTest.pick;
import static com.tc.examheadlines.login.CertificationJobsTest.picture;
import static com.tc.examheadlines.login.CertificationJobsTest.stored;
import static com.tc.examheadlines.login.CertificationJobsTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.login.LoginJobsTest;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.home.HomePeopleSelectActivity;
import com.tc.examheadlines.ui.mine.MinePublishZykAddActivity;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;
import com.tc.examheadlines.ui.publish.PublishAdvisoryActivity;
import com.tc.examheadlines.ui.publish.PublishArticleActivity;
import com.tc.examheadlines.ui.publish.PublishDemandActivity;
import com.tc.examheadlines.ui.publish.PublishFragment;
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity;
import com.tc.examheadlines.ui.publish.PublishWkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

/** The publish tab and what it publishes (J31–J35), against the backend stand-in. */
public class PublishJobsTest extends JobTestBase {

    /**
     * Returns the class name from the Intent that next(a) yields, so tests can compare it with a
     * screen's class name.
     */
    private static String opened(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /**
     * Opens MainActivity and switches to the publish tab. It returns the view of the
     * PublishFragment that is currently visible, skipping any hidden fragment, and fails the test
     * if there is none.
     */
    private static View publishTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_publish);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PublishFragment && f.isVisible()) return f.getView();
        throw new AssertionError("publish tab not shown");
    }

    /**
     * Takes element 0 of the response's result array, which these tests treat as the most recently
     * created record; an empty array makes the test fail with an exception.
     */
    private static JsonObject newest(String url, String token) throws IOException {
        return call(url, token).getAsJsonArray("result").get(0).getAsJsonObject();
    }

    @Test
    public void publishHubOffersStudentsAndSeniorsTheirEntries() {
        // Logs in through LoginJobsTest's password flow, so the tab is filled from that account's
        // server data.
        LoginJobsTest.passwordLogin("13800000001", "123456");
        View tab = publishTab();
        Activity main = (Activity) tab.getContext();
        // The day count changes with time, so only the sentence shape is matched, with \d+ for the
        // number.
        waitUntil("join days", () -> ((android.widget.TextView) tab.findViewById(R.id.tv_join_day)).getText().toString()
                .matches("今天是你加入考上研的\\d+天"));
        assertEquals("120", ((android.widget.TextView) tab.findViewById(R.id.tv_yz)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_student).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_senior).getVisibility());
        tab.findViewById(R.id.tv_student_publish_advisory).performClick();
        assertEquals(PublishAdvisoryActivity.class.getName(), opened(main));
        // The main looper is idled between clicks so the first start has settled before the next
        // entry is clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.tv_student_publish_demand).performClick();
        assertEquals(PublishDemandActivity.class.getName(), opened(main));

        // Switches to the senior token, with role 2, and opens a new MainActivity, in which the
        // student block is hidden.
        signIn("tk-senior", 2);
        View senior = publishTab();
        Activity main2 = (Activity) senior.getContext();
        assertEquals(View.VISIBLE, senior.findViewById(R.id.ll_senior).getVisibility());
        assertEquals(View.GONE, senior.findViewById(R.id.ll_student).getVisibility());
        // Parallel arrays: a senior's demand entry opens MinePublishZykAddActivity, not
        // PublishDemandActivity.
        int[] entries = {R.id.tv_senior_publish_wk, R.id.tv_senior_publish_article, R.id.tv_senior_publish_demand};
        Class<?>[] screens = {PublishWkActivity.class, PublishArticleActivity.class, MinePublishZykAddActivity.class};
        for (int i = 0; i < entries.length; i++) {
            senior.findViewById(entries[i]).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), opened(main2));
        }
    }

    @Test
    public void publishAFindASeniorDemand() throws IOException {
        signIn("tk-student", 1);
        PublishSeniorDemandActivity a = open(PublishSeniorDemandActivity.class);
        // The province and subject lists load after the screen opens; the pickers below need them.
        waitUntil("options", () -> !((java.util.List<?>) field(a, "provinceList")).isEmpty()
                && !((java.util.List<?>) field(a, "subjectList")).isEmpty());
        // The school and profession pickers refuse with a toast until a province or a subject has
        // been picked.
        click(a, R.id.ll_select_school);
        waitToast("请选择省份");
        click(a, R.id.ll_select_profession);
        waitToast("请选择学科");
        // Each publish click reports only the first missing field, and the loop then fills that
        // field. For example, i=0 expects the name toast and types a name, and i=1 then expects
        // the province toast and picks province 2.
        String[] asked = {"请输入姓名", "请选择省份", "请选择学校", "请选择学科", "请选择专业", "请填写你的需求"};
        for (int i = 0; i < asked.length; i++) {
            click(a, R.id.tv_publish_senior_demand);
            waitToast(asked[i]);
            if (i == 0) type(a, R.id.et_wk_name, "钱同学");
            if (i == 1) pick(a, R.id.ll_select_province, 2);
            if (i == 2) {
                // Schools load only after a province is picked, so the test waits before picking
                // school 1; professions follow the subject in the same way.
                waitUntil("schools", () -> !((java.util.List<?>) field(a, "schoolList")).isEmpty());
                pick(a, R.id.ll_select_school, 1);
            }
            if (i == 3) pick(a, R.id.ll_select_subject, 1);
            if (i == 4) {
                waitUntil("professions", () -> !((java.util.List<?>) field(a, "professionList")).isEmpty());
                pick(a, R.id.ll_select_profession, 0);
            }
            if (i == 5) type(a, R.id.et_demand, "想找华科的学长聊聊金融学复试。");
        }
        // The woman option is the one stored as sex "2" in the row read back below.
        click(a, R.id.ll_sex_woman);
        assertEquals("华中科技大学", text(a, R.id.tv_select_school));
        click(a, R.id.tv_publish_senior_demand);
        waitToast("发布成功");
        assertTrue(a.isFinishing());
        JsonObject row = newest(HttpConstant.MINE_DEMAND_SENIOR + "?page=1&limit=10", "tk-student");
        assertEquals("钱同学", row.get("username").getAsString());
        assertEquals("2", row.get("sex").getAsString());
        // The school and specialty ids are those of the options picked above.
        assertEquals("6", row.get("school_id").getAsString());
        assertEquals("3", row.get("specialty_id").getAsString());
    }

    @Test
    public void publishAGeneralDemand() {
        signIn("tk-student", 1);
        PublishDemandActivity a = open(PublishDemandActivity.class);
        // tv_right_txt is this screen's submit action; each click gives the next missing-field
        // toast.
        click(a, R.id.tv_right_txt);
        waitToast("请选择需求类型");
        pick(a, R.id.ll_demand_type, 1);
        assertEquals("导师需求", text(a, R.id.tv_demand_type));
        click(a, R.id.tv_right_txt);
        waitToast("请描述你的需求");
        type(a, R.id.et_content, "求推荐北大计算机的导师。");
        click(a, R.id.tv_right_txt);
        waitToast("发布成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void publishAnArticleWithACover() throws IOException {
        signIn("tk-senior", 2);
        PublishArticleActivity a = open(PublishArticleActivity.class);
        click(a, R.id.tv_right_txt);
        waitToast("请输入文章标题");
        type(a, R.id.et_title, "我的考研心路");
        click(a, R.id.tv_right_txt);
        waitToast("请输入文章内容");
        type(a, R.id.et_content, "一年的坚持，终于上岸。");
        click(a, R.id.tv_right_txt);
        waitToast("请上传文章封面图");
        // upload attaches a cover through the picker and returns the value held in the activity's
        // titlePageUrl field, which must match the stored img_url.
        String cover = upload(a, R.id.iv_titlePage, "titlePageUrl");
        click(a, R.id.tv_kyxl);
        click(a, R.id.tv_right_txt);
        waitToast("发布成功");
        assertTrue(a.isFinishing());
        JsonObject row = newest(HttpConstant.MINE_EXPERIENCE_ARTICLE + "?type=2&page=1&limit=10", "tk-senior");
        assertEquals("我的考研心路", row.get("title").getAsString());
        assertEquals(cover, row.get("img_url").getAsString());
        // Checks that the uploaded cover can be found through the stored helper.
        stored(cover);
    }

    @Test
    public void aRefusedDemandOrArticleKeepsItsScreenAndSaysWhy() throws IOException {
        // With this token both publishes are refused with the please-log-in toast, and each screen
        // stays open instead of finishing.
        signIn("tk-ended", 2);
        PublishDemandActivity d = open(PublishDemandActivity.class);
        pick(d, R.id.ll_demand_type, 1);
        type(d, R.id.et_content, "求推荐北大计算机的导师。");
        click(d, R.id.tv_right_txt);
        waitToast("请先登录");
        assertFalse(d.isFinishing());
        PublishArticleActivity a = open(PublishArticleActivity.class);
        type(a, R.id.et_title, "我的考研心路");
        type(a, R.id.et_content, "一年的坚持，终于上岸。");
        upload(a, R.id.iv_titlePage, "titlePageUrl");
        click(a, R.id.tv_right_txt);
        waitToast("请先登录");
        assertFalse(a.isFinishing());
    }

    @Test
    public void askSeniorsAPaidQuestionUpToTheUnpaidPayment() throws IOException {
        signIn("tk-student", 1);
        PublishAdvisoryActivity a = open(PublishAdvisoryActivity.class);
        click(a, R.id.tv_commit_advisory);
        waitToast("请选择咨询类型");
        pick(a, R.id.ll_advisory_type, 1);
        click(a, R.id.tv_commit_advisory);
        waitToast("请填写问题标题");
        type(a, R.id.et_question_title, "初试数学怎么复习？");
        click(a, R.id.tv_commit_advisory);
        waitToast("请填写问题内容");
        type(a, R.id.et_question_content, "基础一般，想听听学长学姐的安排。");
        click(a, R.id.tv_commit_advisory);
        waitToast("请上传图片");
        click(a, R.id.iv_upload_cover_add);
        // The gallery result carries two picked pictures in one ClipData, the first as its primary
        // item and the second added.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        ClipData two = ClipData.newRawUri("", picture("q1"));
        two.addItem(new ClipData.Item(picture("q2")));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // A tap while the upload is still running gives the task-in-progress toast and starts no
        // second picker.
        click(a, R.id.iv_upload_cover_add);
        waitToast("上个任务正在进行, 请稍后重试");
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Two images fill two slots, and the third slot stays hidden.
        waitUntil("two images shown", () -> a.findViewById(R.id.iv_upload_cover2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.iv_upload_cover3).getVisibility());
        click(a, R.id.tv_commit_advisory);
        waitToast("添加指定回答人");
        RecyclerView people = a.findViewById(R.id.rv_assign_people);
        // The RecyclerView is measured and laid out by hand so that
        // findViewHolderForAdapterPosition(0) returns a holder and not null.
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        people.layout(0, 0, 1080, 400);
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_assign_people).performClick();
        ShadowActivity.IntentForResult select = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HomePeopleSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        // Returning id "2" from the people picker is what makes the order's assign_user_id "2".
        shadowOf(a).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("id", "2").putExtra("head_url", ""));
        // Choosing the third thank-you fee is what stores a money value of "5".
        click(a, R.id.tv_thank_fee3);
        String[] payWith = {"微信支付", "支付宝支付"};
        // Index 0 (WeChat) must store pay_type 1 and index 1 (Alipay) pay_type 2. Payment fails in
        // both cases, yet each attempt leaves a row with status "0".
        for (int i = 0; i < payWith.length; i++) {
            click(a, R.id.tv_commit_advisory);
            DialogFragment pay = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("pay");
            View option = ((ViewGroup) pay.getView().findViewById(R.id.ll_dialog_options)).getChildAt(i);
            assertEquals(payWith[i], ((android.widget.TextView) option).getText().toString());
            option.performClick();
            waitToast("支付失败");
            JsonObject order = newest(HttpConstant.MINE_QUESTION + "?page=1&limit=10", "tk-student");
            assertEquals("初试数学怎么复习？", order.get("title").getAsString());
            assertEquals("初试", order.get("type").getAsString());
            assertEquals("5", order.get("money").getAsString());
            assertEquals("2", order.get("assign_user_id").getAsString());
            assertEquals(String.valueOf(i + 1), order.get("pay_type").getAsString());
            assertEquals("0", order.get("status").getAsString());
            // img_url joins the image paths with "|", which is escaped because split takes a
            // regex; two pictures give two parts.
            String[] images = order.get("img_url").getAsString().split("\\|");
            assertEquals(2, images.length);
            stored(images[1]);
        }
        // Unpaid, the question takes no invitation.
        String id = newest(HttpConstant.MINE_QUESTION + "?page=1&limit=10", "tk-student").get("id").getAsString();
        MinePutQuestionDetailActivity detail = open(MinePutQuestionDetailActivity.class, new Intent().putExtra("QUESTION_ID", id));
        // Waits for the detail request to finish so the invite action sees the loaded question.
        waitForRequests();
        click(detail, R.id.tv_invite);
        ShadowActivity.IntentForResult invite = shadowOf(detail).getNextStartedActivityForResult();
        // Returns invitee id "3"; the unpaid question is refused with a not-yet-paid toast.
        shadowOf(detail).receiveResult(invite.intent, Activity.RESULT_OK, new Intent().putExtra("id", "3"));
        waitToast("该问题尚未支付");
    }
}
