/*
 * Shows one profession's introduction, its star-rating breakdown and a paged list of user
 * evaluations, with buttons to write an evaluation, share, or report a comment. The profession id
 * travels in the launching intent and is sent with every request. The introduction loads once from
 * init, while onResume resets paging and reloads the first comment page, so returning from another
 * screen replaces the list. The page and totalCount fields are shared between onLoadMore, which
 * decides whether to fetch further, and the comment response, which updates the total and either
 * replaces or extends the adapter's data.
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
import com.tc.examheadlines.bean.community.CommunityProfessionIntroductionBean
import com.tc.examheadlines.bean.community.CommunityProfessionIntroductionEvaluationBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.dialog.OnDialogClickListener
import com.tc.examheadlines.tool.DialogFragmentUtils
import com.tc.examheadlines.tool.HtmlUtils
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.community.adapter.CommunityProfessionIntroductionAdapter
import kotlinx.android.synthetic.main.community_profession_introduction_activity.*

class CommunityProfessionIntroductionActivity : BaseBackActivity(), View.OnClickListener, OnLoadMoreListener {
    companion object {
        /**
         * The id is put under the same extra key that the lazy professionId field reads back.
         */
        fun start(activity: BaseActivity, professionId: String) {
            activity.openActivity(Intent(activity, CommunityProfessionIntroductionActivity::class.java).apply {
                putExtra("PROFESSION_ID", professionId)
            })
        }
    }

    private val mAdapter by lazy { CommunityProfessionIntroductionAdapter(mContext, ArrayList()) }
    // Read lazily, so the intent is consulted on first use rather than at construction.
    private val professionId by lazy { intent.getStringExtra("PROFESSION_ID") }
    private var page = 1
    private val pageSize = 10
    // Stays 0 until the first comment response arrives, so a load-more before then finds no
    // further pages.
    private var totalCount = 0

    override fun initLayoutId(): Int {
        return R.layout.community_profession_introduction_activity
    }

    override fun initView() {
        tv_submit.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        srl_news.setOnLoadMoreListener(this)

        OtherTool.configRecyclerView(rv_professionEvaluation, LinearLayoutManager(mContext))
    }

    override fun init() {
        // A report tap opens the complaint screen with type 4 and the id of the tapped evaluation.
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View, position: Int) {
                when (view.id) {
                    R.id.tv_report -> CommunityComplaintActivity.start(mActivity, 4, mAdapter.getItem(position).id)
                }
            }
        })
        rv_professionEvaluation.adapter = mAdapter

        professionIntroductionApi()
    }

    override fun onResume() {
        super.onResume()
        // Page 1 makes the response handler call setNewData, replacing the list instead of
        // appending to it.
        page = 1
        professionCommentApi()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: pageSize 10 and totalCount 25 fetch pages 2 and 3, and at page 3 (30 >= 25)
        // loading stops and no-more-data is shown.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request because the response handler reads page to choose
            // between replacing and appending.
            page++
            professionCommentApi()

            // Finishing with a 1000 ms delay does not wait for the request, which completes on its
            // own.
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun professionIntroductionApi() {
        OkGo.post<CommunityProfessionIntroductionBean>(HttpConstant.COMMUNITY_PROFESSION_INTRODUCTION)
                .params("specialty_id", professionId)
                .execute(object : JsonCallback<CommunityProfessionIntroductionBean>() {
                    override fun onSuccess(response: Response<CommunityProfessionIntroductionBean>?) {
                        if (response!!.body().isSuccess) {
                            val data = response.body().data
                            tv_professionName.text = data.title
                            tv_introduction.text = HtmlUtils.getHtml(mContext, tv_introduction, data.content)
                            // The star bars are filled only when give_count is above zero;
                            // otherwise each is set to 0.
                            tv_total_mark.text = data.give_num
                            // Star ratios arrive as fractional strings; shown as percentages
                            pb_mark1.progress = if (data.give_count > 0) (data.five_num.toFloat() * 100).toInt() else 0
                            // Bars run from five stars (pb_mark1) down to one star (pb_mark5),
                            // e.g. a ratio string of "0.25" gives progress 25.
                            pb_mark2.progress = if (data.give_count > 0) (data.four_num.toFloat() * 100).toInt() else 0
                            pb_mark3.progress = if (data.give_count > 0) (data.three_num.toFloat() * 100).toInt() else 0
                            pb_mark4.progress = if (data.give_count > 0) (data.two_num.toFloat() * 100).toInt() else 0
                            pb_mark5.progress = if (data.give_count > 0) (data.one_num.toFloat() * 100).toInt() else 0
                        }
                    }
                })
    }

    private fun professionCommentApi() {
        OkGo.post<CommunityProfessionIntroductionEvaluationBean>(HttpConstant.COMMUNITY_PROFESSION_INTRODUCTION_COMMENT)
                .params("specialty_id", professionId)
                .params("page", page)
                .params("limit", pageSize)
                .execute(object : JsonCallback<CommunityProfessionIntroductionEvaluationBean>() {
                    override fun onSuccess(response: Response<CommunityProfessionIntroductionEvaluationBean>?) {
                        if (response!!.body().isSuccess) {
                            // The total sent by the server drives both the count label and the
                            // end-of-list check in onLoadMore.
                            totalCount = response.body().data.count
                            if (page == 1) mAdapter.setNewData(response.body().data.result) else mAdapter.setMoreData(response.body().data.result)
                            tv_commentCount.text = totalCount.toString() + "人已评价"
                        }
                    }
                })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_submit -> CommunityEvaluationProfessionActivity.start(mActivity, professionId)
            R.id.iv_share ->
                DialogFragmentUtils.showInviteShare(supportFragmentManager, "https://www.pgyer.com/YgKU", "", "考上研", object : OnDialogClickListener {
                    override fun onClick(shareType: String?) {
                        share()
                    }
                })

        }
    }

    private fun share() {
        // Posts share type 6 and leaves the success handler empty, so the result has no effect on
        // the screen.
        OkGo.post<BaseBean>(HttpConstant.ALL_SHARE)
                .params("type", 6)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                    }
                })
    }

    override fun initTitle(): String {
        return "专业介绍"
    }
}
