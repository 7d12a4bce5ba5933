/*
 * Lists, page by page, the buyers of the item whose id arrives as the small_class_id extra, with a
 * buyer count above the list. Refresh and load-more both change page and then call
 * mineWkBuyPeople. Its callback stores totalCount and either replaces or extends the adapter's
 * rows. page and totalCount are shared between the refresh listeners and that callback, so
 * load-more decides whether more data exists from whatever the last success stored.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineWkPurchaseListBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.mine.adapter.MineWkPurchaseListAdapter

class MineWkPurchaseListActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    private val mAdapter by lazy { MineWkPurchaseListAdapter(this, ArrayList()) }

    /**
     * Read lazily on the first request, so an Intent built without the extra sends a null
     * small_class_id; start always puts it.
     */
    private val wkId by lazy { intent.getStringExtra("small_class_id") }

    private val pageSize = 10

    private var page = 1

    /**
     * Stays 0 until the first successful response, so a load-more before then is treated as having
     * no more data.
     */
    private var totalCount = 0

    override fun initLayoutId() = initLayoutRes()

    override fun initView() {
        // The same SmartRefreshLayout handles both gestures, with this activity as listener for
        // each.
        findViewById<SmartRefreshLayout>(R.id.srl_purchase).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_purchase).setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(findViewById<RecyclerView>(R.id.rv_purchase), LinearLayoutManager(this))
    }

    override fun init() {
        // The adapter is attached before the first request so that setNewData in the callback has
        // a list to fill.
        findViewById<RecyclerView>(R.id.rv_purchase).adapter = mAdapter
        mineWkBuyPeople()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mineWkBuyPeople()
        // The spinner is closed after a fixed one-second delay, whether or not the request has
        // finished by then.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, with totalCount 25 pages 1 and 2 each advance the page, since 10 and 20 are
        // below 25; at page 3, 30 ≥ 25 turns on the no-more-data footer and no request is sent.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // The page is advanced before the request, so the callback sees the new number when it
            // chooses between setMoreData and setNewData.
            page += 1
            mineWkBuyPeople()
            refreshLayout.finishLoadMore(1000)
        }
    }

    /**
     * Sends the current page and pageSize; an unsuccessful body leaves the list and count
     * unchanged, and a failed load-more steps the page back so the next one asks for it again.
     */
    private fun mineWkBuyPeople() {
        OkGo.post<MineWkPurchaseListBean>(HttpConstant.MINE_PUBLISH_WK_BUY_PEOPLE)
                .params("small_class_id", wkId)
                .params("page", page)
                .params("limit", pageSize)
                .execute(object : JsonCallback<MineWkPurchaseListBean>() {
                    override fun onSuccess(response: Response<MineWkPurchaseListBean>?) {
                        if (response!!.body().isSuccess) {
                            val data = response.body().data
                            totalCount = data.count

                            // The header is hidden when the count is 0; otherwise it reads as
                            // "共N人", for example "共25人".
                            findViewById<TextView>(R.id.tv_buy_num).visibility = if (totalCount == 0) View.GONE else View.VISIBLE
                            findViewById<TextView>(R.id.tv_buy_num).text = "共" + totalCount + "人"
                            // Page 1, whether from init or refresh, replaces the rows; any later
                            // page appends to them.
                            if (page == 1) {
                                mAdapter.setNewData(data.result)
                            } else {
                                mAdapter.setMoreData(data.result)
                            }
                        } else if (page > 1) {
                            page--
                        }
                    }

                    override fun onError(response: Response<MineWkPurchaseListBean>?) {
                        super.onError(response)
                        if (page > 1) page--
                    }
                })
    }

    protected fun initLayoutRes(): Int = R.layout.mine_wk_purchase_list_activity

    companion object {
        /**
         * The only path shown here that supplies small_class_id, through the BaseActivity's
         * openActivity.
         */
        fun start(activity: BaseActivity, small_class_id: String) {
            Intent(activity, MineWkPurchaseListActivity::class.java).also {
                it.putExtra("small_class_id", small_class_id)
                activity.openActivity(it)
            }
        }
    }

    override fun initTitle() = "微课购买名单"
}
