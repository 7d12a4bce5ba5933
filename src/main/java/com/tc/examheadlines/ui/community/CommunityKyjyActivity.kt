/*
 * Shows a paged list of exam-experience articles with pull-to-refresh and load-more. Refresh
 * resets page to 1 and load-more moves it forward; both then call api, which asks for one page of
 * ten items and either replaces the list (page 1) or appends to it. totalCount, taken from each
 * successful reply, decides when load-more stops. Tapping an item opens the article detail screen
 * using that item's id.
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
import com.tc.examheadlines.ui.community.adapter.CommunityKyjyAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

/**
 *Describe:考研经验
 */
class CommunityKyjyActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    // Starts with an empty list; api fills it, and init attaches it to the RecyclerView before the
    // first request is sent.
    private val mAdapter by lazy { CommunityKyjyAdapter(this, ArrayList()) }
    override fun initTitle() = "考研经验文章"
    override fun initLayoutId(): Int? = R.layout.common_refresh_activity

    // Total number of articles on the server; it stays 0 until the first successful reply.
    private var totalCount = 0
    private var page = 1
    private val pageSize = 10

    override fun initView() {
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(mContext))
    }

    // Sets up item clicks and the adapter, then loads page 1.
    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener{
            override fun click(position: Int) {
                CommunityNewsDetailActivity.start(mActivity,mAdapter.getItem(position).id)
            }
        })
        rv_common.adapter = mAdapter
        api()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        api()
        // The spinner is stopped after a fixed 1000 ms delay, not when the response arrives.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Stops once the pages already loaded cover the total; for example, with totalCount 25,
        // page 2 gives 20 < 25 and page 3 is fetched, while page 3 gives 30 >= 25 and no more data
        // is shown. Before any reply, totalCount 0 stops it at once.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
            return
        }
        // The page is advanced before the request, and a failed request rolls it back.
        page++
        api()
        refreshLayout.finishLoadMore(1000)
    }


    private fun api() {
        // Captured when the request is sent, so a later change to page cannot affect how this
        // reply is applied.
        val sentPage = page
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
                .params("page", page)
                .params("limit", pageSize)
                .params("type", 1)
                .params("key", "")
                .execute(object : JsonCallback<CommunityKyjyBean>() {
                    override fun onSuccess(response: Response<CommunityKyjyBean>?) {
                        if (response!!.body().isSuccess) {
                            totalCount = response.body().data.count
                            // This reads the page the request was sent for, not page when the
                            // response arrives.
                            if (1 == sentPage) {
                                mAdapter.setNewData(response.body().data.result)
                            } else {
                                mAdapter.setMoreData(response.body().data.result)
                            }
                        } else if (page > 1) {
                            page--
                        }
                    }

                    override fun onError(response: Response<CommunityKyjyBean>?) {
                        super.onError(response)
                        if (page > 1) page--
                    }
                })
    }

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunityKyjyActivity::class.java)
        }
    }
}
