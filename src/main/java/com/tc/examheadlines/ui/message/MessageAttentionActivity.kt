/*
 * Shows a paged list fetched ten items at a time from HttpConstant.MESSAGE_ATTENTION, with
 * pull-to-refresh and load-more. init requests page 1, and onRefresh and onLoadMore both change
 * the shared page field before calling getMessageAttention. The callback then uses page to decide
 * whether to replace or append adapter data, and records the server's total count, which
 * onLoadMore compares against the number of items requested so far to stop paging.
 */
package com.tc.examheadlines.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageAttentionBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageAttentionAdapter

class MessageAttentionActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    private val mAdapter by lazy { MessageAttentionAdapter(this, arrayListOf()) }

    /**
     * The current 1-based page; the value 1 tells the callback to replace the list.
     */
    private var page = 1

    /**
     * The item count reported by the server; it is 0 until a successful response arrives.
     */
    private var totalCount = 0

    override fun initTitle(): String = "关注"

    override fun initLayoutId(): Int = R.layout.common_refresh_activity

    override fun initView() {
        OtherTool.configRecyclerView(findViewById(R.id.rv_common), LinearLayoutManager(this))
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnLoadMoreListener(this)
    }

    override fun init() {

        findViewById<RecyclerView>(R.id.rv_common).adapter = mAdapter
        getMessageAttention()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page * 10 is how many items have been requested: with totalCount 12, page 1 gives 10 and
        // page 2 is fetched, and then page 2 gives 20, which marks no more data. While totalCount
        // is still 0, this branch is taken at once.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Advanced first so that the callback appends the new page.
            page++
            getMessageAttention()
            // Closes the footer after 1000 ms, regardless of whether the request has finished.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes the next response replace the current list.
        page = 1
        getMessageAttention()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageAttention() {
        OkGo.post<MessageAttentionBean>(HttpConstant.MESSAGE_ATTENTION)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageAttentionBean>() {
                override fun onSuccess(response: Response<MessageAttentionBean>) {
                    // Unsuccessful responses change neither the list nor totalCount.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count

                        // page is checked when the response arrives, so it reflects the latest
                        // refresh or load-more.
                        if (page == 1) {
                            // 刷新
                            mAdapter.setNewData(data.result)
                        } else {
                            // 加载
                            mAdapter.setMoreData(data.result)
                        }
                    }
                }
            })

    }
}
