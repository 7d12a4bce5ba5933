/*
 * Shows the user's purchased goods as a paged list, filtered by one of three status tabs.
 * Pull-to-refresh, load-more and tab switches all change the shared page and type fields and then
 * call getBuyYzGoods. That call's callback replaces the adapter data when page is 1 and appends
 * otherwise. Row buttons open the evaluation page, delete the order or open the detail page. A
 * deletion removes the row whose index was remembered in currentPosition.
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
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineBuyYzCommodityBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.home.HomeWkDetailActivity
import com.tc.examheadlines.ui.home.HomeYzShopDetailActivity
import com.tc.examheadlines.ui.mine.adapter.MineBuyYzCommodityAdapter
import kotlinx.android.synthetic.main.mine_buy_yz_commodity_activity.*

import java.util.ArrayList

class MineBuyYzCommodityActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    override fun initLayoutId(): Int? {
        return R.layout.mine_buy_yz_commodity_activity
    }

    override fun initTitle(): String {
        return "我购买的商品"
    }

    private val mAdapter: MineBuyYzCommodityAdapter by lazy { MineBuyYzCommodityAdapter(this, ArrayList()) }
    /**
     * One-based page number. Every request asks for 10 items, so page N covers items (N-1)*10+1
     * through N*10.
     */
    private var page = 1
    /**
     * Set on every child click and read later by the delete callback to find the row to remove.
     */
    private var currentPosition: Int = 0
    /**
     * Total number of matching items reported by the server, compared against page * 10 in
     * onLoadMore.
     */
    private var totalCount: Int = 0
    /**
     * Selected tab index (0, 1 or 2), sent to the server as the "status" parameter.
     */
    private var type: Int = 0

    override fun initView() {
        srl_commodity.setOnRefreshListener(this)
        srl_commodity.setOnLoadMoreListener(this)
        ll_all_goods.setOnClickListener(this)
        ll_pay.setOnClickListener(this)
        ll_not_evaluate.setOnClickListener(this)
        OtherTool.configRecyclerView(rv_commodity, LinearLayoutManager(this))
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun init() {
        mAdapter.setOnChildClickListener { view, position ->
            currentPosition = position
            val result = mAdapter.getItem(position)
            when (view.id) {
                // Not yet evaluated: open the evaluation page; otherwise delete the order
                R.id.tv_go_evaluate -> if (result.is_evaluate == 0) MineWkEvaluationActivity.start(mActivity, mAdapter.getItem(position).goods_id, mAdapter.getItem(position).id) else deleteBuyYzGoods(mAdapter.getItem(position).id)
                R.id.tv_go_look -> HomeWkDetailActivity.start(mActivity, result.goods_id, 1)
            }
        }

        mAdapter.setOnItemClickListener {
            // Items of type 2 open HomeWkDetailActivity with a second argument of 1, while every
            // other type opens the shop detail page.
            if (mAdapter.getItem(it).type == 2) HomeWkDetailActivity.start(mActivity, mAdapter.getItem(it).goods_id, 1) else HomeYzShopDetailActivity.start(mActivity, mAdapter.getItem(it).goods_id)
        }

        rv_commodity.adapter = mAdapter
        getBuyYzGoods()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_all_goods -> changeTab(0)
            R.id.ll_pay -> changeTab(1)
            R.id.ll_not_evaluate -> changeTab(2)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with totalCount 25, page 2 gives 20 < 25, so page 3 is fetched; at page 3, 30
        // >= 25, so no request is sent and the footer shows no more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getBuyYzGoods()
            // The footer closes after a fixed 1000 ms, no matter when or whether the request
            // finishes.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page to 1 makes the response callback replace the list rather than append to
        // it.
        page = 1
        getBuyYzGoods()
        refreshLayout.finishRefresh(1000)
    }

    private fun getBuyYzGoods() {
        OkGo.post<MineBuyYzCommodityBean>(HttpConstant.MINE_BUY_YZ_GOODS)
                .params("status", type)
                .params("page", page)
                .params("limit", 10)
                .execute(object : JsonCallback<MineBuyYzCommodityBean>() {
                    override fun onSuccess(response: Response<MineBuyYzCommodityBean>) {
                        if (response.body().isSuccess) {
                            val data = response.body().data
                            totalCount = data.count
                            // page is read when the response arrives, so a page change made while
                            // a request is pending decides between replace and append.
                            if (page == 1) mAdapter.setNewData(data.result) else mAdapter.LoadMore(data.result)
                        }
                    }
                })
    }

    private fun deleteBuyYzGoods(order_id: String) {
        OkGo.post<BaseBean>(HttpConstant.MINE_DELETE_GOODS_ORDER)
                .params("goods_order_id", order_id)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                        if (response.body().isSuccess) {
                            // Removes the row at the position of the most recent child click, not
                            // a position looked up by order id.
                            mAdapter.removeItem(currentPosition)
                            ToastTool.show("删除成功")
                        }
                    }
                })
    }

    private fun changeTab(position: Int) {
        // Selecting the tab that is already active sends no duplicate request.
        if (type == position) return
        type = position
        page = 1
        // Clears the no-more-data state that onLoadMore may have set on the previous tab, so
        // paging works again for the new filter.
        srl_commodity.setNoMoreData(false)
        getBuyYzGoods()

        // Only the indicator under the selected tab turns blue; the other two are set to
        // transparent.
        v_all_goods.setBackgroundColor(if (type == 0) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))
        v_pay.setBackgroundColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))
        v_not_evaluate.setBackgroundColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))

    }
}
