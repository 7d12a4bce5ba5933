/*
 * Searches community articles in a screen with a horizontal row of five category tabs above a
 * paged result list. A tap on a tab, the search button, pull-to-refresh and load-more each reset
 * or advance the shared page counter and then call api(). api() posts the page, the page size, the
 * selected type and the trimmed search text. Its callback stores the server's total count, which
 * onLoadMore uses to decide when to stop paging. It replaces the list when page is 1 and appends
 * the results otherwise.
 */
package com.tc.examheadlines.ui.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.tc.examheadlines.bean.community.CommunityClassificationBean
import com.tc.examheadlines.bean.community.CommunityKyjyBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.ui.community.adapter.CommunityClassificationAdapter
import com.tc.examheadlines.ui.community.adapter.CommunitySearchAdapter
import kotlinx.android.synthetic.main.community_search_activity.*

/**
 *  @描述：搜索
 */
class CommunitySearchActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    // Opens this screen from any BaseActivity through its openActivity helper.
    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunitySearchActivity::class.java)
        }
    }

    override fun initTitle(): String? {
        return null
    }

    /**
     * 默认选中的经验文章
     */
    private var checkedClassificationPos = 0

    /**
     * 总数
     */
    private var totalCount = 0

    /**
     * 列表的所有适配器
     */
    private val mAdapter by lazy {
        CommunitySearchAdapter(mContext, mutableListOf())
    }

    /**
     * 列表的所有适配器
     */
    private val classificationAdapter by lazy {
        CommunityClassificationAdapter(mContext, mutableListOf())
    }

    // One-based page number. Every action that starts a new result set sets it back to 1, so the
    // callback replaces the list instead of appending to it.
    private var page = 1

    private val pageSize = 10

    override fun initLayoutId(): Int? {

        return R.layout.community_search_activity
    }

    override fun initView() {
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        rv_classification.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rv_content.layoutManager = LinearLayoutManager(mContext)

        // Restarts from page 1 with the current text and the current tab.
        tv_search.setOnClickListener {
            page = 1
            api()
        }
    }


    override fun init() {



        // A tap on the tab that is already selected does nothing. Otherwise the old tab is
        // unchecked and the new one checked, only those two rows are redrawn, and results reload
        // from page 1.
        classificationAdapter.setOnItemClickListener { position ->
            if (position != checkedClassificationPos) {
                classificationAdapter.getItem(checkedClassificationPos).checked = false
                classificationAdapter.notifyItemChanged(checkedClassificationPos)

                checkedClassificationPos = position
                // Tab ids run 1 to 5 in list order, so for example position 2 ("名师答疑") becomes
                // type 3.
                searchType = position + 1
                page = 1
                classificationAdapter.getItem(checkedClassificationPos).checked = true
                classificationAdapter.notifyItemChanged(checkedClassificationPos)
                api()
            }
        }
        rv_classification.adapter = classificationAdapter

        mAdapter.setOnItemClickListener { position ->
            CommunityNewsDetailActivity.start(mActivity, mAdapter.getItem(position).id)
        }
        rv_content.adapter = mAdapter

        initClassificationData()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        api()
        // Closes the refresh header after a fixed 1000 ms delay, whether or not the request has
        // finished.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 25 and pageSize 10, page 1 gives 10 < 25 and page 2 gives 20 < 25, so
        // both load further pages. Page 3 gives 30 >= 25, so loading stops. Before the first
        // response arrives, totalCount is 0 and load-more stops at once.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page++
            api()
            refreshLayout.finishLoadMore(1000)
        }
    }


    // The tab order sets the position-to-type mapping. Only the first tab starts checked, which
    // matches checkedClassificationPos 0 and searchType 1.
    private fun initClassificationData() {
        val arrays: MutableList<CommunityClassificationBean> = mutableListOf()
        val kyjyTab = CommunityClassificationBean()
        kyjyTab.checked = true
        kyjyTab.id = 1
        kyjyTab.name = "考研经验文章"

        val kyxlTab = CommunityClassificationBean()
        kyxlTab.checked = false
        kyxlTab.id = 2
        kyxlTab.name = "考研心路历程"

        val msdyTab = CommunityClassificationBean()
        msdyTab.checked = false
        msdyTab.id = 3
        msdyTab.name = "名师答疑"

        val zxwzTab = CommunityClassificationBean()
        zxwzTab.checked = false
        zxwzTab.id = 4
        zxwzTab.name = "择校文章"

        val zctjTab = CommunityClassificationBean()
        zctjTab.checked = false
        zctjTab.id = 5
        zctjTab.name = "政策条件"

        arrays.add(kyjyTab)
        arrays.add(kyxlTab)
        arrays.add(msdyTab)
        arrays.add(zxwzTab)
        arrays.add(zctjTab)
        classificationAdapter.setNewData(arrays)
        // Sends the first request, for page 1 of the default tab with the search text as it is
        // now.
        api()
    }


    // Sent as "type"; kept equal to checkedClassificationPos + 1.
    private var searchType = 1
    /**
     * 获取当前选择的title的信息
     */
    private fun api() {

        // Reads the field on each call, so later pages use whatever text the field holds at that
        // moment.
        val search: String = et_search.text.toString().trim()
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
            .params("page", page)
            .params("limit", pageSize)
            .params("type", searchType)
            .params("key", search)
            .execute(object : JsonCallback<CommunityKyjyBean>() {
                override fun onSuccess(response: Response<CommunityKyjyBean>) {

                    // If the body reports failure, neither the list nor totalCount changes.
                    if (response.body().isSuccess) {
                        totalCount = response.body().data.count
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
