/*
 * Shows a paged list from the news-search endpoint, sent with type 5 and an empty key, and
 * supports pull-to-refresh and load-more. init binds the adapter and fetches page 1. onRefresh
 * resets page to 1 and onLoadMore increments it, and each then calls api. The api callback reads
 * the shared page field to choose between setNewData and setMoreData. Tapping a row opens
 * CommunityNewsDetailActivity with that row's id.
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
import com.tc.examheadlines.ui.community.adapter.CommunityZctjAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

class CommunityZcwjActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunityZcwjActivity::class.java)
        }
    }

    // Lazy, so mContext is read on first use rather than during construction; it starts with an
    // empty list.
    private val mAdapter by lazy { CommunityZctjAdapter(mContext, arrayListOf()) }

    override fun initLayoutId(): Int = R.layout.common_refresh_activity

    override fun initTitle(): String = "政策文件"

    // The page number starts at 1. api sends it, and its callback reads it again when the response
    // arrives, so page 1 replaces the rows and any higher page adds to them.
    private var page = 1
    private val pageSize = 10

    override fun initView() {
        this.srl_common.setOnRefreshListener(this)
        this.srl_common.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(this.rv_common, LinearLayoutManager(mContext))
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                CommunityNewsDetailActivity.start(mActivity,
                    mAdapter.getItem(position).id)
            }
        })
        this.rv_common.adapter = mAdapter
        api()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator closes after a fixed 1500 ms, whenever the request itself
        // finishes.
        refreshLayout.finishRefresh(1500)
        page = 1
        api()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(1500)
        // After the first load page is 1, so the first load-more asks for page 2 and its result
        // goes to setMoreData.
        page++
        api()
    }

    private fun api() {
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
            .params("page", page)
            .params("limit", pageSize)
            .params("type", 5)
            .params("key", "")
            .execute(object : JsonCallback<CommunityKyjyBean>() {
                override fun onSuccess(response: Response<CommunityKyjyBean>?) {
                    // Only a body flagged isSuccess touches the adapter; otherwise the list stays
                    // as it was.
                    if (response!!.body().isSuccess) {
                        if (1 == page) {
                            mAdapter.setNewData(response.body().data.result)
                        } else {
                            mAdapter.setMoreData(response.body().data.result)
                        }
                    }
                }
            })
    }
}
