/*
 * Shows a two-column grid of lessons of one list type, with pull-to-refresh and load-more in pages
 * of ten. The type is the tab position from newInstance's arguments plus one, set in initData
 * before the first request. Refresh resets page to 1 and load-more advances it. getWkHot records
 * the page at send time, so its response knows whether to replace or extend the adapter. Each
 * response also refreshes totalCount, which bounds load-more. Tapping an item opens the detail
 * screen for that item's id.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkListBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeWkHotAdapter;

import java.util.ArrayList;

/**
 * 微课里面用
 **/
public class HomeWkHotFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_hot_wk)
    RecyclerView rvHotWk;
    @BindView(R.id.srl_hot_wk)
    SmartRefreshLayout srlHotWk;

    /**
     * One-based page of the next request; onRefresh resets it and onLoadMore advances it.
     */
    private int page = 1;
    private int totalCount = 0;
    HomeWkHotAdapter adapter;
    /**
     * 列表类型，由页签位置加 1 得到
     */
    private int type = 1;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_wk_hot_fragment;
    }

    /**
     * The position goes into the arguments bundle so that initData can read it back later.
     */
    public static HomeWkHotFragment newInstance(int position) {
        Bundle args = new Bundle();
        HomeWkHotFragment fragment = new HomeWkHotFragment();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        srlHotWk.setOnRefreshListener(this);
        srlHotWk.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvHotWk, new GridLayoutManager(getActivity(), 2));
        adapter = new HomeWkHotAdapter(getActivity(),new ArrayList<>());
        rvHotWk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                HomeWkDetailActivity.start(parentActivity, adapter.getItem(position).id,2);
            }
        });
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With ten items per page and totalCount 15: page 1 gives 10 < 15, so page 2 is fetched,
        // then 20 >= 15 marks no more data.
        if ((page) * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getWkHot();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getWkHot();
        // The refresh indicator closes after one second on a timer, whether or not the request has
        // finished.
        refreshLayout.finishRefresh(1000);
    }

    private void initData() {
        if (getArguments() != null) {
            // Position 0 becomes type 1; a missing key also falls back to 0, and without any
            // arguments the field keeps its default of 1.
            type = getArguments().getInt("position", 0) + 1;
        }

        getWkHot();
    }

    /**
     * 获取微课热门
     */
    private void getWkHot() {
        final int sentPage = page;
        OkGo.<HomeWkListBean>post(HttpConstant.HOME_WK_HOT)
                .params("type", type)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<HomeWkListBean>() {
                    @Override
                    public void onSuccess(Response<HomeWkListBean> response) {
                        if (response.body().isSuccess()) {
                            // totalCount is updated on every success, refreshes included, so the
                            // load-more bound follows the latest total.
                            totalCount = response.body().data.count;
                            // The page this request was sent with decides: page 1 replaces the
                            // list, a later page appends, even if page changed meanwhile.
                            if (sentPage == 1) {
                                adapter.setNewData(response.body().data.result);
                            } else {
                                adapter.setMoreData(response.body().data.result);
                            }
                        }
                    }
                });
    }

}
