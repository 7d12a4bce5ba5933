/*
 * Holds a welcome screen for a short countdown, then opens the login screen or the main screen
 * depending on the stored login status. init starts an RxJava interval whose ticks are delivered
 * on the main thread. Each tick lowers count, and when count reaches zero the next screen opens
 * and this one closes.
 */
package com.tc.examheadlines.ui.login

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.ui.MainActivity

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LoginWelcomeActivity : BaseActivity() {
    override fun initLayoutId() = R.layout.login_welcome_activity

    /**
     * This is the number of one-second ticks before leaving, so the screen shows for about 2
     * seconds.
     */
    private val defaultCount = 2
    private var count = defaultCount

    override fun initView() {

    }

    override fun init() {
        beginCountdown()
    }

    private fun beginCountdown() {
        Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // The interval never completes on its own, so its subscription is handed to
                    // BaseActivity through addDisposable.
                    addDisposable(d)
                }

                override fun onNext(t: Long) {
                    --count
                    // The check is for exactly zero, so navigation happens once: with defaultCount
                    // 2, the ticks at 1 s and 2 s leave count at 1 and then 0, and any later tick
                    // makes it negative and is ignored.
                    if (count == 0){
                        if (!SpTool.getLoginStatus()){
                            openActivity(LoginActivity::class.java)
                        }else{
                            openActivity(MainActivity::class.java)
                        }
                        closeActivity()
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    override fun initTitle() = ""
}
