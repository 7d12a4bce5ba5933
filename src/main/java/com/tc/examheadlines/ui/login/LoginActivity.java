/*
 * Login screen that signs a user in by phone number plus either a password or a 4-digit SMS code,
 * or through WeChat via the Umeng SDK. Two tabs switch `loginWay`, which restyles the one shared
 * credential field. A code request posts to the SMS endpoint and, once the reply is accepted, runs
 * a 60-second countdown on the send button; `timeDisposable` holds it and `onDestroy` disposes it.
 * Both login paths store the returned token and add it as an OkGo common header. When the account
 * has a phone number, `jumpMain` then copies the profile into `SpTool`, posts `LoginSuccessBus`,
 * opens `MainActivity` and closes this screen.
 */
package com.tc.examheadlines.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.login.LoginLoginBean;
import com.tc.examheadlines.bus.LoginSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.RegexTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Bound views: `tvPassword`/`vPassword` and `tvMobile`/`vMobile` are the two tab labels and
     * underlines that `changeLoginWay` recolors, and `etPassword` holds the password or the SMS
     * code depending on `loginWay`.
     */
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.v_password)
    View vPassword;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.v_mobile)
    View vMobile;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_getVerificationCode)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;

    /**
     * The active mode's byte is sent unchanged as the "type" parameter in `loginApi`, so 1
     * requests password login and 2 requests code login.
     */
    private final byte LOGIN_WAY_PASSWORD = 1;//密码登录
    private final byte LOGIN_WAY_VERIFICATION_CODE = 2;//验证码登录
    /**
     * `TIME_TOTAL` is the countdown length in seconds. `time` is the number of seconds left;
     * `countDown` lowers it once per tick and resets it to `TIME_TOTAL` when it reaches zero.
     */
    private final byte TIME_TOTAL = 60;
    private byte time = TIME_TOTAL;

    /**
     * Subscription of the running countdown, or null when none runs; `disposeTime` stops and
     * clears it.
     */
    private Disposable timeDisposable;

    //当前登录方式
    private byte loginWay = LOGIN_WAY_PASSWORD;


    @Override
    protected void init() {

    }

    @Override
    protected String initTitle() {
        return "登录";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.login_activity;
    }

    /**
     * Registration and forgot-password both open `LoginRegisteredActivity`, told apart by
     * LAUNCH_TYPE 1 or 3 (`wxLogin` uses 6). The two agreement links pass 2 or 3 to
     * `LoginAgreementActivity`.
     */
    @OnClick({R.id.tv_goRegistered, R.id.ll_password, R.id.ll_verificationCode, R.id.tv_getVerificationCode,
            R.id.tv_forgetPassword, R.id.tv_login, R.id.iv_weChatLogin, R.id.tv_agreement_two, R.id.tv_agreement_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_goRegistered://注册
                Intent intent = new Intent(this, LoginRegisteredActivity.class);
                intent.putExtra("LAUNCH_TYPE", 1);
                intent.putExtra("IDENTITY", 1);
                openActivity(intent);
                break;
            case R.id.ll_password://密码登录
                changeLoginWay(LOGIN_WAY_PASSWORD);
                break;
            case R.id.ll_verificationCode://验证码登录
                changeLoginWay(LOGIN_WAY_VERIFICATION_CODE);
                break;
            case R.id.tv_getVerificationCode://获取验证码
                getVerificationCodeApi();
                break;
            case R.id.tv_forgetPassword://忘记密码
                intent = new Intent(this, LoginRegisteredActivity.class);
                intent.putExtra("LAUNCH_TYPE", 3);
                openActivity(intent);
                break;
            case R.id.tv_login://登录
                login();
                break;
            case R.id.iv_weChatLogin:
                getUserInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_agreement_two:
                LoginAgreementActivity.Companion.start(mActivity, 2);
                break;
            case R.id.tv_agreement_three:
                LoginAgreementActivity.Companion.start(mActivity, 3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is disposed before the activity is torn down, so no later tick writes to
        // the send button. The Umeng instance for this activity is released afterwards.
        disposeTime();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * 选择登录方式
     *
     * @param loginWay 密码，验证码登录
     */
    private void changeLoginWay(byte loginWay) {
        // Tapping the tab that is already active returns here, so text already typed is not
        // cleared.
        if (this.loginWay == loginWay) {
            return;
        }

        this.loginWay = loginWay;
        // One field holds both kinds of credential, so switching clears it; otherwise a typed
        // password could be submitted as a code or the reverse.
        etPassword.setText("");

        if (LOGIN_WAY_PASSWORD == this.loginWay) {
            ivPassword.setImageResource(R.mipmap.login_password);
            tvGetVerificationCode.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvPassword.setTextColor(ContextCompat.getColor(this, R.color.blue));
            vPassword.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            tvMobile.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
            vMobile.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            // Password mode: masked text capped at 20 characters, which with the minimum of 6 in
            // `login` allows 6 to 20 characters.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            ivPassword.setImageResource(R.mipmap.login_verification_code);
            tvGetVerificationCode.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.INVISIBLE);
            tvPassword.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
            vPassword.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            tvMobile.setTextColor(ContextCompat.getColor(this, R.color.blue));
            vMobile.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            // Code mode: digits only, capped at 4. Since `login` rejects fewer than 4, exactly 4
            // digits pass.
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }


    //获取短信

    private void getVerificationCodeApi() {
        // Same phone checks as `login`, with a different format message. No credential is needed
        // to request a code.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码");
            return;
        }

        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确");
            return;
        }

        // Sends SMS type 2. The countdown starts only after `verifyJson` accepts the reply, so a
        // failed send leaves the button enabled for another try.
        OkGo.<String>post(HttpConstant.BASE_SMS)
                .params("phone", mobile)
                .params("type", 2)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            ToastTool.show("发送短信成功");
                            countDown();
                        }
                    }
                });
    }


    private void countDown() {
        // A second send before the first reply starts a second countdown; the first one stops here.
        disposeTime();
        // Trace: the subscribe step shows "60s" and disables the button. Each 1-second tick lowers
        // `time`: 59s, 58s, and so on. On the 60th tick `time` is 0, the subscription disposes
        // itself, the label and enabled state return, and `time` goes back to 60.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    tvGetVerificationCode.setEnabled(false);
                    tvGetVerificationCode.setText(time + "s");
                })
                .subscribe(tick -> {
                    time--;
                    tvGetVerificationCode.setText(time + "s");
                    if (time == 0) {
                        timeDisposable.dispose();
                        tvGetVerificationCode.setText("获取验证码");
                        tvGetVerificationCode.setEnabled(true);
                        time = TIME_TOTAL;
                    }
                });
    }

    /**
     * Calling this more than once does nothing extra: the field is nulled, so a second call skips
     * straight past.
     */
    private void disposeTime() {
        if (null != timeDisposable) {
            if (!timeDisposable.isDisposed()) {
                timeDisposable.dispose();
            }
            timeDisposable = null;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in order: phone present, phone format, credential present, then minimum
        // length (6 for a password, 4 for a code). The first failure shows a toast and sends no
        // request.
        final String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码");
            return;
        }

        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("请输入正确的手机号码");
            return;
        }

        String credential = etPassword.getText().toString().trim();
        if (LOGIN_WAY_PASSWORD == loginWay) {
            if (TextUtils.isEmpty(credential)) {
                ToastTool.show("请输入密码");
                return;
            }


            // A password shorter than 6 characters gets the wrong-password toast locally, without
            // contacting the server.
            if (credential.length() < 6) {
                ToastTool.show("密码错误");
                return;
            }

            loginApi(mobile, credential);
        } else {
            if (TextUtils.isEmpty(credential)) {
                ToastTool.show("请输入验证码");
                return;
            }


            if (credential.length() < 4) {
                ToastTool.show("验证码错误");
                return;
            }

            loginApi(mobile, credential);
        }
    }

    /**
     * 登录
     *
     * @param mobile     手机
     * @param credential 密码或者验证码
     */
    private void loginApi(final String mobile, String credential) {
        // The progress dialog is shown before the request is built. The credential goes under
        // "password" or "code" depending on the current `loginWay`, which is also sent as "type".
        showProgressDialog(mContext);
        PostRequest request = OkGo.<String>post(HttpConstant.LOGIN_LOGIN)
                .params("type", loginWay)
                .params("phone", mobile);
        if (LOGIN_WAY_PASSWORD == loginWay) {
            request.params("password", credential);
        } else {
            request.params("code", credential);
        }

        request.execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                hideProgressDialog();
                if (verifyJson(response.body())) {
                    LoginLoginBean bean = getGson().fromJson(response.body(), LoginLoginBean.class);
                    // The token is saved first and then read back from `SpTool` into a common
                    // header. OkGo attaches common headers to every later request, including those
                    // made after `MainActivity` opens.
                    SpTool.saveToken(bean.data.token);

                    HttpHeaders header = new HttpHeaders();
                    header.put("token", SpTool.getToken());
                    OkGo.getInstance().addCommonHeaders(header);

                    jumpMain(bean);
                }
            }
        });
    }

    /**
     * Copies each profile field of the login reply into `SpTool` and marks the user as logged in.
     * It posts `LoginSuccessBus` so registered subscribers can react, then opens `MainActivity`
     * and closes this screen.
     */
    private void jumpMain(LoginLoginBean bean) {
        SpTool.saveNickname(bean.data.nickname);
        SpTool.saveAddress(bean.data.address);
        SpTool.saveGrade(bean.data.grade);
        SpTool.saveHeadPortrait(bean.data.img_url);
        SpTool.saveLoginStatus(true);
        SpTool.saveMobile(bean.data.phone);
        SpTool.saveProveWay(bean.data.card_type);
        SpTool.saveSchool(bean.data.student);
        SpTool.saveProfessionName(bean.data.specialty);
        SpTool.saveSex(bean.data.sex);
        SpTool.saveUserName(bean.data.username);
        SpTool.saveUserType(bean.data.type);
        SpTool.saveWeChat(bean.data.weixin);
        SpTool.saveAttentionCount(bean.data.attention_count);
        SpTool.saveShareCount(bean.data.share_count);
        SpTool.saveBalance(bean.data.money);
        SpTool.saveIntegralCount(bean.data.integral_num);
        SpTool.saveFanCount(bean.data.attention_num);
        SpTool.saveLikeCount(bean.data.like_num);
        SpTool.saveExamYearId(bean.data.exam_year_id);
        SpTool.saveKyTranspondNum(bean.data.ky_transpond_num);


        EventBus.getDefault().post(new LoginSuccessBus());

        openActivity(MainActivity.class);
        closeActivity();
    }

    /**
     * 微信登录
     *
     * @param openid     openId
     * @param nickname   微信昵称
     * @param headImgUrl 微信头像
     */
    private void wxLogin(String openid, String nickname, String headImgUrl) {
        // The WeChat identity from `getUserInfo` is posted as openid, nickname and headimgurl.
        // `JsonCallback` delivers an already parsed `LoginLoginBean`, so success is read from
        // `isSuccess()` rather than `verifyJson`.
        OkGo.<LoginLoginBean>post(HttpConstant.WX_LOGIN)
                .params("openid", openid)
                .params("nickname", nickname)
                .params("headimgurl", headImgUrl)
                .execute(new JsonCallback<LoginLoginBean>() {
                    @Override
                    public void onSuccess(Response<LoginLoginBean> response) {
                        if (response.body().isSuccess()) {
                            LoginLoginBean bean = response.body();
                            SpTool.saveToken(bean.data.token);

                            HttpHeaders header = new HttpHeaders();
                            header.put("token", SpTool.getToken());
                            OkGo.getInstance().addCommonHeaders(header);

                            // An account with no phone number is sent to `LoginRegisteredActivity`
                            // with LAUNCH_TYPE 6. The token header is already set by then, and
                            // this screen is not closed in that branch.
                            if (TextUtils.isEmpty(bean.data.phone)) {
                                Intent intent = new Intent(mContext, LoginRegisteredActivity.class);
                                intent.putExtra("LAUNCH_TYPE", 6);
                                intent.putExtra("IDENTITY", 1);
                                openActivity(intent);
                            } else {
                                jumpMain(bean);
                            }
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param share_media 平台
     */
    private void getUserInfo(SHARE_MEDIA share_media) {
        // Asks Umeng for the platform's user profile. Only `onComplete` acts: it passes the
        // profile on to `wxLogin`. The other callbacks are empty.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // The Umeng profile keys "uid", "name" and "iconurl" become `wxLogin`'s openid,
                // nickname and avatar URL.
                wxLogin(map.get("uid"), map.get("name"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result of the WeChat authorization screen to Umeng; without this the
        // listener in `getUserInfo` would receive no result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
