/*
 * Shows a paged list from the MINE_DEMAND_TEACHER endpoint, ten items per request, inside a
 * pull-to-refresh layout. init makes the adapter and loads page 1. onRefresh restarts at page 1
 * and onLoadMore advances the shared counter before fetching. Each good reply saves the total
 * count, which ends paging once page * 10 reaches it. A tapped row opens MineDemandSeniorActivity
 * with its id and 2.
 */
package com.tc.examheadlines.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineDemandTeacherBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.mine.adapter.MineDemandTeacherAdapter;

import java.util.ArrayList;

public class MineDemandTeacherFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_senior)
    RecyclerView rvSenior;
    @BindView(R.id.srl_senior)
    SmartRefreshLayout srlSenior;

    private MineDemandTeacherAdapter mAdapter;
    /**
     * Page for the next request; reset to 1 on refresh, raised on load-more, stepped back when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Total from the latest good reply; 0 before any reply, so an early load-more reports no more
     * data.
     */
    private int totalCount = 0;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.mine_demand_senior_fragment;
    }

    @Override
    protected void initView() {
        srlSenior.setOnRefreshListener(this);
        srlSenior.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvSenior, new LinearLayoutManager(getContext()));
    }

    @Override
    protected void init() {
        mAdapter = new MineDemandTeacherAdapter(getContext(), new ArrayList<>());
        mAdapter.setOnItemClickListener(position -> {
            // The same activity is opened with 1 and 3 from the senior and professional lists.
            MineDemandSeniorActivity.Companion.start(parentActivity, mAdapter.getItem(position).id, 2);
        });
        rvSenior.setAdapter(mAdapter);

        getMineDemandTeacherList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 10 has to equal the limit param; with totalCount 10, page 1 already covers it (10 ≥ 10),
        // so no second request is made.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getMineDemandTeacherList();
            // The footer closes after 1000 ms, not when the reply lands.
            refreshLayout.finishLoadMore(1000);

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Old rows are removed before page 1 is requested again.
        mAdapter.clear();
        getMineDemandTeacherList();
        refreshLayout.finishRefresh(1000);
    }

    private void getMineDemandTeacherList() {
        OkGo.<MineDemandTeacherBean>post(HttpConstant.MINE_DEMAND_TEACHER)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<MineDemandTeacherBean>() {
                    @Override
                    public void onSuccess(Response<MineDemandTeacherBean> response) {
                        if (response.body().isSuccess()) {
                            MineDemandTeacherBean.DataBean bean = response.body().data;
                            totalCount = bean.count;
                            if (!OtherTool.isListEmpty(bean.result)) mAdapter.LoadMore(bean.result);
                        }
                    }

                    @Override
                    public void onError(Response<MineDemandTeacherBean> response) {
                        super.onError(response);
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (page > 1) page--;
                    }
                });
    }
}
