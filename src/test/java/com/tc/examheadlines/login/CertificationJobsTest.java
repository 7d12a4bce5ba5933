/*
 * Drives the student and senior certification screens end to end under Robolectric. The helpers
 * tap a row, wait for the screen's picker dialog or photo popup, return a generated JPEG as the
 * gallery result, and read private fields by reflection until the OSS upload task has completed.
 * Each test taps submit after filling one more field and checks the toast for the next missing
 * field, in the order the screen checks them. It then reads the stored request back from the
 * backend with the same token and confirms that the uploaded URLs answer 200.
 */
package com.tc.examheadlines.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.tc.examheadlines.ui.login.LoginSeniorAuthenticationActivity;
import com.tc.examheadlines.ui.login.LoginStudentAuthenticationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import javax.imageio.ImageIO;

/** Student and senior certification (J11, J12): pickers over the backend's options, photos through OSS, the request stored. */
public class CertificationJobsTest extends JobTestBase {

    /** A private field of the screen (the upload URLs and picker lists it keeps). */
    public static Object field(Object screen, String name) {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found and the test fails.
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            // Turning the reflective failure into an AssertionError lets callers skip checked
            // exceptions, and a renamed field fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** A small JPEG as the gallery would hand it over. */
    public static Uri picture(String name) throws IOException {
        // Each call creates a new temp file, so two uploads in one test never share a path.
        File file = Files.createTempFile(name, ".jpg").toFile();
        // The image is a blank 60×40 RGB picture with no alpha channel, which the JDK's JPEG
        // writer accepts.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    /** Answers the gallery the screen opened with the picture. */
    public static void galleryAnswers(Activity a, Uri picture) {
        // This takes the next for-result launch, so it must run after the screen has opened the
        // gallery. Otherwise it is null and the assertion fails. receiveResult replies to that
        // same intent, so the screen's result handler gets its own request code.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("gallery opened", asked);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Taps the view, picks the album in the photo popup, answers the gallery and waits for the OSS upload and its display. */
    public static String upload(Activity a, int id, String urlField) throws IOException {
        click(a, id);
        // The popup is read only after the click because the tap is what shows it.
        PopupWindow popup = (PopupWindow) field(a, "chooseImagePopupWindow");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        galleryAnswers(a, picture("photo"));
        // Both conditions matter: the URL field is set by the upload callback, and the task must
        // be complete before the result is read. Idling the main looper afterwards runs the
        // display work the callback posted.
        waitUntil("upload", () -> field(a, urlField) != null && ((OSSAsyncTask<?>) field(a, "task")).isCompleted());
        ShadowLooper.idleMainLooper();
        String url = (String) field(a, urlField);
        // The host prefix shows that the URL came from the object store and is not the local file
        // path.
        assertTrue(url, url.startsWith("http://kytt.oss-cn-beijing.aliyuncs.com/"));
        return url;
    }

    /** Taps the row, waits for its picker and confirms the item at index. */
    public static void pick(Activity a, int id, int index) {
        click(a, id);
        // The dialog can appear only after its options load, so the helper polls for it rather
        // than reading it straight away.
        waitUntil("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The index is a position in the wheel's list, not a backend id. For example, picking
        // index 1 among the professions gives specialty id 6 in the student test.
        firstWheel(dialog.getWindow().getDecorView()).setValue(index);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("picked", () -> !dialog.isShowing());
    }

    /**
     * Searches depth-first in child order and returns the first NumberPicker found, or null when
     * the tree has none.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = firstWheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** Waits until the screen's list (loaded after a parent pick) has rows. */
    static void loaded(Activity a, String listField) {
        // Schools load after a province pick and professions after a subject pick, so picking from
        // the child row before this list fills would find no options.
        waitUntil(listField, () -> !((java.util.List<?>) field(a, listField)).isEmpty());
    }

    /** The backend's answer to a call with the token; its data. */
    public static JsonObject call(String url, String token) throws IOException {
        // Sends an empty POST carrying only the token header. The \A delimiter matches only the
        // start of input, so next() returns the whole body. An empty body would make Scanner throw
        // NoSuchElementException.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", token);
        c.setRequestMethod("POST");
        return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** The object store holds what was uploaded under the URL. */
    public static void stored(String url) throws IOException {
        // A plain GET on the returned URL. A code other than 200 means the object was not stored
        // under it.
        assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void studentCertificationAsksForEachFieldThenSubmits() throws IOException {
        // Signs in with a fixed token as user type 1, and the stored request is later read back
        // with that same token.
        signIn("tk-student", 1);
        LoginStudentAuthenticationActivity a = open(LoginStudentAuthenticationActivity.class);
        // The school and profession rows refuse to open until their parent row has a value.
        click(a, R.id.ll_school);
        waitToast("请先选择所在省份");
        click(a, R.id.ll_profession);
        waitToast("请先选择学科");
        // Submit reports only the first missing field. Here the order is head photo, name,
        // province, school, subject, profession, then year.
        click(a, R.id.btn_commit);
        waitToast("请上传头像");
        String head = upload(a, R.id.iv_head_portrait, "headUrl");
        click(a, R.id.btn_commit);
        waitToast("请输入姓名");
        type(a, R.id.et_nickname, "孙同学");
        click(a, R.id.btn_commit);
        waitToast("请选择院校所在省份");
        pick(a, R.id.ll_province, 1);
        assertEquals("上海", text(a, R.id.tv_province));
        click(a, R.id.btn_commit);
        waitToast("请选择院校");
        // Waits for the schools of the chosen province, which arrive after the province pick.
        loaded(a, "schoolStr");
        pick(a, R.id.ll_school, 0);
        assertEquals("复旦大学", text(a, R.id.tv_school));
        click(a, R.id.btn_commit);
        waitToast("请选择学科");
        pick(a, R.id.ll_subject, 2);
        click(a, R.id.btn_commit);
        waitToast("请选择专业");
        loaded(a, "professionStr");
        pick(a, R.id.ll_profession, 1);
        assertEquals("民商法学", text(a, R.id.tv_profession));
        click(a, R.id.btn_commit);
        waitToast("请选择入学年份");
        pick(a, R.id.ll_year, 1);
        // Once the year is picked, the proof photo is the last requirement, so the next submit
        // succeeds.
        String prove = upload(a, R.id.iv_prove, "proveUrl");
        click(a, R.id.btn_commit);
        waitToast("认证已提交");
        // Consumes the activity started on success. STATUS 4 is the value MainActivity receives.
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("STATUS", 0));
        assertEquals(1, SpTool.getUserType());
        JsonObject me = call(HttpConstant.MINE_APPROVE_INFO, "tk-student");
        assertEquals("孙同学", me.get("nickname").getAsString());
        assertEquals(head, me.get("img_url").getAsString());
        assertEquals(prove, me.getAsJsonArray("card_url").get(0).getAsString());
        // The expected ids are the backend's ids for the options picked above, which differ from
        // the picker indexes.
        assertEquals("3", me.get("school_id").getAsString());
        assertEquals("6", me.get("specialty_id").getAsString());
        assertEquals("2", me.get("exam_year_id").getAsString());
        stored(head);
        stored(prove);
    }

    @Test
    public void seniorCertificationWithIdCardProofAndAgreement() throws IOException {
        signIn("tk-senior", 2);
        LoginSeniorAuthenticationActivity a = open(LoginSeniorAuthenticationActivity.class);
        // With the default proof type, the fl_kyzkz frame shows and the id-card frames stay
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_kyzkz).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_sfz_up).getVisibility());
        click(a, R.id.tv_submit);
        waitToast("请上传头像");
        // Another slot tapped while the head photo uploads leaves the photo in the head slot.
        click(a, R.id.ll_head_portrait);
        ((PopupWindow) field(a, "chooseImagePopupWindow")).getContentView().findViewById(R.id.tv_album).performClick();
        // The iv_kyzkz tap comes while the head photo is still uploading. The checks below require
        // the result to land in headUrl and zkzUrl to stay null.
        galleryAnswers(a, picture("head"));
        click(a, R.id.iv_kyzkz);
        // Unlike upload(), this waits only for the task, because zkzUrl must stay null.
        waitUntil("upload", () -> ((OSSAsyncTask<?>) field(a, "task")).isCompleted());
        ShadowLooper.idleMainLooper();
        assertNotNull(field(a, "headUrl"));
        assertNull(field(a, "zkzUrl"));
        type(a, R.id.et_nickname, "周学长");
        click(a, R.id.tv_submit);
        waitToast("请输入你擅长的学科");
        type(a, R.id.et_goodAt, "高等数学");
        type(a, R.id.et_introduction, "数学一145分。");
        type(a, R.id.et_motto, "日拱一卒");
        // The tv_man choice is what later comes back as sex "1".
        click(a, R.id.tv_man);
        click(a, R.id.tv_submit);
        waitToast("请选择院校所在省份");
        // No toast is checked between these picks, so all five are filled before the next submit.
        pick(a, R.id.ll_province, 0);
        loaded(a, "schoolStr");
        pick(a, R.id.ll_school, 1);
        pick(a, R.id.ll_subject, 0);
        loaded(a, "professionStr");
        pick(a, R.id.ll_profession, 1);
        pick(a, R.id.ll_year, 0);
        click(a, R.id.tv_submit);
        waitToast("请选择录取方式");
        pick(a, R.id.ll_matriculate, 1);
        click(a, R.id.tv_submit);
        waitToast("请上传考研准考证");
        // Switching to the tv_lqtzs proof type changes which upload submit asks for.
        click(a, R.id.tv_lqtzs);
        click(a, R.id.tv_submit);
        waitToast("请上传研究生学生证/录取通知书/考研成绩单");
        // Choosing tv_sfz hides the other proof frames and shows both id-card slots. The stored
        // card_type becomes "1".
        click(a, R.id.tv_sfz);
        assertEquals(View.GONE, a.findViewById(R.id.fl_kyzkz).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_lqtzs).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_sfz_down).getVisibility());
        click(a, R.id.tv_submit);
        waitToast("请上传身份证人像面");
        String up = upload(a, R.id.iv_sfz_up, "sfzUpUrl");
        // Once uploaded, the tv_sfz_up hint over the slot is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_sfz_up).getVisibility());
        click(a, R.id.tv_submit);
        waitToast("请上传身份证国徽面");
        String down = upload(a, R.id.iv_sfz_down, "sfzDownUrl");
        // Tapping tv_protocol does not count as agreeing: submit still demands the agreement, and
        // only the iv_protocol tap below satisfies it.
        click(a, R.id.tv_protocol);
        click(a, R.id.tv_submit);
        waitToast("请仔细阅读《考上研研究生兼职入住协议》并同意该协议");
        // The agreement link opens LoginAgreementActivity with TYPE 4.
        click(a, R.id.tv_protocolContent);
        Intent agreement = next(a);
        assertEquals(LoginAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(4, agreement.getIntExtra("TYPE", 0));
        click(a, R.id.iv_protocol);
        click(a, R.id.tv_submit);
        waitToast("认证已提交");
        assertEquals(4, next(a).getIntExtra("STATUS", 0));
        JsonObject me = call(HttpConstant.MINE_APPROVE_INFO, "tk-senior");
        assertEquals("周学长", me.get("nickname").getAsString());
        assertEquals("1", me.get("sex").getAsString());
        assertEquals("2", me.get("school_id").getAsString());
        assertEquals("2", me.get("specialty_id").getAsString());
        assertEquals("2027考研", me.get("start_school_year").getAsString());
        assertEquals("推免", me.get("admissions").getAsString());
        assertEquals("1", me.get("card_type").getAsString());
        // card_url keeps the upload order: the sfz_up photo first, then sfz_down.
        assertEquals(up, me.getAsJsonArray("card_url").get(0).getAsString());
        assertEquals(down, me.getAsJsonArray("card_url").get(1).getAsString());
        stored(down);
    }
}
