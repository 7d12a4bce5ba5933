/*
 * Shows the user's own published micro-lessons as a paged list with pull-to-refresh and load-more,
 * fetched ten at a time. init wires the adapter's click handlers, attaches the adapter and makes
 * the first request. onRefresh resets page to 1 and onLoadMore advances it, and mineWkApi reads
 * that page to decide whether to replace or append the adapter's data. Each successful response
 * also updates totalCount, which onLoadMore compares against to stop paging. Deleting stores the
 * tapped row in currentPosition before sending the request, and the success callback removes that
 * row.
 */
package com.tc.examheadlines.ui.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MinePublishWkBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.home.HomeWkDetailActivity
import com.tc.examheadlines.ui.mine.adapter.MinePublishWkAdapter
import com.tc.examheadlines.ui.publish.PublishWkActivity
import kotlinx.android.synthetic.main.mine_publish_wk_activity.*

/**
 * @Description 微课列表
 */
class MinePublishWkActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    // Built lazily on first use in init, starting from an empty mutable list that later responses
    // fill.
    private val wkAdapter by lazy { MinePublishWkAdapter(mContext, mutableListOf()) }
    private val pageSize = 10
    private var page = 1
    // Stays 0 until the first successful response, so a load-more before then stops at once
    // because 1 * 10 >= 0.
    private var totalCount = 0
    // Read by the delete callback when the response arrives, not when the request is sent, so it
    // holds whichever row was last tapped for deletion.
    private var currentPosition = 0

    override fun initLayoutId(): Int? {
        return R.layout.mine_publish_wk_activity
    }

    override fun initTitle(): String? {
        return "我发布的微课"
    }

    override fun initView() {
        srl_publish.setOnRefreshListener(this)
        srl_publish.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_publish, LinearLayoutManager(this))
    }

    override fun init() {
        iv_publish.setOnClickListener {
            openActivity(PublishWkActivity::class.java)
        }
        wkAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View?, position: Int) {
                // The !! throws if the adapter ever passes a null view.
                when (view!!.id) {
                    R.id.tv_showOrder -> {
                        MineWkPurchaseListActivity.start(mActivity, wkAdapter.getItem(position).id)
                    }
                    R.id.tv_addSummary -> {
                        // The summary screen opens only when is_summary is 0; any other value
                        // makes the tap do nothing.
                        if (wkAdapter.getItem(position).is_summary == 0) {
                            MineAddSummaryActivity.start(mActivity, wkAdapter.getItem(position).id)
                        }
                    }
                    R.id.iv_delete -> {
                        currentPosition = position
                        deletePublishWk(wkAdapter.getItem(position).id)
                    }
                }
            }

        })
        wkAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                HomeWkDetailActivity.start(mActivity, wkAdapter.getItem(position).id, 2)
            }
        })
        rv_publish.adapter = wkAdapter
        // The first request goes out with page still 1, so its result replaces the adapter's empty
        // list.
        mineWkApi()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mineWkApi()
        // The delay is scheduled right after the request starts, not in its callback, so the
        // spinner closes after about one second whatever the response.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 25: on page 2, 20 < 25 fetches page 3; on page 3, 30 >= 25 marks no more
        // data.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            mineWkApi()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun mineWkApi() {
        OkGo.post<MinePublishWkBean>(HttpConstant.MINE_PUBLISH_WK_LIST)
            .params("page", page)
            .params("limit", pageSize)
            .execute(object : JsonCallback<MinePublishWkBean>() {
                override fun onSuccess(response: Response<MinePublishWkBean>) {
                    // On a failed response the list and totalCount stay as they were, though
                    // onLoadMore has already advanced page.
                    if (response.body().isSuccess) {
                        val bean = response.body().data
                        totalCount = bean.count
                        // Page 1, from init or refresh, replaces the list, and later pages append,
                        // so stale rows vanish only on refresh.
                        if (page == 1) {
                            wkAdapter.setNewData(bean.result)
                        } else {
                            wkAdapter.setMoreData(bean.result)
                        }
                    }
                }
            })
    }

    private fun deletePublishWk(id: String?) {
        OkGo.post<BaseBean>(HttpConstant.MINE_DELETE_PUBLISH_WK)
            .params("small_class_id", id)
            .execute(object : JsonCallback<BaseBean>() {
                override fun onSuccess(response: Response<BaseBean>) {
                    if (response.body().isSuccess) {
                        ToastTool.show("删除成功")
                        // Removes by the stored index, so the adapter must still have the same
                        // ordering as when the delete was tapped.
                        wkAdapter.removeItem(currentPosition)
                    } else {
                        ToastTool.show(response.body().msg)
                    }
                }
            })
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
