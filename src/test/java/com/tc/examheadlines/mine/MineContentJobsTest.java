/*
 * Exercises the senior's content screens: experience articles filtered by category, published
 * micro classes with their status, buyers and after-class summaries, and course materials. Every
 * test starts signed in as the senior through the @Before method, opens a screen, finds rows by
 * their text with rowWith, and checks the intents taps start, the toasts validation shows and the
 * lists after reopening. pickPicture plays the gallery: it answers the ACTION_GET_CONTENT request
 * with a small file so upload paths can run. The publishing tests check the validation toasts in
 * order first, then fill the form, submit, and reopen the list to see the new record.
 */
package com.tc.examheadlines.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity;
import com.tc.examheadlines.ui.home.HomeProfessionDetailActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.mine.MineAddSummaryActivity;
import com.tc.examheadlines.ui.mine.MineExperienceActivity;
import com.tc.examheadlines.ui.mine.MinePublishWkActivity;
import com.tc.examheadlines.ui.mine.MinePublishZykActivity;
import com.tc.examheadlines.ui.mine.MinePublishZykAddActivity;
import com.tc.examheadlines.ui.mine.MineWkPurchaseListActivity;
import com.tc.examheadlines.ui.publish.PublishArticleActivity;
import com.tc.examheadlines.ui.publish.PublishWkActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Jobs 44-48: a senior's experience articles, published micro classes, their buyers and summaries, course materials. */
public class MineContentJobsTest extends JobTestBase {

    /**
     * Runs before each test, so every screen the tests open sends the senior's token.
     */
    @Before
    public void senior() {
        signIn("tk-senior", 2);
    }

    /** The first row of the list whose texts hold the text. */
    static View rowWith(RecyclerView rv, String text) {
        // Every row is checked again on each try, because rows arrive only after the screen's
        // network reply.
        waitUntil("a row with " + text, () -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (visibleTexts(row(rv, i)).contains(text)) return true;
            return false;
        });
        // No bound is needed: the wait above just found a row holding the text, and this loop
        // returns the first such position.
        for (int i = 0; ; i++) if (visibleTexts(row(rv, i)).contains(text)) return row(rv, i);
    }

    /** Answers the gallery this tap opens with one picture file. */
    static void pickPicture(Activity a, View tapped) throws Exception {
        click(tapped);
        // The tap must have started an activity for result; this is the request the screen waits
        // on.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // nanoTime in the name keeps files from two picks in one test apart; the bytes are plain
        // text, not image data.
        File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + System.nanoTime() + ".jpg");
        Files.write(img.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        // Answering with the intent the screen sent delivers the file Uri to that screen's result
        // handler as a successful pick.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
    }

    @Test
    public void experienceArticlesByCategory() {
        MineExperienceActivity mine = open(MineExperienceActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_experience);
        click(rowWith(list, "跨考计算机的一年"));
        Intent article = next(mine);
        assertEquals(CommunityNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article opens the community detail screen, keyed by the string id under "ID".
        assertEquals("1", article.getStringExtra("ID"));

        // Choosing a category reloads the article list with only that category's articles, here a
        // single one.
        click(rowWith(mine.findViewById(R.id.rv_classification), "考研心路历程"));
        rowWith(list, "考研焦虑怎么办");
        assertEquals(1, list.getAdapter().getItemCount());

        click(mine.findViewById(R.id.tv_publish));
        assertEquals(PublishArticleActivity.class.getName(), next(mine).getComponent().getClassName());
    }

    @Test
    public void anotherCategoryLoadsMoreAfterTheLastEnded() {
        MineExperienceActivity mine = open(MineExperienceActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_experience);
        SmartRefreshLayout srl = mine.findViewById(R.id.srl_experience);
        rowWith(list, "跨考计算机的一年");
        srl.autoLoadMore(); // one article: the end
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(rowWith(mine.findViewById(R.id.rv_classification), "考研心路历程"));
        rowWith(list, "考研焦虑怎么办");
        // Switching category must clear the end-of-list state the earlier pull set, so the layout
        // agrees to load more again.
        assertTrue(srl.autoLoadMore());
    }

    @Test
    public void publishedMicroClassesShowStatusAndOpen() {
        MinePublishWkActivity mine = open(MinePublishWkActivity.class);
        View wk = rowWith(mine.findViewById(R.id.rv_publish), "数据结构高分串讲");
        String texts = visibleTexts(wk);
        // A row shows price, buyer count, review status and whether a summary exists.
        assertTrue(texts, texts.contains("29.90元") && texts.contains("2人购买") && texts.contains("已发布") && texts.contains("已总结"));
        click(wk);
        Intent detail = next(mine);
        assertEquals(HomeWkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("WK_ID"));
        // The micro class detail is told where it was opened from through is_from, here 2.
        assertEquals(2, detail.getIntExtra("is_from", 0));
    }

    @Test
    public void publishingAMicroClassThenDeletingIt() throws Exception {
        MinePublishWkActivity mine = open(MinePublishWkActivity.class);
        click(mine.findViewById(R.id.iv_publish));
        PublishWkActivity publish = open(PublishWkActivity.class, next(mine));
        type(publish, R.id.et_chapter_title, "第一章 概论");
        type(publish, R.id.et_chapter_url, "http://kytt.oss-cn-beijing.aliyuncs.com/v/1.mp4");
        // Adding a chapter is refused while title, price and cover are still empty.
        click(publish.findViewById(R.id.tv_add_chapter));
        assertEquals("请先填写微课标题、价格并上传封面", ShadowToast.getTextOfLatestToast());
        // Submitting is refused next, because no chapter was added.
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("请至少添加一个章节", ShadowToast.getTextOfLatestToast());

        pickPicture(publish, publish.findViewById(R.id.iv_wk_cover));
        // The cover uploads in the background, so the test polls the screen's private coverUrl
        // field until it is set.
        waitUntil("the cover uploaded", () -> {
            try {
                java.lang.reflect.Field f = PublishWkActivity.class.getDeclaredField("coverUrl");
                f.setAccessible(true);
                return f.get(publish) != null;
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test at once instead of leaving the wait
                // polling.
                throw new AssertionError(e);
            }
        });
        type(publish, R.id.et_wk_title, "计算机网络精讲");
        type(publish, R.id.et_wk_price, "19.90");
        type(publish, R.id.et_wk_content, "分层模型与协议");
        click(publish.findViewById(R.id.tv_add_chapter));
        // Waits until the chapter now shows as row 0 of the chapter list.
        row(publish.findViewById(R.id.rv_chapter), 0);
        click(publish.findViewById(R.id.tv_submit));
        waitToast("提交成功，等待审核");
        // A successful submit closes the publish screen.
        assertTrue(publish.isFinishing());

        mine = open(MinePublishWkActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_publish);
        View mineNew = rowWith(rv, "计算机网络精讲");
        // A new micro class shows as awaiting review, with the price as entered.
        assertTrue(visibleTexts(mineNew), visibleTexts(mineNew).contains("待审核") && visibleTexts(mineNew).contains("19.90元"));
        // The count is taken before deleting so the removal can be checked as exactly one row.
        int before = rv.getAdapter().getItemCount();
        click(mineNew.findViewById(R.id.iv_delete));
        waitToast("删除成功");
        assertEquals(before - 1, rv.getAdapter().getItemCount());
        // Waits for the list to show a row again after the delete.
        row(rv, 0);
        assertFalse(visibleTexts(rv).contains("计算机网络精讲"));
    }

    @Test
    public void buyersOfAMicroClass() {
        MinePublishWkActivity mine = open(MinePublishWkActivity.class);
        // The buyers screen is opened by the row's show-orders button, not by a tap on the row.
        click(rowWith(mine.findViewById(R.id.rv_publish), "数据结构高分串讲").findViewById(R.id.tv_showOrder));
        MineWkPurchaseListActivity buyers = open(MineWkPurchaseListActivity.class, next(mine));
        RecyclerView rv = buyers.findViewById(R.id.rv_purchase);
        String zhang = visibleTexts(rowWith(rv, "张同学"));
        // Each buyer row shows the price paid and the order number.
        assertTrue(zhang, zhang.contains("￥29.90") && zhang.contains("20261120100000001"));
        assertEquals(2, rv.getAdapter().getItemCount());
        // The header total matches the two buyer rows.
        assertTrue(visibleTexts(buyers.getWindow().getDecorView()).contains("共2人"));
    }

    @Test
    public void addingAnAfterClassSummary() {
        MinePublishWkActivity mine = open(MinePublishWkActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_publish);
        click(rowWith(rv, "数据结构高分串讲").findViewById(R.id.tv_addSummary));
        // A class that already has a summary starts no screen when its add-summary button is
        // tapped, so next returns null.
        assertEquals(null, next(mine));
        click(rowWith(rv, "操作系统速成").findViewById(R.id.tv_addSummary));
        MineAddSummaryActivity add = open(MineAddSummaryActivity.class, next(mine));
        click(add.findViewById(R.id.tv_publish_summary));
        // An empty summary is refused before anything is sent.
        assertEquals("请输入课后总结内容", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_summary, "进程调度是重点");
        // tv_time2 is one of the time choices on the form, set before publishing.
        click(add.findViewById(R.id.tv_time2));
        click(add.findViewById(R.id.tv_publish_summary));
        waitToast("添加总结成功");
        assertTrue(add.isFinishing());

        mine = open(MinePublishWkActivity.class);
        // After reopening, the class that just got a summary is marked as summarized.
        assertTrue(visibleTexts(rowWith(mine.findViewById(R.id.rv_publish), "操作系统速成")).contains("已总结"));
    }

    @Test
    public void courseMaterialsListOpenAndAdd() throws Exception {
        MinePublishZykActivity mine = open(MinePublishZykActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_publish);
        View zyk = rowWith(rv, "北大计算机专业课真题解析");
        assertTrue(visibleTexts(zyk).contains("￥49.00"));
        click(zyk);
        Intent detail = next(mine);
        assertEquals(HomeProfessionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A material opens the profession detail screen, keyed by "id" in lower case.
        assertEquals("1", detail.getStringExtra("id"));

        click(mine.findViewById(R.id.iv_publish));
        MinePublishZykAddActivity add = open(MinePublishZykAddActivity.class, next(mine));
        click(add.findViewById(R.id.tv_submit));
        // Title, intro and price are checked first.
        assertEquals("请填写资料标题、简介和价格", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_title, "操作系统笔记");
        type(add, R.id.et_intro, "进程与内存");
        type(add, R.id.et_price, "29.00");
        click(add.findViewById(R.id.tv_submit));
        // With the text filled in, the next refusal is the missing picture.
        assertEquals("请上传资料图片", ShadowToast.getTextOfLatestToast());
        RecyclerView imgs = add.findViewById(R.id.rv_img);
        // The first cell of the picture grid opens the gallery.
        pickPicture(add, row(imgs, 0));
        // After the pick the grid holds a second cell.
        row(imgs, 1);
        click(add.findViewById(R.id.tv_submit));
        waitToast("发布成功");
        assertTrue(add.isFinishing());

        mine = open(MinePublishZykActivity.class);
        // The newly published material shows in the list with its price.
        assertTrue(visibleTexts(rowWith(mine.findViewById(R.id.rv_publish), "操作系统笔记")).contains("￥29.00"));
    }
}
