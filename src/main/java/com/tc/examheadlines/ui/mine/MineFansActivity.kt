/*
 * Lists either the user's fans or their likes, depending on the "type" intent extra, loaded 10 per
 * page with pull-to-refresh and load-more. Refresh and load-more change page and then call
 * getFansList, whose callback stores the total count, shows it in tv_num, and replaces the list on
 * page 1 or appends otherwise.
 */
package com.tc.examheadlines.ui.mine

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.home.HomeSeniorBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.mine.adapter.MineAttentionAdapter
import kotlinx.android.synthetic.main.mine_fans_activity.*

class MineFansActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    private val mAdapter by lazy { MineAttentionAdapter(this@MineFansActivity, ArrayList()) }
    private var page = 1
    private var totalCount = 10
    // Read lazily from the intent, defaulting to 1; it selects both the title and the endpoint.
    private val type by lazy { intent.getIntExtra("type", 1) }

    override fun initLayoutId() = layoutId()

    override fun initTitle() = if (type == 1) "我的粉丝" else "我的点赞"

    override fun initView() {
        srl_fans.setOnRefreshListener(this)
        srl_fans.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_fans, LinearLayoutManager(this))
    }

    override fun init() {
        rv_fans.adapter = mAdapter
        getFansList()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getFansList()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example with totalCount 15: page 1 gives 10 < 15 and fetches page 2, and page 2 gives 20
        // >= 15 and marks no more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page++
            getFansList()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun getFansList() {
        // A type of 1 posts to MINE_FANS; any other value posts to MINE_DZ.
        OkGo.post<HomeSeniorBean>(if (type == 1) HttpConstant.MINE_FANS else HttpConstant.MINE_DZ)
                .params("page", page)
                .params("limit", 10)
                .execute(object : JsonCallback<HomeSeniorBean>() {
                    override fun onSuccess(response: Response<HomeSeniorBean>) {
                        if (response.body().isSuccess) {
                            val data = response.body().data
                            totalCount = data.count
                            // Refreshed on every successful page with the server's overall count.
                            tv_num.text = "共${totalCount}人"
                            if (page == 1) {
                                mAdapter.setNewData(data.result)
                            } else {
                                mAdapter.LoadMore(data.result)
                            }
                        }
                    }
                })
    }

    protected fun layoutId(): Int = R.layout.mine_fans_activity

    // Swipe-back is turned off for this screen.
    override fun isSupportSwipeBack() = false
}
