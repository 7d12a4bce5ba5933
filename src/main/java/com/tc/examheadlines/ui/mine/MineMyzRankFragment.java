/*
 * Sets up a fragment holding a vertical list under a refresh layout. Both the refresh and
 * load-more callbacks just close their indicators after 2000 ms without loading anything, and init
 * does nothing, so no adapter is ever attached to the list.
 */
package com.tc.examheadlines.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.mine.adapter.MineMyzRankAdapter;

public class MineMyzRankFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.srl_rank)
    SmartRefreshLayout srlRank;

    private MineMyzRankAdapter rankAdapter;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.mine_myz_rank_fragment;
    }

    @Override
    protected void initView() {
        // Both gestures route to this fragment's onRefresh and onLoadMore.
        srlRank.setOnRefreshListener(this);
        srlRank.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvRank, new LinearLayoutManager(getContext()));

    }

    @Override
    protected void init() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only closes the indicator after a 2000 ms delay, with no request or adapter change.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
    }
}
