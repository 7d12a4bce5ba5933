/*
 * Shows a paged, pull-to-refresh list of community news items from the news search endpoint (type
 * 2, empty key) and opens a detail screen when an item is tapped. init wires the item click and
 * adapter, then loads page 1. onRefresh resets the page to 1 and onLoadMore advances it; both then
 * call api, whose callback replaces the list on page 1 and appends on later pages. totalCount,
 * taken from each successful response, decides when load-more stops.
 */
package com.tc.examheadlines.ui.community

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
import com.tc.examheadlines.bean.community.CommunityKyjyBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.community.adapter.CommunityKyxlAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

class CommunityKyxlActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    // Total item count reported by the server. It stays 0 until the first successful response, so
    // a load-more before then takes the no-more-data branch because 1 * 10 >= 0.
    private var totalCount: Int = 0
    private val mAdapter: CommunityKyxlAdapter by lazy {
        CommunityKyxlAdapter(this, ArrayList())
    }
    private var page: Int = 1
    private val pageSize: Int = 10

    override fun initLayoutId(): Int? = R.layout.common_refresh_activity

    override fun initView() {
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(mContext))
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(pos: Int) {
                CommunityNewsDetailActivity.start(mActivity, mAdapter.getItem(pos).id)
            }
        })
        rv_common.adapter = mAdapter
        api()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        api()
        // The refresh indicator closes after a fixed 1000 ms delay rather than when the request
        // returns.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Stops once the requested pages cover the total. For example, page 3 with totalCount 25
        // gives 30 >= 25, so no fourth request is made; with totalCount 31 the page becomes 4.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            api()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun api() {
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
                .params("page", page)
                .params("limit", pageSize)
                .params("type", 2)
                .params("key","")
                .execute(object : JsonCallback<CommunityKyjyBean>() {
                    override fun onSuccess(response: Response<CommunityKyjyBean>) {
                        if (response.body().isSuccess) {
                            totalCount = response.body().data.count
                            // Page 1 replaces the adapter's contents and any other page appends,
                            // using the page value at the moment the response arrives.
                            if (1 == page) {
                                mAdapter.setNewData(response.body().data.result)
                            } else {
                                mAdapter.setMoreData(response.body().data.result)
                            }
                        }
                    }
                })
    }

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunityKyxlActivity::class.java)
        }
    }

    override fun initTitle(): String = "考研心路历程"
}
