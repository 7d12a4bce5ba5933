/*
 * Shows the about screen, whose three rows each open LoginAgreementActivity with a different
 * number: 7, 8 or 9. That number is the only thing that separates the pages shown.
 */
package com.tc.examheadlines.ui.mine

import android.view.View
import android.widget.LinearLayout
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.ui.login.LoginAgreementActivity

/**
 * @Description: 关于
 */
class MineSetAboutActivity : BaseBackActivity(), View.OnClickListener {

    override fun initLayoutId(): Int? {
        return R.layout.mine_set_about_activity
    }

    override fun initTitle(): String? {
        return "设置"
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_user_protocol).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_private_protocol).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener(this)

    }

    /**
     * Nothing is loaded here; every action starts from a tap.
     */
    override fun init() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_user_protocol ->
                LoginAgreementActivity.start(mActivity, 7)
            R.id.ll_private_protocol ->
                LoginAgreementActivity.start(mActivity, 8)
            R.id.ll_about_us -> LoginAgreementActivity.start(mActivity, 9)
        }
    }

    /**
     * Returning false switches swipe-back off for this screen.
     */
    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
