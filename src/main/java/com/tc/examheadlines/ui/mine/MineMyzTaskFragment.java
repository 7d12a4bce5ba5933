/*
 * Shows a vertical list of task groups under a refresh layout. init builds the whole list locally
 * and hands it to a new adapter: two groups named with a running number, each holding five empty
 * detail entries. The refresh and load-more callbacks only close their indicators after 2000 ms
 * and leave the list as it is.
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
import com.tc.examheadlines.bean.mine.MineMyzTaskBean;
import com.tc.examheadlines.ui.mine.adapter.MineMyzTaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineMyzTaskFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.srl_task)
    SmartRefreshLayout srlTask;

    private MineMyzTaskAdapter taskAdapter;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.mine_myz_task_fragment;
    }

    @Override
    protected void initView() {
        srlTask.setOnRefreshListener(this);
        srlTask.setOnLoadMoreListener(this);

        // The layout manager is set here, before init attaches the adapter.
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void init() {
        initTestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only closes the load-more indicator after 2000 ms. No further rows are added.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only closes the refresh indicator after 2000 ms. The list is not rebuilt.
        refreshLayout.finishRefresh(2000);
    }

    private void initTestData() {
        List<MineMyzTaskBean> listData = new ArrayList<>();

        // i runs over 0 and 1, so the group names end in 1 and 2. Each group gets five detail
        // beans with no fields set.
        for (int i = 0; i < 2; i++) {
            MineMyzTaskBean mineCommonBean = new MineMyzTaskBean();
            mineCommonBean.name = "任务类型" + (i + 1);
            mineCommonBean.detail = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                MineMyzTaskBean.MineMyzTaskDetailBean detailBean = new MineMyzTaskBean.MineMyzTaskDetailBean();
                mineCommonBean.detail.add(detailBean);
            }
            listData.add(mineCommonBean);
        }
        // The adapter is created here rather than in initView, so it exists only after init has
        // run.
        taskAdapter = new MineMyzTaskAdapter(getContext(), listData);
        rvTask.setAdapter(taskAdapter);

    }
}
