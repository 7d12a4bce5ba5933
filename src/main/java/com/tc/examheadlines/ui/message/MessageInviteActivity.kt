/*
 * Shows the invitation list from HttpConstant.MESSAGE_INVITE in pages of ten. The page and
 * totalCount fields are shared by onRefresh, onLoadMore and the request callback. Refresh resets
 * page to 1 and load-more advances it; getMessageInvite then uses page both to build the request
 * and to decide whether the response replaces or extends the adapter data.
 */
package com.tc.examheadlines.ui.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageInviteBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageInviteAdapter
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity

/**
 * 邀请回答
 */
class MessageInviteActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    override fun initLayoutId(): Int? {
        return initLayoutIdRes()
    }

    override fun initView() {
        OtherTool.configRecyclerView(findViewById(R.id.rv_common), LinearLayoutManager(this))
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View, position: Int) {
                when (view.id) {
                    R.id.tv_write_answer -> {
                        // The write-answer button in a row opens the question detail screen for
                        // that row's rest_id. Taps elsewhere in the row match no branch and do
                        // nothing.
                        MinePutQuestionDetailActivity.start(mActivity, mAdapter.getItem(position).rest_id)
                    }
                }
            }
        })

        findViewById<RecyclerView>(R.id.rv_common).adapter = mAdapter
        getMessageInvite()
    }

    /**
     * Worked example: with totalCount 25, pages 1 and 2 each allow another load (10 and 20 are
     * below 25). At page 3, 30 >= 25, so no-more-data is set. Before the first response arrives,
     * totalCount is still 0, so a load-more at that point immediately reports no more data.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 10 items per page; stop once every item has been loaded
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // page is raised before the call, because getMessageInvite reads it when building the
            // request and again in the callback, where a value above 1 selects setMoreData.
            page += 1
            getMessageInvite()
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page to 1 makes the callback use setNewData, which replaces the list instead
        // of appending to it.
        page = 1
        getMessageInvite()
        refreshLayout.finishRefresh(1000)
    }

    private var page = 1
    /**
     * Holds the total from the latest successful response; onLoadMore compares it with page * 10.
     */
    private var totalCount = 0

    private fun getMessageInvite() {
        OkGo.post<MessageInviteBean>(HttpConstant.MESSAGE_INVITE)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageInviteBean>() {
                override fun onSuccess(response: Response<MessageInviteBean>) {
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count
                        // page is read when the response arrives, so the choice between replacing
                        // and appending depends on its value at that moment.
                        if (page == 1) {
                            mAdapter.setNewData(data.result)
                        } else {
                            mAdapter.setMoreData(data.result)
                        }
                    }
                }
            })
    }

    private val mAdapter: MessageInviteAdapter by lazy {
        MessageInviteAdapter(this, mutableListOf())
    }

    protected fun initLayoutIdRes(): Int {
        return R.layout.common_refresh_activity
    }

    override fun initTitle(): String {
        return "邀请回答"
    }
}
