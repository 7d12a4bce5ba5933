/*
 * Drives the profile tab: it wires each entry row to its screen and keeps the header, counters and
 * wallet in step with the server through getUserInfoApi. That request runs from init, on every
 * onResume and whenever a LoginSuccessBus event arrives, and its callback both fills the views and
 * caches each field in SpTool. onResume first shows the cached balance and points, so older values
 * stay visible until the request answers. The cached prove status also gates the name and nickname
 * taps that open the registration type screen.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.view.View

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseFragment
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineUserInfoBean
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.MainActivity
import com.tc.examheadlines.ui.login.LoginRegisteredTypeActivity

import kotlinx.android.synthetic.main.mine_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), View.OnClickListener {

    /**
     * Turns on event-bus handling so refreshPersonalInfoBus can receive LoginSuccessBus posts.
     */
    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initFragmentLayout(): Int? {
        return R.layout.mine_fragment
    }

    override fun initView() {
        initClick()
    }

    override fun init() {
        getUserInfoApi()
    }

    private fun initClick() {
        iv_set.setOnClickListener(this)
        ll_wallet.setOnClickListener(this)
        tv_attention.setOnClickListener(this)
        ll_myz.setOnClickListener(this)
        ll_personal.setOnClickListener(this)
        ll_demand.setOnClickListener(this)
        ll_wk.setOnClickListener(this)
        ll_question.setOnClickListener(this)
        ll_customer.setOnClickListener(this)
        ll_feedback.setOnClickListener(this)
        ll_yz.setOnClickListener(this)
        ll_go_certification.setOnClickListener(this)
        tv_nickname.setOnClickListener(this)
        tv_name.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_set -> openActivity(MineSetActivity::class.java)      //设置
            R.id.ll_wallet -> openActivity(MineWalletActivity::class.java)          //钱包
            R.id.tv_attention -> openActivity(MineAttentionActivity::class.java)    //关注
            R.id.ll_myz -> openActivity(MineMyzActivity::class.java)
            R.id.ll_personal -> openActivity(MinePersonalActivity::class.java)     //个人信息
            R.id.ll_demand -> openActivity(MineDemandActivity::class.java)          //我的需求
            R.id.ll_wk -> openActivity(MineOrderWkActivity::class.java)             //我的微课
            R.id.ll_question -> openActivity(MinePutQuestionActivity::class.java)       //我的问题
            R.id.ll_customer -> openActivity(MineCustomerActivity::class.java)          //联系客服
            R.id.ll_feedback -> openActivity(MineFeedbackActivity::class.java)          //反馈帮助
            R.id.ll_yz -> openActivity(MineBuyYzCommodityActivity::class.java)      //买烟值
            // Opens the registration type screen with 1 on every tap, while the name and nickname
            // taps below do the same only under a status check.
            R.id.ll_go_certification -> LoginRegisteredTypeActivity.start(parentActivity, 1)
            R.id.tv_name -> {
                // Reads the status cached by getUserInfoApi, so before the first successful
                // response it holds whatever was saved earlier; only status 2 opens the screen,
                // and any other value makes the tap do nothing.
                if (SpTool.getProveStatus() == 2)
                    LoginRegisteredTypeActivity.start(parentActivity, 1)
            }
            R.id.tv_nickname -> {
                if (SpTool.getProveStatus() == 2)
                    LoginRegisteredTypeActivity.start(parentActivity, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Formats with two decimals in the default locale, e.g. 3.5 shows as 3.50, and as 3,50
        // where a comma is the decimal mark.
        tv_wallet.text = String.format("%.2f", SpTool.getBalance())
        tv_yz.text = "${SpTool.getIntegralCount()}"
        // Refetches on every return to the tab so that changes made on other screens show up here.
        getUserInfoApi()
    }

    /**
     * MAIN delivers the event on the main thread, so getUserInfoApi is started from there after a
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPersonalInfoBus(loginSuccessBus: LoginSuccessBus) {
        getUserInfoApi()
    }

    private fun getUserInfoApi() {
        OkGo.post<MineUserInfoBean>(HttpConstant.MINE_USER_INFO)
            .execute(object : JsonCallback<MineUserInfoBean>() {
                override fun onSuccess(response: Response<MineUserInfoBean>) {
                    // The view is gone when the user left before the answer.
                    if (response.body().isSuccess && view != null) {
                        val bean = response.body()
                        // Status 3 gets a toast and a jump to MainActivity with STATUS 0; the
                        // return skips both the view updates and the SpTool caching, so the cached
                        // profile keeps its older values.
                        if (bean.data.status == 3) {
                            ToastTool.show("账号已被拉黑")
                            val intent = Intent(context, MainActivity::class.java)
                            intent.putExtra("STATUS", 0)
                            openActivity(intent)
                            return
                        }
                        tv_nickname.text = OtherTool.emptyValue(bean.data.nickname)
                        // Any sex value other than 1, including 0, shows the woman icon.
                        iv_sex.setImageResource(if (bean.data.sex == 1) R.mipmap.ic_man else R.mipmap.ic_woman)
                        tv_name.text = OtherTool.emptyValue(bean.data.username)
                        ImgLoadUtil.getInstance().displayCircle(context, iv_headPortrait, bean.data.img_url)
                        tv_school.text = "${bean.data.student}  |  ${bean.data.specialty}  |  本科生"
                        // INVISIBLE hides the certification entry when status is 1 but keeps its
                        // space in the layout; any other status shows it.
                        ll_go_certification.visibility = if (bean.data.status == 1) View.INVISIBLE else View.VISIBLE
                        tv_attention.text = "关注: ${bean.data.attention_count}"
                        tv_share.text = "分享: ${bean.data.share_count}"
                        tv_wallet.text = String.format("%.2f", bean.data.money)
                        tv_yz.text = "${bean.data.integral_num}"
                        //Sp
                        SpTool.saveNickname(bean.data.nickname)
                        SpTool.saveSex(bean.data.sex)
                        SpTool.saveUserName(bean.data.username)
                        SpTool.saveHeadPortrait(bean.data.img_url)
                        SpTool.saveSchool(bean.data.student)
                        SpTool.saveProfessionName(bean.data.specialty)
                        // This cached status is the value that the tv_name and tv_nickname taps
                        // compare with 2.
                        SpTool.saveProveStatus(bean.data.status)
                        SpTool.saveFanCount(bean.data.attention_num)
                        SpTool.saveAttentionCount(bean.data.attention_count)
                        SpTool.saveLikeCount(bean.data.like_num)
                        SpTool.saveShareCount(bean.data.share_count)
                        // Overwrites the balance that onResume showed from the cache, so the next
                        // resume starts from this value.
                        SpTool.saveBalance(bean.data.money)
                        SpTool.saveIntegralCount(bean.data.integral_num)
                        SpTool.saveAddress(bean.data.address)
                        SpTool.saveGrade(bean.data.grade)
                        SpTool.saveWeChat(bean.data.weixin)
                        SpTool.saveExamYearId(bean.data.exam_year_id)
                        SpTool.saveKyTranspondNum(bean.data.ky_transpond_num)
                    }
                }
            })
    }

}
