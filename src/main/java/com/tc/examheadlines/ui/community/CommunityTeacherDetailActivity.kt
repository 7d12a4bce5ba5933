/*
 * Shows one tutor's profile and a paged list of their evaluations, and lets the user share the
 * page, write an evaluation or report a comment. The tutor id arrives in the launching intent
 * under the same key that start writes. teacherApi fills the header, star row and rating bars
 * once. commentApi loads comment pages into mAdapter: page 1 replaces the list and later pages are
 * appended. The fields page and totalCount are shared by onResume, onLoadMore and commentApi's
 * callback, and together they decide whether another page is requested.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.community.CommunityTeacherDetailBean
import com.tc.examheadlines.bean.community.CommunityTeacherDetailEvaluationBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.dialog.OnDialogClickListener
import com.tc.examheadlines.tool.DialogFragmentUtils
import com.tc.examheadlines.tool.HtmlUtils
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.community.adapter.CommunityTeacherDetailEvaluationAdapter
import kotlinx.android.synthetic.main.community_teacher_detail_activity.*

/**
 * 导师详情
 */
class CommunityTeacherDetailActivity : BaseBackActivity(), View.OnClickListener, OnLoadMoreListener {
    // Read lazily from the intent under the key written by start; getStringExtra yields null if
    // the extra is missing, and that value is sent as tutor_id in both requests.
    private val teacherId by lazy { //导师id
        intent.getStringExtra("TEACHER_ID")
    }
    // Starts with an empty list, and commentApi's responses fill it.
    private val mAdapter: CommunityTeacherDetailEvaluationAdapter by lazy {  //评论适配器
        CommunityTeacherDetailEvaluationAdapter(mContext, ArrayList<CommunityTeacherDetailEvaluationBean.DataBean.ResultBean>())
    }
    private var page = 1 //当前页数
    private val pageSize = 10 //每页个数
    // Stays 0 until the first comment response arrives. A load-more before then sees 1 * 10 >= 0
    // and reports no more data.
    private var totalCount: Int = 0 //评论总个数

    companion object {
        /**
         * Callers must use this entry point so that the TEACHER_ID extra is present.
         */
        fun start(activity: BaseActivity, teacherId: String) {
            val intent = Intent(activity, CommunityTeacherDetailActivity::class.java)
            intent.putExtra("TEACHER_ID", teacherId)
            activity.openActivity(intent)
        }
    }

    override fun initLayoutId(): Int? {
        return R.layout.community_teacher_detail_activity
    }

    override fun initTitle(): String? {
        return "导师详情"
    }

    override fun initView() {
        iv_share.setOnClickListener(this)
        tv_evaluate.setOnClickListener(this)
        srl_layout.setOnLoadMoreListener(this)
        rv_evaluate.layoutManager = LinearLayoutManager(mContext)
        // Turning focus off for the list keeps it from taking focus inside the refresh layout.
        rv_evaluate.isFocusable = false
    }

    override fun init() {
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View, position: Int) {
                when (view.id) {
                    // Passes the fixed value 3 and the tapped comment's id to the complaint
                    // screen.
                    R.id.tv_report -> CommunityComplaintActivity.start(mActivity, 3, mAdapter.getItem(position).id)
                }
            }
        })
        rv_evaluate.adapter = mAdapter
        // Only the profile is fetched here; comments are loaded from onResume.
        teacherApi()
    }

    override fun onResume() {
        super.onResume()
        // Resetting to page 1 makes commentApi replace the list rather than append, so returning
        // from the evaluation screen shows a fresh first page.
        page = 1
        commentApi()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_share -> DialogFragmentUtils.showInviteShare(supportFragmentManager, "https://www.pgyer.com/YgKU", "", "考上研", object : OnDialogClickListener {
                override fun onClick(shareType: String?) {
                    share()
                }
            })
            R.id.tv_evaluate -> CommunityEvaluationTeacherActivity.start(mActivity, teacherId)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares the rows already requested with the server's total. With 25 comments, page 2
        // gives 20 < 25, so page 3 is fetched; on page 3, 30 >= 25, so the footer shows no more
        // data.
        if (page * pageSize >= totalCount) {
            // The argument is a delay in milliseconds before the footer closes.
            refreshLayout.finishLoadMore(1000)// 完成加载
            refreshLayout.setNoMoreData(true)// 没有更多数据
        } else {
            // Must be incremented before commentApi, which reads page both for the request and for
            // choosing between replacing and appending.
            page++
            commentApi()
            // Closes the footer on a timer and does not wait for the request to finish.
            refreshLayout.finishLoadMore(1000)// 完成加载
        }
    }

    /**
     * 导师详情数据请求
     */
    private fun teacherApi() {
        OkGo.post<CommunityTeacherDetailBean>(HttpConstant.COMMUNITY_TEACHER_DETAIL).params("tutor_id", teacherId).execute(object : JsonCallback<CommunityTeacherDetailBean>() {
            override fun onSuccess(response: Response<CommunityTeacherDetailBean>?) {
                if (response!!.body().isSuccess) {
                    val data = response.body().data
                    tv_name.text = data.username
                    tv_position.text = data.duty
                    tv_description.text = data.s_title + " " + data.sp_title
                    // give_num is converted to an integer, and stars 1 to N are lit for N from 0
                    // to 4. Any other value, including one above 5 or below 0, lights all five.
                    when (data.give_num.toInt()) {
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
                    tv_personalName.text = "姓        名：${data.username}"
                    tv_personalSchool.text = "就职学校：${data.s_title}"
                    tv_professionName.text = "所教专业：${data.sp_title}"
                    tv_job.text = "职        称：${data.duty}"
                    // The introduction is passed through HtmlUtils with the target view, so its
                    // markup is rendered rather than shown as raw text.
                    tv_personalIntroduction.text = HtmlUtils.getHtml(mContext, tv_personalIntroduction, "导师介绍：${data.content}")
                    // Shows the same integer rating that drives the star row, with any fraction
                    // dropped.
                    tv_total_mark.text = data.give_num.toInt().toString()
                    // The bars run from five stars on pb_mark1 down to one star on pb_mark5. Each
                    // share is scaled by 100 and truncated, so 0.4 shows 40. When give_count is 0,
                    // the bar is left at 0.
                    pb_mark1.progress = if (data.give_count > 0) (data.five_num.toFloat() * 100).toInt() else 0
                    pb_mark2.progress = if (data.give_count > 0) (data.four_num.toFloat() * 100).toInt() else 0
                    pb_mark3.progress = if (data.give_count > 0) (data.three_num.toFloat() * 100).toInt() else 0
                    pb_mark4.progress = if (data.give_count > 0) (data.two_num.toFloat() * 100).toInt() else 0
                    pb_mark5.progress = if (data.give_count > 0) (data.one_num.toFloat() * 100).toInt() else 0
                } else {
                    // A failed profile request shows the server message in a toast, and the views
                    // keep their layout defaults.
                    ToastTool.show(response.body().msg)
                }
            }
        })
    }

    /**
     * 导师评论请求
     */
    private fun commentApi() {
        OkGo.post<CommunityTeacherDetailEvaluationBean>(HttpConstant.COMMUNITY_TEACHER_DETAIL_EVALUATION).params("tutor_id", teacherId).params("page", page).params("limit", pageSize).execute(object : JsonCallback<CommunityTeacherDetailEvaluationBean>() {
            override fun onSuccess(response: Response<CommunityTeacherDetailEvaluationBean>?) {
                if (response!!.body().isSuccess) {
                    // Updated from each response and later read by onLoadMore.
                    totalCount = response.body().data.count
                    // The choice depends on the current page value at the moment the response
                    // arrives.
                    if (page == 1) mAdapter.setNewData(response.body().data.result) else mAdapter.setMoreData(response.body().data.result)
                    tv_commentCount.text = "${totalCount}人已评价"
                }
            }
        })
    }

    /**
     * 分享接口
     */
    private fun share() {
        // Only records the share with type 7. The response body is not read.
        OkGo.post<BaseBean>(HttpConstant.ALL_SHARE).params("type", 7).execute(object : JsonCallback<BaseBean>() {
            override fun onSuccess(response: Response<BaseBean>) {
            }
        })
    }
}
