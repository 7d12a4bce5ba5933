/*
 * Runs one of four phone-number flows: registration, password reset, password change or phone
 * binding, chosen by the LAUNCH_TYPE intent extra. initTitle reads that extra into launchType and
 * sets the title, the button text and the agreement row, and onClick then sends tv_next to the
 * matching request method. Every flow checks the same form fields and posts them through OkGo. The
 * code button asks the SMS endpoint for a code and starts a one-second countdown held in
 * timeDisposable, which onDestroy disposes. Registration and binding store the returned token as a
 * common OkGo header, and binding also caches the profile and opens MainActivity.
 */
package com.tc.examheadlines.ui.login

import android.text.TextUtils
import android.view.View

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.base.KyCallBack
import com.tc.examheadlines.bean.login.LoginLoginBean
import com.tc.examheadlines.bean.login.LoginRegisteredBean
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.RegexTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.MainActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.login_registered_activity.*

import org.greenrobot.eventbus.EventBus

/**
 * 注册/重置密码/修改密码/绑定手机号
 */
class LoginRegisteredActivity : BaseBackActivity(), View.OnClickListener {

    /**
     * Length of the resend countdown in one-second ticks; 60 fits in a Byte, so time can stay a
     * Byte.
     */
    private val TIME_TOTAL: Byte = 60

    /**
     * Seconds left on the current countdown; countDown brings it back to TIME_TOTAL only when it
     * reaches 0.
     */
    private var time: Byte = TIME_TOTAL
    /**
     * Subscription of the running countdown, or null when none is active; only disposeTime clears
     * it.
     */
    private var timeDisposable: Disposable? = null

    /**
     * Stays 0 until initTitle reads the extra, and both onClick and the SMS "type" parameter
     * depend on it.
     */
    private var launchType: Int = 0
    /**
     * These values are sent to the SMS endpoint as "type", so they must match what the server
     * expects for each flow.
     */
    private val LAUNCH_REGISTERED = 1
    private val LAUNCH_RESET_PASSWORD = 3
    private val LAUNCH_UPDATE_PASSWORD = 5
    private val LAUNCH_BIND_PHONE = 6

    /**
     * Read lazily from the IDENTITY extra, default 1, and sent as "type" by registration, reset
     * and binding but not by the password change.
     */
    private val type: Int by lazy {
        intent.getIntExtra("IDENTITY", 1)
    }

    override fun initLayoutId() = R.layout.login_registered_activity

    override fun initTitle(): String? {
        // A value other than the four constants falls into the last branch and shows the
        // registration title, but onClick matches none of its branches, so tv_next then does
        // nothing.
        launchType = intent.getIntExtra("LAUNCH_TYPE", LAUNCH_REGISTERED)
        val title: String
        if (launchType == LAUNCH_REGISTERED) {
            title = "注册"
            ll_agreement.visibility = View.VISIBLE
        } else if (launchType == LAUNCH_RESET_PASSWORD) {
            title = "重置密码"
            ll_agreement.visibility = View.GONE
        } else if (launchType == LAUNCH_UPDATE_PASSWORD) {
            title = "修改密码"
            ll_agreement.visibility = View.GONE
        } else if (launchType == LAUNCH_BIND_PHONE) {
            title = "绑定手机号"
            ll_agreement.visibility = View.GONE
        } else {
            title = "注册"
            ll_agreement.visibility = View.VISIBLE
        }
        // The submit button carries the same text as the title, for example "重置密码" for type 3.
        tv_next.text = title
        return title
    }

    override fun initView() {
        tv_getVerificationCode.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        tv_protocol.setOnClickListener(this)
        tv_terms.setOnClickListener(this)
    }

    override fun init() {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_getVerificationCode -> {
                getVerificationCodeApi()
            }
            R.id.tv_next -> {
                if (launchType == LAUNCH_REGISTERED) {
                    registeredApi()
                } else if (launchType == LAUNCH_RESET_PASSWORD) {
                    resetPasswordApi()
                } else if (launchType == LAUNCH_UPDATE_PASSWORD) {
                    // Password change and phone binding share commonApi's validation; 1 selects
                    // the change and 2 the binding.
                    commonApi(1)
                } else if (launchType == LAUNCH_BIND_PHONE) {
                    commonApi(2)
                }
            }
            R.id.tv_protocol -> {
                // The agreement screen gets 2 for the protocol link and 3 for the terms link
                // below.
                LoginAgreementActivity.start(mActivity, 2)
            }
            R.id.tv_terms -> {
                LoginAgreementActivity.start(mActivity, 3)
            }
        }
    }

    override fun onDestroy() {
        // Stopping the interval before super.onDestroy keeps later ticks from writing to the views
        // of a destroyed activity.
        disposeTime()
        super.onDestroy()
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCodeApi() {
        // Both checks run before any request, so an empty or malformed number never reaches the
        // SMS endpoint.
        val mobile = et_mobile.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        // launchType goes along as "type", so the server can tell which flow the code is for.
        OkGo.post<String>(HttpConstant.BASE_SMS)
                .params("phone", mobile)
                .params("type", launchType)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        // The countdown starts only when verifyJson accepts the body, so a failed
                        // send leaves the button enabled for another try.
                        if (verifyJson(response!!.body())) {
                            ToastTool.show("发送短信成功")
                            countDown()
                        }
                    }
                })
    }

    /**
     * 设置发送短信按钮的倒计时
     */
    private fun countDown() {
        // A second send before the first reply starts a second countdown; the first one stops here.
        disposeTime()
        // interval gives its first tick after 1000 ms, so doOnSubscribe disables the button and
        // shows "60s" at once. Each tick then lowers time: 59s, 58s and so on down to 0 on the
        // 60th tick.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable ->
                    tv_getVerificationCode.isEnabled = false
                    tv_getVerificationCode.text = "${time.toInt()}s"
                }.subscribe {
                    time--
                    tv_getVerificationCode.text = "${time.toInt()}s"
                    // At 0 the subscription disposes itself, restores the label and enables the
                    // button, and time goes back to 60 for the next send.
                    if (time == 0.toByte()) {
                        timeDisposable!!.dispose()
                        tv_getVerificationCode.text = "获取验证码"
                        tv_getVerificationCode.isEnabled = true
                        time = TIME_TOTAL
                    }
                }
    }

    /**
     * Safe to call when nothing is running; afterwards timeDisposable is null, so countDown can
     * start a fresh subscription.
     */
    private fun disposeTime() {
        if (timeDisposable != null) {
            if (!timeDisposable!!.isDisposed) {
                timeDisposable!!.dispose()
            }
            timeDisposable = null
        }
    }

    /**
     * 注册
     */
    private fun registeredApi() {
        // Fields are trimmed, so leading or trailing spaces in the password or code are never
        // sent.
        val mobile = et_mobile.text.toString().trim()
        val verificationCode = et_verificationCode.text.toString().trim()
        val password = et_password.text.toString().trim()
        val passwordConfirm = et_passwordConfirm.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        // A code shorter than 4 characters is rejected on the device, and the server checks the
        // code itself.
        if (verificationCode.length < 4) {
            ToastTool.show("验证码错误")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastTool.show("请输入密码")
            return
        }
        // The check is on a length below 6; the message states the 6 to 20 range.
        if (password.length < 6) {
            ToastTool.show("密码长度为6~20位")
            return
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastTool.show("请输入确认密码")
            return
        }
        // TextUtils.equals compares the two trimmed strings by content.
        if (!TextUtils.equals(password, passwordConfirm)) {
            ToastTool.show("两次密码不相同")
            return
        }
        // password_confirm is sent along with password even though the two are already equal here.
        OkGo.post<String>(HttpConstant.LOGIN_REGISTERED)
                .params("phone", mobile)
                .params("code", verificationCode)
                .params("password", password)
                .params("type", type)
                .params("password_confirm", passwordConfirm)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        if (verifyJson(response!!.body())) {
                            // The raw string body is parsed a second time with gson to reach
                            // data.token.
                            val bean = gson.fromJson(response.body(), LoginRegisteredBean::class.java)
                            // The token is saved first and then read back from SpTool into a
                            // common header, so every later OkGo request carries it.
                            SpTool.saveToken(bean.data.token)
                            val headers = HttpHeaders()
                            headers.put("token", SpTool.getToken())
                            OkGo.getInstance().addCommonHeaders(headers)
                            // After registration the user goes to LoginActivity, and this screen
                            // is not closed here.
                            openActivity(LoginActivity::class.java)
                        }
                    }
                })
    }

    /**
     * 重置密码
     */
    private fun resetPasswordApi() {
        val mobile = et_mobile.text.toString().trim()
        val verificationCode = et_verificationCode.text.toString().trim()
        val password = et_password.text.toString().trim()
        val passwordConfirm = et_passwordConfirm.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        if (verificationCode.length < 4) {
            ToastTool.show("验证码错误")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastTool.show("请输入密码")
            return
        }
        if (password.length < 6) {
            ToastTool.show("密码长度为6~20位")
            return
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastTool.show("请输入确认密码")
            return
        }
        if (!TextUtils.equals(password, passwordConfirm)) {
            ToastTool.show("两次密码不相同")
            return
        }
        OkGo.post<String>(HttpConstant.LOGIN_RESET_PASSWORD)
                .params("phone", mobile)
                .params("code", verificationCode)
                .params("password", password)
                .params("type", type)
                .params("password_confirm", passwordConfirm)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        if (verifyJson(response!!.body())) {
                            ToastTool.show("重置密码成功")
                            // A successful reset just closes this screen and returns to the
                            // caller.
                            closeActivity()
                        }
                    }
                })
    }

    /**
     * Holds the validation shared by the password change and the binding, then dispatches on
     * apiType; any value other than 1 or 2 passes validation and sends nothing.
     */
    private fun commonApi(apiType: Int) {
        val mobile = et_mobile.text.toString().trim()
        val verificationCode = et_verificationCode.text.toString().trim()
        val password = et_password.text.toString().trim()
        val passwordConfirm = et_passwordConfirm.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        if (verificationCode.length < 4) {
            ToastTool.show("验证码错误")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastTool.show("请输入密码")
            return
        }
        if (password.length < 6) {
            ToastTool.show("密码长度为6~20位")
            return
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastTool.show("请输入确认密码")
            return
        }
        if (!TextUtils.equals(password, passwordConfirm)) {
            ToastTool.show("两次密码不相同")
            return
        }
        when (apiType) {
            1 -> updatePasswordApi(mobile, verificationCode, password, passwordConfirm)
            2 -> bindPhone(mobile, verificationCode, password, passwordConfirm)
        }
    }

    /**
     * 修改密码
     */
    private fun updatePasswordApi(mobile: String, verificationCode: String, password: String, passwordConfirm: String) {
        // JsonCallback parses the body into BaseBean, so isSuccess is read directly and no
        // verifyJson step is needed. No "type" parameter is sent in this flow.
        OkGo.post<BaseBean>(HttpConstant.LOGIN_UPDATE_PASSWORD)
                .params("phone", mobile)
                .params("code", verificationCode)
                .params("password", password)
                .params("password_confirm", passwordConfirm)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        // On a non-success body nothing is shown here, while bindPhone toasts
                        // the server's msg.
                        if (response!!.body().isSuccess) {
                            ToastTool.show("修改密码成功")
                            closeActivity()
                        }
                    }
                })
    }

    /**
     * 绑定手机号
     */
    private fun bindPhone(mobile: String, verificationCode: String, password: String, passwordConfirm: String) {
        // The binding reply is parsed as LoginLoginBean, the same shape as a login reply, so
        // jumpMain can treat it as a completed login.
        OkGo.post<LoginLoginBean>(HttpConstant.LOGIN_BIND_PHONE)
                .params("phone", mobile)
                .params("code", verificationCode)
                .params("password", password)
                .params("password_confirm", passwordConfirm)
                .params("type", type)
                .execute(object : JsonCallback<LoginLoginBean>() {
                    override fun onSuccess(response: Response<LoginLoginBean>?) {
                        if (response!!.body().isSuccess) {
                            // The token header is set before jumpMain, so requests made when
                            // MainActivity starts are already authenticated.
                            SpTool.saveToken(response.body().data.token)
                            val headers = HttpHeaders()
                            headers.put("token", SpTool.getToken())
                            OkGo.getInstance().addCommonHeaders(headers)
                            jumpMain(response.body())
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    /**
     * Copies the profile from the binding reply into SpTool, sets the login status to true,
     * announces the login and swaps this screen for MainActivity.
     */
    private fun jumpMain(bean: LoginLoginBean) {
        SpTool.saveNickname(bean.data.nickname)
        SpTool.saveAddress(bean.data.address)
        SpTool.saveGrade(bean.data.grade)
        SpTool.saveHeadPortrait(bean.data.img_url)
        SpTool.saveLoginStatus(true)
        SpTool.saveMobile(bean.data.phone)
        SpTool.saveProveWay(bean.data.card_type)
        SpTool.saveSchool(bean.data.student)
        SpTool.saveSex(bean.data.sex)
        SpTool.saveUserName(bean.data.username)
        SpTool.saveUserType(bean.data.type)
        SpTool.saveWeChat(bean.data.weixin)
        SpTool.saveProfessionName(bean.data.specialty)
        SpTool.saveAttentionCount(bean.data.attention_count)
        SpTool.saveShareCount(bean.data.share_count)
        SpTool.saveBalance(bean.data.money)
        SpTool.saveIntegralCount(bean.data.integral_num)
        // The fan count is taken from attention_num, a different field from attention_count saved
        // above.
        SpTool.saveFanCount(bean.data.attention_num)
        SpTool.saveLikeCount(bean.data.like_num)
        SpTool.saveExamYearId(bean.data.exam_year_id)
        SpTool.saveKyTranspondNum(bean.data.ky_transpond_num)
        // The event is posted only after all SpTool writes, so a subscriber that reads SpTool when
        // it arrives sees the new user.
        EventBus.getDefault().post(LoginSuccessBus())
        openActivity(MainActivity::class.java)
        // MainActivity is opened before this screen closes, so the task never ends up with no
        // activity in between.
        closeActivity()
    }
}
