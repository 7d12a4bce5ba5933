/*
 * Shows the items the user follows or has liked as a paged list, with two tabs to switch between
 * them, and opens a detail screen when an item is tapped. type chooses which endpoint
 * getAttentionList posts to and how the count label is worded. page and totalCount, which comes
 * from the last reply's count, decide whether load-more fetches another page or marks the list as
 * finished. Page 1 replaces the adapter's list and later pages go through LoadMore. changeTab
 * resets page and the no-more-data flag before fetching, then recolours the tab labels and
 * underlines.
 */
package com.tc.examheadlines.ui.mine

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.home.HomeSeniorBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity
import com.tc.examheadlines.ui.mine.adapter.MineAttentionAdapter
import kotlinx.android.synthetic.main.mine_attention_activity.*

class MineAttentionActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private val mAdapter: MineAttentionAdapter by lazy {
        MineAttentionAdapter(this, arrayListOf())
    }

    private var page = 1
    // Replaced by each successful reply's count. With a count of 25, load-more fetches page 2 (10
    // < 25) and page 3 (20 < 25), then stops at 30 >= 25. The starting 10 already meets the 1 × 10
    // test before any reply arrives.
    private var totalCount = 10
    private var type = 1       //1-关注 2-点赞

    override fun initLayoutId(): Int? {
        return layoutId()
    }

    override fun initView() {
        srl_attention.setOnRefreshListener(this)
        srl_attention.setOnLoadMoreListener(this)

        OtherTool.configRecyclerView(rv_attention, LinearLayoutManager(this))

        fl_mine_attention.setOnClickListener(this)
        fl_mine_like.setOnClickListener(this)

    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                HomeSeniorDetailActivity.start(mActivity, mAdapter.getItem(position).id)
            }
        })
        rv_attention.adapter = mAdapter

        getAttentionList()
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getAttentionList()
        // The request is asynchronous, so finishing the refresh after it does not wait for the
        // data; the spinner just ends after 1000 ms.
        refreshLayout.finishRefresh(1000)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The 10 here must match the "limit" sent in getAttentionList, or the end-of-list test
        // drifts from the pages actually returned.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            // This flag stays set through later refreshes; only changeTab clears it.
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getAttentionList()
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fl_mine_attention -> {
                changeTab(1)
            }
            R.id.fl_mine_like -> {
                changeTab(2)
            }
        }
    }

    private fun getAttentionList() {
        // type 1 posts to the attention endpoint and any other value posts to the like endpoint,
        // using the same page and limit.
        OkGo.post<HomeSeniorBean>(if (type == 1) HttpConstant.MINE_ATTENTION else HttpConstant.MINE_LIKE)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<HomeSeniorBean>() {
                override fun onSuccess(response: Response<HomeSeniorBean>) {
                    if (response.body().isSuccess) {
                        val homeListData = response.body().data
                        // Updated on every successful page, so a count that changes on the server
                        // moves the point where load-more stops.
                        totalCount = homeListData.count
                        // The label follows the active tab and shows the total count, not the
                        // number of items loaded so far.
                        tv_num.text = if (type == 1) "共关注${totalCount}人" else "共点赞${totalCount}人"
                        if (page == 1) {
                            mAdapter.setNewData(homeListData.result)
                        } else {
                            mAdapter.LoadMore(homeListData.result)
                        }
                    }
                }
            })
    }

    private fun changeTab(newType: Int) {
        // Tapping the tab that is already active does nothing, so there is no refetch.
        if (type == newType) return

        type = newType
        // Resetting the page makes the new type's results replace the old list, not append to it;
        // the old list's end no longer stops loading more.
        page = 1
        srl_attention.setNoMoreData(false)
        //切换类型
        getAttentionList()

        // The active tab's text and underline turn blue, while the other tab gets gray_3 text and
        // a transparent underline.
        tv_attention.setTextColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))
        tv_like.setTextColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))
        attention_line.setBackgroundColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))
        like_line.setBackgroundColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))

    }

    protected fun layoutId(): Int {
        return R.layout.mine_attention_activity
    }

    override fun initTitle(): String? {
        return "我的关注"
    }
}
