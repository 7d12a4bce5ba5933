/*
 * Shows the advanced-mode "mine" page. It sends taps on the page's rows and counters to the
 * matching screens, and it fills the header and counters from a user-info request. getUserInfoApi
 * is the only source of fresh data, and it runs from init, from every onResume and whenever a
 * LoginSuccessBus event arrives. A successful answer writes the same fields both into the views
 * and into SpTool, so other screens and the next onResume can show the stored copy. onResume first
 * paints the balance and coin count from SpTool, and the request overwrites them when it answers.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 高级模式-我的
 */
class MineSeniorFragment : BaseFragment(), View.OnClickListener {
    override fun initFragmentLayout(): Int? {
        return R.layout.mine_senior_fragment
    }

    /**
     * Returning true opts this fragment into the base class's event bus setup.
     * refreshPersonalInfoBus only receives LoginSuccessBus events while the fragment is registered
     * with EventBus.
     */
    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initView() {
        initClick()
    }

    /**
     * Every view registered here is routed to onClick below, so a new row needs both a line here
     * and a branch there. requireView throws if the fragment has no view yet, so this must only
     * run after the layout exists.
     */
    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.iv_set).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_concern).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_wallet).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_myz).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_personal).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_resume).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_certification).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_demand).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_publishWk).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_publishZyk).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_experience).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_wk).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_consultation).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_yz).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_customer).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_fans).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_likes).setOnClickListener(this)
    }

    override fun init() {
        getUserInfoApi()
    }

    /**
     * Ids without a branch fall through the when and do nothing, as does any view that initClick
     * did not register.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_set -> openActivity(MineSetActivity::class.java)
            R.id.ll_wallet -> openActivity(MineWalletActivity::class.java)
            R.id.ll_myz -> {
                openActivity(MineMyzActivity::class.java)
            }
            R.id.ll_personal -> openActivity(MinePersonalActivity::class.java)
            R.id.ll_resume -> openActivity(MineResumeActivity::class.java)
            R.id.ll_certification -> openActivity(MineApproveActivity::class.java)
            R.id.ll_demand -> openActivity(MineDemandActivity::class.java)
            R.id.ll_publishWk -> openActivity(MinePublishWkActivity::class.java)
            R.id.ll_publishZyk -> openActivity(MinePublishZykActivity::class.java)
            R.id.ll_experience -> openActivity(MineExperienceActivity::class.java)
            R.id.ll_wk -> {
                openActivity(MineOrderWkActivity::class.java)
            }
            R.id.ll_consultation -> {
                // 我的咨询
                MineAnswerActivity.start(parentActivity)
            }
            R.id.ll_yz -> {
                // 我的金币
                openActivity(MineBuyYzCommodityActivity::class.java)
            }
            R.id.ll_customer -> openActivity(MineCustomerActivity::class.java)
            R.id.ll_feedback -> openActivity(MineFeedbackActivity::class.java)
            // Fans and likes open the same MineFansActivity, and only the "type" extra tells them
            // apart: 1 here, 2 for likes.
            R.id.tv_fans -> startActivity(Intent(context,MineFansActivity::class.java).putExtra("type",1))
            R.id.tv_likes -> startActivity(Intent(context,MineFansActivity::class.java).putExtra("type",2))
            R.id.tv_concern -> {
                // 关注
                openActivity(MineAttentionActivity::class.java)
            }
        }
    }

    /**
     * The cached values give an immediate display. For a stored balance of 12.5 the wallet reads
     * "12.50" until the response sets tv_wallet and tv_yz again from money and integral_num.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tv_wallet).text = String.format("%.2f", SpTool.getBalance())
        requireView().findViewById<TextView>(R.id.tv_yz).text = SpTool.getIntegralCount().toString()
        // 更新个人信息
        getUserInfoApi()
    }

    /**
     * This runs on the main thread, so after a login both getUserInfoApi and the view writes in
     * its callback start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPersonalInfoBus(loginSuccessBus: LoginSuccessBus) {
        // 更新个人信息
        getUserInfoApi()
    }

    /**
     * Each call starts its own POST, and no parameters are added here. When several calls overlap,
     * for example from init and then onResume, each response rewrites the same views and stored
     * values, so whichever arrives last decides what is shown.
     */
    private fun getUserInfoApi() {
        OkGo.post<MineUserInfoBean>(HttpConstant.MINE_USER_INFO)
                .execute(object : JsonCallback<MineUserInfoBean>() {
                    override fun onSuccess(response: Response<MineUserInfoBean>) {
                        // When isSuccess is false, or the view is gone because the user left
                        // before the answer, the views and the values saved in SpTool keep their
                        // previous contents.
                        if (response.body().isSuccess && view != null) {
                            val bean = response.body()

                            // Status 3 is handled before any view is touched. The user is sent to
                            // MainActivity with STATUS 0, the same extra that logout in
                            // MineSetActivity uses, and the return skips both the view updates and
                            // every SpTool save.
                            if (bean.data.status == 3) {
                                // 账号被拉黑，退出
                                ToastTool.show("账号已被拉黑")
                                var intent = Intent(context, MainActivity::class.java)
                                intent.putExtra("STATUS", 0)
                                openActivity(intent)
                                return
                            }

                            requireView().findViewById<TextView>(R.id.tv_nickname).text = OtherTool.emptyValue(bean.data.nickname)
                            // Only sex 1 shows the man icon; 0, 2 or any other value shows the
                            // woman icon.
                            requireView().findViewById<ImageView>(R.id.iv_sex).setImageResource(if (bean.data.sex == 1) R.mipmap.ic_man else R.mipmap.ic_woman)

                            requireView().findViewById<TextView>(R.id.tv_name).text = OtherTool.emptyValue(bean.data.username)

                            ImgLoadUtil.getInstance().displayCircle(context, requireView().findViewById(R.id.iv_headPortrait), bean.data.img_url)

                            // The third part is always the fixed text 研究生, not a value from the
                            // response.
                            requireView().findViewById<TextView>(R.id.tv_school).text =  bean.data.student + "  |  " +  bean.data.specialty + "  |  " + "研究生"

                            // Only status 1 reads as 已认证. Every other status that reaches this
                            // line, such as 0 or 2, reads as 认证中, and 3 never gets this far.
                            requireView().findViewById<TextView>(R.id.tv_certification).text = if (bean.data.status == 1) "已认证" else "认证中"
                            // The fans label takes attention_num, while the follow label below
                            // takes attention_count. SpTool stores them in the same pairing, as
                            // the fan count and the attention count.
                            requireView().findViewById<TextView>(R.id.tv_fans).text = "粉丝: ${bean.data.attention_num}"
                            requireView().findViewById<TextView>(R.id.tv_concern).text = "关注: ${bean.data.attention_count}"
                            requireView().findViewById<TextView>(R.id.tv_likes).text = "点赞: ${bean.data.like_num}"
                            requireView().findViewById<TextView>(R.id.tv_share).text = "分享: ${bean.data.share_count}"
                            // money goes through the same "%.2f" format as in onResume, so both
                            // paths show two decimals.
                            requireView().findViewById<TextView>(R.id.tv_wallet).text = String.format("%.2f", bean.data.money)
                            requireView().findViewById<TextView>(R.id.tv_yz).text = bean.data.integral_num.toString()

                            // 保存数据
                            SpTool.saveNickname(bean.data.nickname)
                            SpTool.saveSex(bean.data.sex)
                            SpTool.saveUserName(bean.data.username)
                            SpTool.saveHeadPortrait(bean.data.img_url)
                            SpTool.saveSchool(bean.data.student)
                            SpTool.saveProfessionName(bean.data.specialty)
                            SpTool.saveProveStatus(bean.data.status)
                            SpTool.saveFanCount(bean.data.attention_num)
                            SpTool.saveAttentionCount(bean.data.attention_count)
                            SpTool.saveLikeCount(bean.data.like_num)
                            SpTool.saveShareCount(bean.data.share_count)
                            SpTool.saveBalance(bean.data.money)
                            SpTool.saveIntegralCount(bean.data.integral_num)
                            SpTool.saveAddress(bean.data.address)
                            SpTool.saveGrade(bean.data.grade)

                            // MineSetActivity shows this stored WeChat value, and it reads the
                            // stored proof status to decide whether to show its upgrade row.
                            SpTool.saveWeChat(bean.data.weixin)

                            SpTool.saveExamYearId(bean.data.exam_year_id)
                            SpTool.saveKyTranspondNum(bean.data.ky_transpond_num)
                        }
                    }
                })
    }
}
