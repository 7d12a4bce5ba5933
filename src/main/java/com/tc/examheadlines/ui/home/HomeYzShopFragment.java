/*
 * Lists shop items in pages of 20, with pull-to-refresh and load-more. init reads the tab position
 * argument and requests page 1. Each reply either replaces the list (page 1) or appends to it.
 * page and totalCount are shared between the refresh listeners and the reply callback. Tapping a
 * row opens HomeWkDetailActivity or HomeYzShopDetailActivity depending on the item's is_goods
 * flag.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeYZShopBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeYzShopAdapter;

import java.util.ArrayList;

public class HomeYzShopFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_yz_shop)
    RecyclerView rvYzShop;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    private HomeYzShopAdapter adapter;
    /**
     * 0 sends no type filter, while 1 and 2 each send one.
     */
    private int currentTab = 0;
    /**
     * Page numbers start at 1. A refresh resets the page to 1, which also makes the next reply
     * replace the list.
     */
    private int page = 1;

    public static HomeYzShopFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        HomeYzShopFragment fragment = new HomeYzShopFragment();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_yz_shop_fragment;
    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvYzShop, new LinearLayoutManager(getActivity()));
        adapter = new HomeYzShopAdapter(getActivity(), new ArrayList<>());
        rvYzShop.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // An is_goods value of 2 opens HomeWkDetailActivity with the argument 1; any other
                // value opens the shop detail screen.
                if (adapter.getItem(position).is_goods == 2) {
                    HomeWkDetailActivity.start(parentActivity, adapter.getItem(position).id, 1);

                } else {
                    HomeYzShopDetailActivity.start(parentActivity, adapter.getItem(position).id);
                }
            }
        });
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            currentTab = getArguments().getInt("position", 0);
        }
        getYzShopList();
    }

    /**
     * The total reported by the last reply. It stays 0 until the first reply arrives.
     */
    private int totalCount = 0;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops once the pages already requested cover the total. With totalCount 45, page 2 gives
        // 40 < 45, so page 3 is fetched; then 60 >= 45 ends paging.
        if (page * 20 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getYzShopList();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getYzShopList();
        // The indicator closes after a fixed 1000 ms delay, not when the reply arrives.
        refreshLayout.finishRefresh(1000);
    }


    private void getYzShopList() {

        PostRequest request = OkGo.post(HttpConstant.HOME_YZ_SHOP_LIST);

        // Position 1 sends type 2 and position 2 sends type 1; any other position omits type.
        if (currentTab == 1) {
            request.params("type", 2);
        } else if (currentTab == 2) {
            request.params("type", 1);
        }

        request.params("page", page);
        request.params("limit", 20);


        request.execute(new JsonCallback<HomeYZShopBean>() {
            @Override
            public void onSuccess(Response<HomeYZShopBean> response) {
                if (response.body().isSuccess()) {
                    HomeYZShopBean.DataBean data = response.body().data;
                    totalCount = data.count;
                    // page is read when the reply arrives rather than when the request was sent,
                    // and it decides whether the list is replaced or extended.
                    if (page == 1) {
                        adapter.setNewData(data.result);
                    } else {
                        adapter.LoadMore(data.result);
                    }
                }
            }
        });
    }
}
