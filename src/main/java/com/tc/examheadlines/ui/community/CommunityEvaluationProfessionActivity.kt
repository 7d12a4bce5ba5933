/*
 * Lets a user rate and review a profession. start passes the profession id, the star icons set a
 * score held in evaluationScore, and five text fields collect the written review. Submit runs
 * addEvaluationApi, which needs at least one field filled and then posts the id, the score and all
 * five texts in one request. The score starts at 5 and changes only through changeStar, which also
 * redraws the stars. The screen closes after a successful response and shows the server's message
 * otherwise.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ToastTool
import kotlinx.android.synthetic.main.community_evaluation_profession_activity.*

/**
 * 社区模块，评价专业
 */
class CommunityEvaluationProfessionActivity : BaseBackActivity(), View.OnClickListener {
    override fun initLayoutId(): Int? {
        return R.layout.community_evaluation_profession_activity
    }

    override fun initView() {
        tv_submit.setOnClickListener(this)
        iv_star1.setOnClickListener(this)
        iv_star2.setOnClickListener(this)
        iv_star3.setOnClickListener(this)
        iv_star4.setOnClickListener(this)
        iv_star5.setOnClickListener(this)
    }

    // Null when the extra is missing; start is the shown caller that sets it.
    private val professionId by lazy { intent.getStringExtra("PROFESSION_ID") }

    companion object {
        fun start(activity: BaseActivity, professionId: String) {
            val intent = Intent(activity, CommunityEvaluationProfessionActivity::class.java)
            intent.putExtra("PROFESSION_ID", professionId)
            activity.openActivity(intent)
        }
    }


    override fun init() {

    }

    override fun initTitle(): String {
        return "评价专业"
    }

    // Starts at 5, so a user who never taps a star submits a full score.
    private var evaluationScore: Int = 5

    private fun addEvaluationApi() {
        val prove = et_prove.text.toString().trim()
        val fair = et_fair.text.toString().trim()
        val fairConfirm = et_fairConfirm.text.toString().trim()
        val fairTj = et_fairTj.text.toString().trim()
        val kyData = et_kyData.text.toString().trim()
        // Rejects the form only when all five fields are blank after trimming. One filled field is
        // enough, and the other fields are still sent in their trimmed form.
        if (TextUtils.isEmpty(prove) && TextUtils.isEmpty(fair)
            && TextUtils.isEmpty(fairConfirm) && TextUtils.isEmpty(fairTj)
            && TextUtils.isEmpty(kyData)
        ) {
            ToastTool.show("请填写评价内容")
            return
        }
        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_PROFESSION_EVALUATION_ADD).apply {
            params("specialty_id", professionId)
            // Sends whatever changeStar last stored, or the starting 5 if no star was tapped.
            params("give_num", evaluationScore)
            params("prove", prove)//:  发榜主体证明
            params("initial", fair)//:   初评公平公正
            params("reexamine", fairConfirm)//:  复评是否公正
            params("adjust", fairTj)//:    面试调剂是否公正
            params("take_part", kyData)//: 真实参与考研复试人数
        }.execute(object :
            JsonCallback<BaseBean>() {
            override fun onSuccess(response: Response<BaseBean>?) {
                if (response!!.body().isSuccess) {
                    ToastTool.show("评论成功")
                    closeActivity()
                } else {
                    // On a failure body the server's msg is shown and the form stays open so the
                    // user can try again.
                    ToastTool.show(response.body().msg)
                }
            }
        })
    }

    private fun changeStar(star: Int) {
        // The score is stored before the redraw so that the value and the icons agree. Star n
        // lights stars 1 to n and dims the rest; for example, changeStar(3) shows three stars on
        // and two off.
        evaluationScore = star
        when (evaluationScore) {
            0 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_un)
                iv_star2.setImageResource(R.mipmap.ic_star_un)
                iv_star3.setImageResource(R.mipmap.ic_star_un)
                iv_star4.setImageResource(R.mipmap.ic_star_un)
                iv_star5.setImageResource(R.mipmap.ic_star_un)
            }
            1 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_un)
                iv_star3.setImageResource(R.mipmap.ic_star_un)
                iv_star4.setImageResource(R.mipmap.ic_star_un)
                iv_star5.setImageResource(R.mipmap.ic_star_un)
            }
            2 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_un)
                iv_star4.setImageResource(R.mipmap.ic_star_un)
                iv_star5.setImageResource(R.mipmap.ic_star_un)
            }
            3 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_on)
                iv_star4.setImageResource(R.mipmap.ic_star_un)
                iv_star5.setImageResource(R.mipmap.ic_star_un)
            }
            4 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_on)
                iv_star4.setImageResource(R.mipmap.ic_star_on)
                iv_star5.setImageResource(R.mipmap.ic_star_un)
            }
            5 -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_on)
                iv_star4.setImageResource(R.mipmap.ic_star_on)
                iv_star5.setImageResource(R.mipmap.ic_star_on)
            }
            else -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_on)
                iv_star4.setImageResource(R.mipmap.ic_star_on)
                iv_star5.setImageResource(R.mipmap.ic_star_on)
            }
        }
    }

    override fun onClick(v: View?) {
        // Tapping star n sets the score to exactly n, so tapping a lower star lowers the score.
        // The scores these taps can produce run from 1 to 5.
        when (v!!.id) {
            R.id.iv_star1 -> {
                changeStar(1)
            }
            R.id.iv_star2 -> {
                changeStar(2)
            }
            R.id.iv_star3 -> {
                changeStar(3)
            }
            R.id.iv_star4 -> {
                changeStar(4)
            }
            R.id.iv_star5 -> {
                changeStar(5)
            }
            R.id.tv_submit -> {
                // Both the check for empty fields and the request happen in addEvaluationApi. A
                // blank form gets a toast and no request.
                addEvaluationApi()
            }
        }
    }
}
