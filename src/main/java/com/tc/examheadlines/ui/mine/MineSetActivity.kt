/*
 * Shows the settings screen. init fills in the phone number, WeChat id, app version and cache
 * size, and onClick sends each row to its action. The phone number and WeChat id come from the
 * values SpTool holds, and the user-info request in MineSeniorFragment keeps the WeChat value up
 * to date. Logging out resets a set of SpTool keys and returns to MainActivity, while clearing the
 * cache asks for confirmation first.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tan.libcommon.util.AppUtils
import com.tan.libcommon.util.ToastUtil
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.dialog.OnDialogClickListener
import com.tc.examheadlines.tool.DataCleanManager
import com.tc.examheadlines.tool.DialogFragmentUtils
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.ui.MainActivity
import com.tc.examheadlines.ui.login.LoginRegisteredActivity
import com.tc.examheadlines.ui.login.LoginSeniorAuthenticationActivity
import com.tencent.bugly.beta.Beta

/**
 * @Description: 设置
 */
class MineSetActivity : BaseBackActivity(), View.OnClickListener {
    override fun initLayoutId(): Int {
        return R.layout.mine_set_activity
    }

    override fun initTitle(): String? {
        return "设置"
    }

    override fun initView() {
        initClick()
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_mobile).text = SpTool.getMobile()

        // 微信号
        findViewById<TextView>(R.id.tv_weChat).text = SpTool.getWeChat()

        findViewById<TextView>(R.id.tv_version).text = AppUtils.getInstance(this).mAppStatus.versionName

        // 升级成为高级用户
        findViewById<TextView>(R.id.tv_upgrade_approve).visibility = if (SpTool.getUserType() == 1 && SpTool.getProveStatus() == 1) View.VISIBLE else View.GONE

        // If computing the cache size throws, the trace is printed and tv_cacheSize keeps its
        // layout text.
        try {
            findViewById<TextView>(R.id.tv_cacheSize).text = DataCleanManager.getTotalCacheSize(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initClick() {
        findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_loginOut).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_resetPassword).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_checkUpgrade).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_clear_cache).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_upgrade_approve).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_about -> openActivity(MineSetAboutActivity::class.java)
            R.id.tv_upgrade_approve -> {
                // 升级成为高级用户
                openActivity(LoginSeniorAuthenticationActivity::class.java)
            }
            R.id.ll_checkUpgrade -> {
                // 检查更新
                Beta.checkUpgrade()
            }
            R.id.ll_clear_cache -> {
                try {
                    // The check compares the formatted size text with "0K", so it relies on
                    // getTotalCacheSize returning exactly that string for an empty cache. Any
                    // other text leads to the confirmation dialog.
                    if (DataCleanManager.getTotalCacheSize(mContext).equals("0K")) {
                        ToastUtil.shortToastCenter(mContext, "暂无缓存")
                    } else {
                        DialogFragmentUtils.showTips(supportFragmentManager, "确定要清除缓存？", object : OnDialogClickListener {
                            override fun onClick(content: String) {
                                DataCleanManager.clearAllCache(mContext);
                                // The label is set to "0K" directly instead of being measured
                                // again, which matches the text the check above treats as empty.
                                findViewById<TextView>(R.id.tv_cacheSize).text = "0K"
                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.ll_resetPassword -> {
                // 忘记登录密码
                val intent = Intent(this, LoginRegisteredActivity::class.java)
                intent.putExtra("LAUNCH_TYPE", 5)
                openActivity(intent)
            }

            R.id.tv_loginOut -> {
                // 清除数据
                SpTool.saveNickname("")
                SpTool.saveAddress("")
                SpTool.saveGrade("")
                SpTool.saveHeadPortrait("")
                SpTool.saveLoginStatus(false)
                SpTool.saveMobile("")
                SpTool.saveProveWay(2)
                SpTool.saveSchool("")
                SpTool.saveSex(1)
                SpTool.saveUserName("")
                SpTool.saveUserType(1)
                SpTool.saveWeChat("")

                // 跳转至主页面
                val intent = Intent(this, MainActivity::class.java)
                // STATUS 0 is the same extra that the fragment sends for a blacklisted account, so
                // both exits reach MainActivity the same way.
                intent.putExtra("STATUS", 0)
                openActivity(intent)
            }
        }
    }

    /**
     * Swipe-back is switched off for this screen as well.
     */
    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
