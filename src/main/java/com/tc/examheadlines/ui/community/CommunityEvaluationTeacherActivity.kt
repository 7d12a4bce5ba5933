/*
 * Shows a form for rating a tutor with one to five stars and eight free-text fields, then posts
 * the rating to the server. The five star images and the submit button all route through the
 * single onClick handler: star taps go to changeStar, which records the score and repaints the
 * stars, and submit goes to submitApi. evaluationScore is the only state shared between the two
 * paths; submitApi reads it together with the tutor id passed in by start. On a successful reply
 * the screen closes itself.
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
import kotlinx.android.synthetic.main.community_evaluation_teacher_activity.*

/**
 *Describe:评价导师
 */
class CommunityEvaluationTeacherActivity : BaseBackActivity(), View.OnClickListener {

    // Score sent as give_num; it stays 5 unless a star is tapped, so a user who never touches the
    // stars submits five stars.
    private var evaluationScore = 5

    // Read lazily from the extra that start writes under the same key, so the key strings in both
    // places must stay identical.
    private val teacherId by lazy { intent.getStringExtra("TEACHER_ID") }

    override fun initTitle(): String = "评价导师"

    override fun initLayoutId(): Int? = R.layout.community_evaluation_teacher_activity

    // Registers this activity as the click listener for all five stars and the submit button, so
    // onClick must handle every one of these ids.
    override fun initView() {
        iv_star1.setOnClickListener(this)
        iv_star2.setOnClickListener(this)
        iv_star3.setOnClickListener(this)
        iv_star4.setOnClickListener(this)
        iv_star5.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    override fun init() {

    }

    // Routes each star to changeStar with its position, so the score can only become 1 to 5 from
    // here.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_submit -> {
                submitApi()
            }
            R.id.iv_star1 -> changeStar(1)
            R.id.iv_star2 -> changeStar(2)
            R.id.iv_star3 -> changeStar(3)
            R.id.iv_star4 -> changeStar(4)
            R.id.iv_star5 -> changeStar(5)

        }
    }

    // Stores the score, then lights the first N stars and dims the rest; for example changeStar(3)
    // turns stars 1 to 3 on and stars 4 and 5 off. Case 0 dims all five, and the else branch
    // lights all five for 5 or for any value outside 0 to 4.
    private fun changeStar(star: Int) {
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
            else -> {
                iv_star1.setImageResource(R.mipmap.ic_star_on)
                iv_star2.setImageResource(R.mipmap.ic_star_on)
                iv_star3.setImageResource(R.mipmap.ic_star_on)
                iv_star4.setImageResource(R.mipmap.ic_star_on)
                iv_star5.setImageResource(R.mipmap.ic_star_on)
            }
        }
    }

    // Gathers the eight text fields, requires at least one to be filled, and posts them with the
    // star score and tutor id.
    private fun submitApi() {
        // Each field is trimmed, so text made only of spaces counts as empty in the check below.
        val prove = et_rsds.text.toString().trim()
        val phone = et_lxfs.text.toString().trim()           //联系方式
        val academicLevel = et_xssp.text.toString().trim()   //学术水平
        val expenditure = et_kyjf.text.toString().trim()     //科研经费
        val relation = et_ssgx.text.toString().trim()        //师生关系
        val workingHours = et_gzsj.text.toString().trim()    //工作时长
        val prospect = et_xsqt.text.toString().trim()        //学生前途
        val subsidy = et_xsbt.text.toString().trim()         //学生补贴

        // The request is blocked only when all eight fields are empty; filling any single one,
        // such as just the phone, is enough to submit.
        if (TextUtils.isEmpty(prove) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(academicLevel)
                && TextUtils.isEmpty(expenditure) && TextUtils.isEmpty(relation)
                && TextUtils.isEmpty(workingHours) && TextUtils.isEmpty(subsidy)
                && TextUtils.isEmpty(prospect)
        ) {
            ToastTool.show("请填写评价内容")
            return
        }

        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_TEACHER_EVALUATION_ADD)
                .params("give_num", evaluationScore)
                .params("tutor_id", teacherId)
                .params("prove", prove)
                .params("phone", phone)
                .params("academic_level", academicLevel)
                .params("expenditure", expenditure)
                .params("relation", relation)
                .params("working_hours", workingHours)
                .params("subsidy", subsidy)
                .params("prospect", prospect)
                .execute(object : JsonCallback<BaseBean>() {
                    // A successful body shows a confirmation and closes the screen; otherwise the
                    // server's msg is shown and the form stays open so the user can try again.
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("评价成功")
                            closeActivity()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    companion object {
        /**
         * Opens this screen for the given tutor, storing the id under the key that teacherId
         * reads.
         */
        fun start(activity: BaseActivity, teacherId: String) {
            Intent(activity, CommunityEvaluationTeacherActivity::class.java).also {
                it.putExtra("TEACHER_ID", teacherId)
                activity.openActivity(it)
            }
        }
    }
}
