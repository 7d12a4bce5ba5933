/*
 * Shows system notices from HttpConstant.MESSAGE_NOTICE, ten per request, in the shared
 * pull-to-refresh layout. Refresh resets page to 1 and load more advances it; both call one
 * request method. That method's callback replaces or appends adapter data, and on failure rolls
 * page back. The page and totalCount fields are shared between the listeners and that callback.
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
import com.tc.examheadlines.bean.message.MessageNoticeBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageNoticeAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

/**
 * 类的作用：系统通知页面
 */
class MessageNoticeActivity : BaseBackActivity(), OnRefreshListener,
    OnLoadMoreListener {

    // Server-reported total; stays 0 until the first successful response, so load more before then
    // shows no more data.
    private var totalCount = 0
    private val mAdapter by lazy { MessageNoticeAdapter(this, arrayListOf()) }
    // 1-based number of the page most recently requested; each page holds up to 10 items.
    private var page = 1

    override fun initLayoutId(): Int? = layoutId()

    override fun initView() {
        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(this))
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    protected fun layoutId(): Int = R.layout.common_refresh_activity

    override fun initTitle(): String? = "系统通知"

    override fun init() {
        rv_common.adapter = mAdapter
        getMessageNotice()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Paging stops once requested pages cover totalCount. With 25: page 1 gives 10 < 25, so
        // page 2 loads; then 20 < 25 loads page 3; at page 3, 30 >= 25 ends paging.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getMessageNotice()
            // The footer closes after a fixed 1000 ms delay, not when the response arrives.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes this request's response replace the list instead of
        // appending to it.
        page = 1
        getMessageNotice()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageNotice() {
        val sentPage = page
        OkGo.post<MessageNoticeBean>(HttpConstant.MESSAGE_NOTICE)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageNoticeBean>() {

                override fun onSuccess(response: Response<MessageNoticeBean>) {
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count
                        // The page the request was sent for is read. Page 1 replaces the adapter
                        // data and any later page appends.
                        if (sentPage == 1) {
                            mAdapter.setNewData(data.result)
                        } else {
                            mAdapter.setMoreData(data.result)
                        }
                    } else if (page > 1) {
                        page -= 1
                    }
                }

                override fun onError(response: Response<MessageNoticeBean>) {
                    // After the base callback handles the error, a failed request is rolled back
                    // the same way.
                    super.onError(response)
                    if (page > 1) page -= 1
                }

            })
    }
}
