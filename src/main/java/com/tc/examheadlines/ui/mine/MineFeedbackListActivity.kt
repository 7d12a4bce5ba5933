/*
 * Shows a paged, pull-to-refresh list of feedback questions for one type, whose id arrives in the
 * TYPE_ID extra that start sets. Refresh and load-more only change the page counter and call
 * questionApi, which posts page, limit and type. Its success callback replaces the adapter's rows
 * when page is 1 and appends them otherwise. Tapping a row opens the detail screen with that row's
 * id.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineFeedbackListBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.mine.adapter.MineFeedbackListAdapter

import kotlinx.android.synthetic.main.mine_feedback_list_activity.*

class MineFeedbackListActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    // Starts empty; questionApi fills it, and the click listener reads rows back from it by
    // position.
    private val mAdapter by lazy { MineFeedbackListAdapter(mContext, ArrayList()) }

    private val pageSize = 10
    // 1-based page number sent to the server; page 1 is the signal to replace rather than append,
    // e.g. after two load-mores it is 3 and the results are appended.
    private var page = 1
    // Read lazily from the launching intent, so it is null when the TYPE_ID extra is absent.
    private val typeId: String? by lazy { intent.getStringExtra("TYPE_ID") }

    override fun initLayoutId(): Int  {
        return R.layout.mine_feedback_list_activity
    }

    override fun initTitle(): String  {
        return "帮助与反馈"
    }

    override fun initView() {
        srl_feedback.setOnRefreshListener(this)
        srl_feedback.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_feedback, LinearLayoutManager(this))
        tv_publish.setOnClickListener { openActivity(MinePublishFeedbackActivity::class.java) }
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                MineFeedbackDetailActivity.start(mActivity, mAdapter.getItem(position).id)
            }
        })
        rv_feedback.adapter = mAdapter
        questionApi()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The indicator closes after a fixed 1500 ms delay, not when the response arrives.
        refreshLayout.finishLoadMore(1500)
        page++
        questionApi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(1500)
        // Resetting to 1 makes the next successful response replace the list instead of appending
        // to it.
        page = 1
        questionApi()
    }

    private fun questionApi() {
        OkGo.post<MineFeedbackListBean>(HttpConstant.MINE_FEEDBACK_QUESTION_LIST)
            .params("page", page)
            .params("limit", pageSize)
            .params("type", typeId)
            .execute(object : JsonCallback<MineFeedbackListBean>() {
                override fun onSuccess(response: Response<MineFeedbackListBean>) {
                    // When isSuccess is false the list is left as it was.
                    if (response.body().isSuccess) {
                        if (1 == page)
                            mAdapter.setNewData(response.body().data.result)
                        else
                            mAdapter.setMoreData(response.body().data.result)
                    }
                }
            })
    }

    companion object {
        /**
         * Stores typeId under the same TYPE_ID key that the typeId property reads back.
         */
        fun start(activity: BaseActivity, typeId: String) {
            val intent = Intent(activity, MineFeedbackListActivity::class.java)
            intent.putExtra("TYPE_ID", typeId)
            activity.openActivity(intent)
        }
    }

}
