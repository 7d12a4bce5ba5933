/*
 * Shows a fixed two-column grid of eight help topics and opens MineFeedbackListActivity with the
 * tapped topic's number. initData builds one bean per index from three parallel arrays, so they
 * must keep the same order and hold at least eight entries. Pull-to-refresh and load-more only
 * close their animations; no data is fetched.
 */
package com.tc.examheadlines.ui.mine;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.bean.mine.MineFeedbackBean;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.mine.adapter.MineFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class MineFeedbackActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    @BindView(R.id.srl_feedback)
    SmartRefreshLayout srlFeedback;

    private MineFeedbackAdapter mAdapter;
    /**
     * names, descriptions and imgRes are read at the same index, so entry i of each one describes
     * one topic.
     */
    private String[] names = {"账号问题", "付费购买", "课程学习", "课程管理", "收益提现", "售后处理", "使用异常", "其他问题",};
    private String[] descriptions = {"绑定、登录、密码", "退换", "听课、咨询", "信息通知", "收益、提现", "课程异常", "故障、加载", "打卡、搜索",};
    private int[] imgRes = {R.mipmap.mine_feedback_zhwt, R.mipmap.mine_feedback_ffgm, R.mipmap.mine_feedback_kcxx,
            R.mipmap.mine_feedback_kcgl, R.mipmap.mine_feedback_sytx, R.mipmap.mine_feedback_shcl,
            R.mipmap.mine_feedback_syyc, R.mipmap.mine_feedback_qtwt,};

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_feedback_activity;
    }

    @Override
    protected void initView() {
        srlFeedback.setOnRefreshListener(this);
        srlFeedback.setOnLoadMoreListener(this);

        // Two columns, laid out vertically.
        OtherTool.configRecyclerView(rvFeedback, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing is loaded; the footer just closes after 2000 ms.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Likewise, refresh only closes its header after 2000 ms.
        refreshLayout.finishRefresh(2000);
    }

    private void initData() {
        List<MineFeedbackBean> list = new ArrayList<>();
        // The bound 8 is fixed rather than taken from the arrays' lengths.
        for (int i = 0; i < 8; i++) {
            MineFeedbackBean bean = new MineFeedbackBean();
            bean.name = names[i];
            bean.description = descriptions[i];
            bean.imgRes = imgRes[i];
            list.add(bean);
        }

        mAdapter = new MineFeedbackAdapter(this, list);
        mAdapter.setOnItemClickListener(position -> {
            // Positions start at 0 but the topic number passed on starts at 1 and is sent as a
            // string: the first tile sends "1", the last "8".
            MineFeedbackListActivity.Companion.start(mActivity, (position + 1) + "");
        });
        rvFeedback.setAdapter(mAdapter);
    }

    @Override
    protected String initTitle() {
        return "帮助与反馈";
    }
}
