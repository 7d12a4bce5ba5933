/*
 * Runs the login, registration, password reset and change, phone binding, agreement and
 * certification-type screens end to end against the local backend. SMS codes are read back with
 * BackendServer.lastCode rather than guessed. The helpers chain together: smsCode asks for a code
 * on any screen, account opens LoginRegisteredActivity from the intent another screen started,
 * fill submits that form, and passwordLogin checks that a new password really works.
 * LoginRegisteredActivity serves launch types 1, 3, 5 and 6, which set its title, button text and
 * which phone numbers it accepts. The tests rely on the backend's fixed accounts, such as
 * 13800000001 being registered.
 */
package com.tc.examheadlines.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tc.examheadlines.JobTestBase;
import com.tc.examheadlines.R;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.login.LoginActivity;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.tc.examheadlines.ui.login.LoginRegisteredActivity;
import com.tc.examheadlines.ui.login.LoginRegisteredTypeActivity;
import com.tc.examheadlines.ui.login.LoginSeniorAuthenticationActivity;
import com.tc.examheadlines.ui.login.LoginStudentAuthenticationActivity;
import com.tc.examheadlines.ui.mine.MineSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Login, registration and password jobs (J2–J8 of the community notes), against the backend stand-in. */
public class LoginJobsTest extends JobTestBase {

    /** Asks for an SMS code on the screen and answers the code the backend sent. */
    public static String smsCode(Activity a, String phone) {
        // After the success toast, the button must show the 60s countdown and be disabled. The
        // code returned is the one the backend recorded for that phone.
        type(a, R.id.et_mobile, phone);
        click(a, R.id.tv_getVerificationCode);
        waitToast("发送短信成功");
        assertEquals("60s", text(a, R.id.tv_getVerificationCode));
        assertFalse(a.findViewById(R.id.tv_getVerificationCode).isEnabled());
        return BackendServer.lastCode(phone);
    }

    /** Logs in with phone and password and checks the main screen opens. */
    public static void passwordLogin(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // Login answers asynchronously, so the test waits for the screen to finish itself before
        // reading the started intent.
        waitUntil("main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(phone, SpTool.getMobile());
    }

    /**
     * Takes the intent the tap started, checks its LAUNCH_TYPE and opens the account screen with
     * that same intent, so every extra the caller set carries over.
     */
    static LoginRegisteredActivity account(Activity from, int id, int launchType) {
        click(from, id);
        Intent intent = next(from);
        assertEquals(launchType, intent.getIntExtra("LAUNCH_TYPE", 0));
        return open(LoginRegisteredActivity.class, intent);
    }

    static void fill(Activity a, String phone, String code, String password, String confirm) {
        type(a, R.id.et_mobile, phone);
        type(a, R.id.et_verificationCode, code);
        type(a, R.id.et_password, password);
        type(a, R.id.et_passwordConfirm, confirm);
        // Every field is retyped on each call, so values from an earlier case never leak into the
        // next.
        click(a, R.id.tv_next);
    }

    @Test
    public void passwordLoginSaysWhatIsWrong() {
        LoginActivity login = open(LoginActivity.class);
        // Each row is phone, password and expected toast, all run on one screen. A 5-digit
        // password gets the same toast as a wrong 6-digit one, so this screen has no separate
        // length message.
        String[][] cases = {{"", "123456", "请输入手机号码"}, {"1380000", "123456", "请输入正确的手机号码"},
                {"13800000001", "", "请输入密码"}, {"13800000001", "12345", "密码错误"},
                {"13800000001", "654321", "密码错误"}, {"13900000000", "123456", "该手机号未注册"},
                {"13800000006", "123456", "账号已被拉黑"}};
        for (String[] c : cases) {
            type(login, R.id.et_mobile, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.tv_login);
            waitToast(c[2]);
        }
        // Even after every failed attempt the screen stays open and nothing has been started.
        assertFalse(login.isFinishing());
        assertNull(next(login));
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        // In code mode the code button shows, the forgot-password link is hidden without giving up
        // its space, and the password field takes only numbers.
        click(login, R.id.ll_verificationCode);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_getVerificationCode).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_forgetPassword).getVisibility());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) login.findViewById(R.id.et_password)).getInputType());
        type(login, R.id.et_password, smsCode(login, "13800000001"));
        click(login, R.id.tv_login);
        waitUntil("main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(SpTool.getLoginStatus());
        assertEquals("张同学", SpTool.getNickname());
    }

    @Test
    public void smsCodeLoginRefusesMissingAndWrongCodes() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_verificationCode);
        // A badly formed phone gets a different toast here than in password mode.
        String[][] sends = {{"", "请输入手机号码"}, {"1380000", "手机号码格式不正确"}, {"13900000000", "该手机号未注册"}};
        for (String[] c : sends) {
            type(login, R.id.et_mobile, c[0]);
            click(login, R.id.tv_getVerificationCode);
            waitToast(c[1]);
        }
        // The button still shows its label, so none of the refused sends started a countdown.
        assertEquals("获取验证码", text(login, R.id.tv_getVerificationCode));
        String code = smsCode(login, "13800000001");
        // Whichever of 0000 and 1111 differs from the real code is chosen, so the attempt is wrong
        // for certain.
        String wrong = code.equals("0000") ? "1111" : "0000";
        String[][] logins = {{"", "请输入验证码"}, {"123", "验证码错误"}, {wrong, "验证码错误"}};
        for (String[] c : logins) {
            type(login, R.id.et_password, c[0]);
            click(login, R.id.tv_login);
            waitToast(c[1]);
        }
        assertNull(next(login));
        // Going back to password mode clears the typed code and removes the code button from the
        // layout.
        click(login, R.id.ll_password);
        assertEquals("", text(login, R.id.et_password));
        assertEquals(View.GONE, login.findViewById(R.id.tv_getVerificationCode).getVisibility());
    }

    /** Two taps on get-code before the first reply start one countdown on the login and the account screens. */
    @Test
    public void twoCodeSendsBeforeTheReplyCountDownOnce() {
        // The test clock lets one second pass on demand. A single countdown moves from 60s to 59s
        // in that second.
        onTestClock(clock -> {
            LoginActivity login = open(LoginActivity.class);
            click(login, R.id.ll_verificationCode);
            // The account screen is opened directly as registration, with LAUNCH_TYPE 1 and
            // IDENTITY 1.
            Activity[] screens = {login, open(LoginRegisteredActivity.class, new Intent().putExtra("LAUNCH_TYPE", 1).putExtra("IDENTITY", 1))};
            String[] phones = {"13800000001", "13900000003"};
            for (int i = 0; i < screens.length; i++) {
                type(screens[i], R.id.et_mobile, phones[i]);
                screens[i].findViewById(R.id.tv_getVerificationCode).performClick();
                screens[i].findViewById(R.id.tv_getVerificationCode).performClick();
                // Both sends get their replies before the clock moves, so a countdown started by
                // the second reply would also have begun.
                waitForRequests();
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                ShadowLooper.idleMainLooper();
                assertEquals("59s", text(screens[i], R.id.tv_getVerificationCode));
            }
        });
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = open(LoginActivity.class);
        LoginRegisteredActivity register = account(login, R.id.tv_goRegistered, 1);
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_agreement).getVisibility());
        String code = smsCode(register, "13900000001");
        fill(register, "13900000001", code, "abc123", "abc123");
        // peek leaves the intent in place, so next() can still consume and check it.
        waitUntil("login screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(register).getComponent().getClassName());
        passwordLogin("13900000001", "abc123");
        // A newly registered account is stored as user type 1.
        assertEquals(1, SpTool.getUserType());
    }

    @Test
    public void accountFormsCheckTheirFieldsInOrder() {
        LoginRegisteredActivity register = open(LoginRegisteredActivity.class,
                new Intent().putExtra("LAUNCH_TYPE", 1).putExtra("IDENTITY", 1));
        // Each row is phone, code, password, confirmation and expected toast, in the order the
        // form checks them. A 2-digit code fails before the password checks, "1234" passes that
        // local check, and "abc12" is one short of the 6 to 20 range.
        String[][] cases = {{"", "", "", "", "请输入手机号码"}, {"139", "", "", "", "手机号码格式不正确"},
                {"13900000002", "12", "", "", "验证码错误"}, {"13900000002", "1234", "", "", "请输入密码"},
                {"13900000002", "1234", "abc12", "", "密码长度为6~20位"}, {"13900000002", "1234", "abc123", "", "请输入确认密码"},
                {"13900000002", "1234", "abc123", "abc124", "两次密码不相同"}};
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3]);
            waitToast(c[4]);
        }
        // Registration refuses to send a code to a phone that is already registered.
        type(register, R.id.et_mobile, "13800000001");
        click(register, R.id.tv_getVerificationCode);
        waitToast("该手机号已注册");
        String code = smsCode(register, "13900000002");
        // With every local check passed, only the backend can reject this code.
        fill(register, "13900000002", code.equals("0000") ? "1111" : "0000", "abc123", "abc123");
        waitToast("验证码错误");
        assertNull(next(register));
        // The two agreement links on the form open TYPE 2 and TYPE 3.
        click(register, R.id.tv_protocol);
        assertEquals(2, next(register).getIntExtra("TYPE", 0));
        click(register, R.id.tv_terms);
        assertEquals(LoginAgreementActivity.class.getName(), shadowOf(register).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(3, next(register).getIntExtra("TYPE", 0));
        // Of the four launch types, only type 1 shows the agreement row, and each type uses the
        // same word for the title and the button.
        String[] titles = {"注册", "重置密码", "修改密码", "绑定手机号"};
        int[] types = {1, 3, 5, 6};
        for (int i = 0; i < types.length; i++) {
            LoginRegisteredActivity a = open(LoginRegisteredActivity.class, new Intent().putExtra("LAUNCH_TYPE", types[i]));
            assertEquals(titles[i], text(a, R.id.tv_title));
            assertEquals(titles[i], text(a, R.id.tv_next));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, a.findViewById(R.id.ll_agreement).getVisibility());
        }
    }

    @Test
    public void resetAForgottenPasswordThenLogIn() {
        LoginActivity login = open(LoginActivity.class);
        LoginRegisteredActivity reset = account(login, R.id.tv_forgetPassword, 3);
        type(reset, R.id.et_mobile, "13900000003");
        click(reset, R.id.tv_getVerificationCode);
        // Reset does the opposite of registration: it refuses a phone that is not registered.
        waitToast("该手机号未注册");
        String code = smsCode(reset, "13800000004");
        fill(reset, "13800000004", code, "newpass1", "newpass1");
        waitToast("重置密码成功");
        // After a successful reset the screen closes itself instead of opening login.
        assertTrue(reset.isFinishing());
        passwordLogin("13800000004", "newpass1");
    }

    @Test
    public void weChatLoginEndsAtTheSignInServicesAnswer() {
        LoginActivity login = open(LoginActivity.class);
        // After the tap and the looper has idled, nothing happens: no screen starts and the login
        // status stays false.
        click(login, R.id.iv_weChatLogin);
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
        assertNull(next(login));
        assertFalse(SpTool.getLoginStatus());
    }

    @Test
    public void changeThePasswordFromSettings() {
        // Password change is reached from settings as launch type 5, for a signed-in user.
        signIn("tk-senior", 2);
        MineSetActivity settings = open(MineSetActivity.class);
        LoginRegisteredActivity change = account(settings, R.id.ll_resetPassword, 5);
        String code = smsCode(change, "13800000002");
        fill(change, "13800000002", code, "changed1", "changed1");
        waitToast("修改密码成功");
        assertTrue(change.isFinishing());
        passwordLogin("13800000002", "changed1");
    }

    @Test
    public void bindAPhoneAfterAWeChatLogin() throws Exception {
        // What LoginActivity.wxLogin sends once WeChat hands over a profile (the sign-in stand-in never does).
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConstant.WX_LOGIN).openConnection();
        // setDoOutput turns the request into a POST whose body is this form.
        c.setDoOutput(true);
        c.getOutputStream().write("openid=wx-openid-1&nickname=微信用户&headimgurl=".getBytes(StandardCharsets.UTF_8));
        JsonObject data = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().getAsJsonObject("data");
        // An empty phone means this WeChat account has no bound phone yet, which is what makes
        // type 6 apply.
        assertEquals("", data.get("phone").getAsString());
        signIn(data.get("token").getAsString(), 1);
        LoginRegisteredActivity bind = open(LoginRegisteredActivity.class,
                new Intent().putExtra("LAUNCH_TYPE", 6).putExtra("IDENTITY", 1));
        type(bind, R.id.et_mobile, "13800000001");
        click(bind, R.id.tv_getVerificationCode);
        // A phone already bound to another account is refused before any code is sent.
        waitToast("该手机号已被绑定");
        String code = smsCode(bind, "13900000004");
        fill(bind, "13900000004", code, "bound12", "bound12");
        waitUntil("main screen", bind::isFinishing);
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        // After binding, the nickname still comes from the WeChat profile.
        assertEquals("微信用户", SpTool.getNickname());
        passwordLogin("13900000004", "bound12");
    }

    @Test
    public void agreementTextsOfEveryType() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_agreement_two);
        assertEquals(2, next(login).getIntExtra("TYPE", 0));
        click(login, R.id.tv_agreement_three);
        assertEquals(3, next(login).getIntExtra("TYPE", 0));
        String[] titles = {"1v1辅导介绍文案", "注册隐私协议", "服务条款", "兼职协议", "购买须知", "研值规则", "用户协议", "隐私协议", "关于我们"};
        // The types run from 1 to 9, with titles[t - 1] as each type's title. For example, type
        // 1's title is "1v1辅导介绍文案" and its heading is "<h3>1v1辅导介绍", because the "文案" suffix is
        // removed.
        for (int t = 1; t <= 9; t++) {
            LoginAgreementActivity a = open(LoginAgreementActivity.class, new Intent().putExtra("TYPE", t));
            assertEquals(titles[t - 1], text(a, R.id.tv_title));
            ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web_content));
            // The agreement text arrives asynchronously, so the test polls the WebView until
            // loadDataWithBaseURL has been called.
            waitUntil("agreement " + t, () -> web.getLastLoadDataWithBaseURL() != null);
            String html = web.getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<meta name=\"viewport\" content=\"width=device-width"));
            assertTrue(html, html.contains("<h3>" + titles[t - 1].replace("文案", "")));
        }
    }

    @Test
    public void chooseStudentOrSeniorCertification() {
        // A bare Activity is enough to launch from, because start only needs a context and the
        // mode value.
        Activity mine = open(Activity.class);
        LoginRegisteredTypeActivity.start(mine, 1);
        Intent intent = next(mine);
        LoginRegisteredTypeActivity choose = open(LoginRegisteredTypeActivity.class, intent);
        assertEquals("认证", text(choose, R.id.tv_title));
        assertEquals("请选择认证类型", text(choose, R.id.tv_des));
        click(choose, R.id.ll_student);
        assertEquals(LoginStudentAuthenticationActivity.class.getName(), next(choose).getComponent().getClassName());
        click(choose, R.id.ll_senior);
        assertEquals(LoginSeniorAuthenticationActivity.class.getName(), next(choose).getComponent().getClassName());
        // An is_from value of 2 keeps the same screen but switches the description to the binding
        // text.
        LoginRegisteredTypeActivity bind = open(LoginRegisteredTypeActivity.class, new Intent().putExtra("is_from", 2));
        assertEquals("请选择绑定类型", text(bind, R.id.tv_des));
    }
}
