/*
 * Shows the share list from HttpConstant.MESSAGE_SHARE, ten items per request, in the shared
 * pull-to-refresh layout. Refresh resets page to 1 and load more advances it. Both call
 * getMessageShare, whose success handler updates totalCount and replaces or appends adapter data.
 */
package com.tc.examheadlines.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageShareBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageShareAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

/**
 * 类的作用：分享页面
 */
class MessageShareActivity : BaseBackActivity(), OnRefreshListener,
    OnLoadMoreListener {

    // Total from the last successful response; 0 before any arrives.
    private var totalCount = 0
    private val mAdapter by lazy { MessageShareAdapter(this, arrayListOf()) }
    private var page = 1

    override fun initLayoutId(): Int? = layoutId()

    override fun initView() {
        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(this))
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    protected fun layoutId(): Int = R.layout.common_refresh_activity

    override fun initTitle(): String? = "分享"

    override fun init() {
        rv_common.adapter = mAdapter
        getMessageShare()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // While totalCount is still 0, page 1 gives 10 >= 0, so load more ends at once with no
        // more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getMessageShare()
            // Closes the footer after 1000 ms whether or not the response has arrived.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getMessageShare()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageShare() {
        // Kept so the callback acts on the page this request asked for, even if page changes
        // meanwhile.
        val sentPage = page
        OkGo.post<MessageShareBean>(HttpConstant.MESSAGE_SHARE)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageShareBean>() {

                override fun onSuccess(response: Response<MessageShareBean>) {
                    // Only a successful body changes totalCount or the list; otherwise both keep
                    // their current values.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count
                        // The page the request was sent for is checked. Page 1 swaps in the new
                        // data and higher pages append.
                        if (sentPage == 1) {
                            mAdapter.setNewData(data.result)
                        } else {
                            mAdapter.setMoreData(data.result)
                        }
                    }
                }

            })
    }
}
