/*
 * Shows the user's purchased micro-class orders in a paged list with three status tabs,
 * pull-to-refresh and load-more. Every fetch goes through getBuyWk, which posts the current type
 * and page with a page size of 10. A reply for page 1 replaces the adapter's data and later pages
 * are appended, while the server's count drives both load-more and the empty-state layout. Tab
 * switches, refresh and onResume reset page to 1 before fetching, and onLoadMore advances it. Row
 * buttons open the detail screen, open the evaluation screen or delete the order, and the clicked
 * row is kept in currentPosition so a successful delete can remove it.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineBuyWkBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.HomeMicroClassActivity;
import com.tc.examheadlines.ui.home.HomeWkDetailActivity;
import com.tc.examheadlines.ui.mine.adapter.MineBuyWkAdapter;

import java.util.ArrayList;

public class MineOrderWkActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.v_all_line)
    View vAllLine;
    @BindView(R.id.v_pay_line)
    View vPayLine;
    @BindView(R.id.v_evaluate_line)
    View vEvaluateLine;
    @BindView(R.id.rv_wk_order)
    RecyclerView rvWkOrder;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.fl_not_buy)
    FrameLayout flNotBuy;
    @BindView(R.id.ll_have_wk)
    LinearLayout llHaveWk;

    private MineBuyWkAdapter adapter;
    /**
     * 1-based page sent to the server; it is read again when the response arrives to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Total number of orders the server reports for the current tab, compared with page * 10 to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Selected tab index, sent as the status parameter; tab clicks set it to 0, 1 or 2.
     */
    private int type = 0;
    /**
     * Row of the last child click; deleteBuyWkGoods removes this row once the server confirms.
     */
    private int currentPosition = 0;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_order_wk_activity;
    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvWkOrder, new LinearLayoutManager(this));
        adapter = new MineBuyWkAdapter(this, new ArrayList<>());
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                // Recorded before the switch so the delete callback knows which row to drop.
                currentPosition = position;
                MineBuyWkBean.Result result = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_go_look:
                        HomeWkDetailActivity.start(mActivity, result.small_class_id, 2);
                        break;
                    case R.id.tv_go_evaluate:
                        if (result.is_evaluate == 0) { //未评价
                            MineWkEvaluationActivity.Companion.start(mActivity,
                                    adapter.getItem(position).small_class_id,
                                    adapter.getItem(position).id);
                        } else {
                            deleteBuyWkGoods(result.id);
                        }
                        break;
                }
            }
        });
        rvWkOrder.setAdapter(adapter);
    }

    @Override
    protected String initTitle() {
        return "我购买的微课";
    }

    @Override
    protected void init() {
        getBuyWk();
    }

    @OnClick({R.id.ll_all, R.id.ll_pay, R.id.ll_evaluate, R.id.tv_select_wk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                changeTab(0);
                break;
            case R.id.ll_pay:
                changeTab(1);
                break;
            case R.id.ll_evaluate:
                changeTab(2);
                break;
            case R.id.tv_select_wk:
                openActivity(HomeMicroClassActivity.class);
                break;
        }
    }

    /**
     * Refetches on every return so an evaluation made elsewhere shows up; on first start this runs
     * right after the fetch in init(). The list starts again from its first page, and may load
     * more again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        srlLayout.setNoMoreData(false);
        getBuyWk();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops when the pages already requested cover the count: with totalCount 25, pages 1 and
        // 2 go on to fetch pages 2 and 3, and at page 3 the check 30 >= 25 marks no more data.
        if (page * 10 >= totalCount) {
            // The finish delay is a fixed 1000 ms and is not tied to the request completing.
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getBuyWk();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getBuyWk();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Posts status, page and a fixed limit of 10; that limit must match the 10 in onLoadMore's
     * page check.
     */
    public void getBuyWk() {
        OkGo.<MineBuyWkBean>post(HttpConstant.MINE_BUY_WK)
                .params("status", type)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<MineBuyWkBean>() {
                    @Override
                    public void onSuccess(Response<MineBuyWkBean> response) {
                        // A response whose body is not a success leaves the list, count and
                        // layouts as they were.
                        if (response.body().isSuccess()) {
                            MineBuyWkBean.DataBean data = response.body().data;
                            totalCount = data.count;
                            showHideLayout(totalCount);
                            // Page 1 replaces the list so refresh and tab changes drop the old
                            // rows; later pages are appended.
                            if (page == 1) {
                                adapter.setNewData(data.result);
                            } else {
                                adapter.LoadMore(data.result);
                            }
                        }
                    }
                });
    }

    private void deleteBuyWkGoods(String id) {
        OkGo.<BaseBean>post(HttpConstant.MINE_DELETE_WK_ORDER)
                .params("small_class_order_id", id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            adapter.removeItem(currentPosition);
                            ToastTool.show("删除成功");
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    private void changeTab(int index) {
        // Clicking the tab already shown does nothing, so no duplicate fetch is sent.
        if (type == index) return;
        type = index;
        // A tab switch always starts again from the first page, and may load more again.
        page = 1;
        srlLayout.setNoMoreData(false);
        getBuyWk();
        // Only the selected tab's underline is blue; the other two are transparent.
        vAllLine.setBackgroundColor(type == 0 ?
                getResources().getColor(R.color.blue) : getResources().getColor(R.color.transparent));
        vPayLine.setBackgroundColor(type == 1 ?
                getResources().getColor(R.color.blue) : getResources().getColor(R.color.transparent));
        vEvaluateLine.setBackgroundColor(type == 2 ?
                getResources().getColor(R.color.blue) : getResources().getColor(R.color.transparent));
    }

    private void showHideLayout(int totalCount) {
        // The no-purchase placeholder shows only when tab 0 has zero orders; an empty tab 1 or 2
        // keeps llHaveWk visible with an empty list.
        llHaveWk.setVisibility(totalCount == 0 && type == 0 ? View.GONE : View.VISIBLE);
        flNotBuy.setVisibility(totalCount == 0 && type == 0 ? View.VISIBLE : View.GONE);
    }
}
