/*
 * Shows a paged list fetched ten items per request from HttpConstant.MESSAGE_COMMENT, refreshed by
 * pulling down and extended by loading more. init, onRefresh and onLoadMore all adjust the shared
 * page field and then call getMessageComment. Its callback replaces the adapter data when page is
 * 1 and appends otherwise, and it stores the total count that decides when onLoadMore stops asking
 * for pages.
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
import com.tc.examheadlines.bean.message.MessageCommentBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageCommentAdapter

class MessageCommentActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    private val mAdapter by lazy { MessageCommentAdapter(this, arrayListOf()) }

    /**
     * The 1-based page to request; at 1 the callback replaces the list rather than appending.
     */
    private var page = 1

    /**
     * The server's total item count, which stays 0 until the first successful response.
     */
    private var totalCount = 0

    override fun initTitle(): String = "评论"

    override fun initLayoutId(): Int = R.layout.common_refresh_activity

    override fun initView() {
        OtherTool.configRecyclerView(findViewById(R.id.rv_common), LinearLayoutManager(this))
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnLoadMoreListener(this)
    }

    override fun init() {

        findViewById<RecyclerView>(R.id.rv_common).adapter = mAdapter
        getMessageComment()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares items requested (page * 10) with the total: with totalCount 30, page 2 gives 20
        // and page 3 follows, and page 3 gives 30, which shows no more data. A total of 0 stops
        // paging immediately.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request, so the callback treats the result as an appended
            // page.
            page++
            getMessageComment()
            // The footer closes after a 1000 ms delay rather than when the data arrives.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so the response replaces the whole list.
        page = 1
        getMessageComment()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageComment() {
        OkGo.post<MessageCommentBean>(HttpConstant.MESSAGE_COMMENT)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageCommentBean>() {
                override fun onSuccess(response: Response<MessageCommentBean>) {
                    // When the body is not marked successful, the list and totalCount keep their
                    // previous values.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count

                        // The decision uses page as it stands when the response arrives.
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
