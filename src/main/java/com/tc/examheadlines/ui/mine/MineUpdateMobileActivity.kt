/*
 * Lets the user change the account's phone number in two server steps: first a code is asked for
 * at the typed number, then that number and the code go to the profile-update endpoint. Both taps
 * read and check the number the same way before any request. A successful code request starts a
 * one-second countdown that disables the code button. The countdown keeps its state in
 * timeDisposable and time, and both countDown and onDestroy stop it through disposeTime. A
 * successful update stores the number locally, posts LoginSuccessBus and closes the screen.
 */
package com.tc.examheadlines.ui.mine

import android.text.TextUtils
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.KyCallBack
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.RegexTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.mine_update_mobile_activity.*
import org.greenrobot.eventbus.EventBus

class MineUpdateMobileActivity : BaseBackActivity(), View.OnClickListener {

    override fun initLayoutId() = R.layout.mine_update_mobile_activity

    override fun initTitle() = "修改手机号码"

    override fun initView() {
        tv_getVerificationCode.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
    }

    override fun init() {
        // The number shown is the locally stored one, so it changes only after a successful update
        // saves the new one.
        tv_mobile.text = "更换手机号码后，下次登录可使用新手机号码登录。当前手机号：" + SpTool.getMobile()
    }

    override fun onClick(v: View?) {
        // The !! cannot fail here, because this listener is only attached to the two views set in
        // initView.
        when (v!!.id) {
            R.id.tv_getVerificationCode -> getVerificationCodeApi()
            R.id.tv_confirm -> updateMobileApi()
        }
    }

    private fun updateMobileApi() {
        val mobile = et_mobile.text.toString().trim()
        val code = et_verificationCode.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        // Only a lower bound is checked: a code of 4 or more characters passes, and the server
        // decides whether it is right.
        if (code.length < 4) {
            ToastTool.show("验证码错误")
            return
        }
        OkGo.post<String>(HttpConstant.MINE_UPDATE_INFO)
                .params("phone", mobile)
                .params("code", code)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        // The local number, the event and closing the screen all depend on
                        // verifyJson accepting the body, so a rejected code leaves the screen open
                        // with the old number stored.
                        if (verifyJson(response.body())) {
                            ToastTool.show("修改成功")
                            SpTool.saveMobile(mobile)
                            EventBus.getDefault().post(LoginSuccessBus())
                            closeActivity()
                        }
                    }

                })
    }

    private fun getVerificationCodeApi() {
        val mobile = et_mobile.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            ToastTool.show("请输入手机号码")
            return
        }
        if (!RegexTool.isMobile(mobile)) {
            ToastTool.show("手机号码格式不正确")
            return
        }
        OkGo.post<String>(HttpConstant.BASE_SMS)
                .params("phone", mobile)
                .params("type", 4)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            ToastTool.show("发送短信成功")
                            // The countdown starts only once the server has accepted the request,
                            // so the button stays enabled while the request is pending.
                            countDown()
                        }
                    }

                })
    }


    /**
     * This is the countdown length in seconds and also the value time is reset to when a countdown
     * ends.
     */
    private val TIME_TOTAL: Byte = 60
    private var timeDisposable: Disposable? = null
    private var time = TIME_TOTAL

    // Counts down once per second on the button, then re-enables it; a countdown still running
    // (a second code asked for before the first answer) is stopped first
    private fun countDown() {
        disposeTime()
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    tv_getVerificationCode.isEnabled = false
                    tv_getVerificationCode.text = time.toInt().toString() + "s"
                }
                .subscribe {
                    // Each tick lowers time by one, for example 60 to 59 on the first tick, and
                    // the 60th tick reaches 0.
                    time--
                    tv_getVerificationCode.text = time.toInt().toString() + "s"
                    if (time.toInt() == 0) {
                        // By the first tick the assignment to timeDisposable has finished, so the
                        // !! refers to this countdown.
                        timeDisposable!!.dispose()
                        tv_getVerificationCode.text = "获取验证码"
                        tv_getVerificationCode.isEnabled = true
                        time = TIME_TOTAL
                    }
                }
    }

    /**
     * Can be called when no countdown exists, and it clears the reference so a later countDown
     * starts from null.
     */
    private fun disposeTime() {
        timeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            timeDisposable = null
        }
    }

    override fun onDestroy() {
        // Stops the ticks before the activity goes, so the subscriber no longer writes to the
        // button's views.
        disposeTime()
        super.onDestroy()
    }
}
