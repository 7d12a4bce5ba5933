/*
 * Runs the 研值 screen: a points label, a seven-column sign-in grid, and one list that switches
 * between a task view and a paged rank view. init fires three independent requests (sign list,
 * task states, first rank page). Each callback fills only its own adapter or labels, so their
 * order does not matter. Tab clicks swap which adapter rvMyz holds and turn load-more on for rank
 * and off for tasks, and onLoadMore advances page and appends rank rows. Signing starts from the
 * grid's last cell and updates the streak label and the stored points count locally.
 */
package com.tc.examheadlines.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineMyzRankBean;
import com.tc.examheadlines.bean.mine.MineMyzTaskBean;
import com.tc.examheadlines.bean.mine.MineYzSignBean;
import com.tc.examheadlines.bean.mine.MineYzTaskBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.HomeYzShopActivity;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;
import com.tc.examheadlines.ui.mine.adapter.MineMyzRankAdapter;
import com.tc.examheadlines.ui.mine.adapter.MineMyzTaskAdapter;
import com.tc.examheadlines.ui.mine.adapter.MineYzSignAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 研值
 */
public class MineMyzActivity extends BaseBackActivity implements OnLoadMoreListener {

    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_myz)
    RecyclerView rvMyz;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.v_task)
    View vTask;
    @BindView(R.id.v_rank)
    View vRank;
    @BindView(R.id.tv_current_yz)
    TextView tvCurrentYz;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.srl_common)
    SmartRefreshLayout srlCommon;

    /**
     * Which tab is highlighted: 1 for tasks, 2 for rank. It starts at 1 to match the task adapter
     * that init attaches first.
     */
    private int tabIndex = 1;
    private MineMyzTaskAdapter taskAdapter;
    private MineMyzRankAdapter rankAdapter;
    private MineYzSignAdapter signAdapter;

    /**
     * Rank page to request next, counted from 1. Each page asks for 20 rows, the same size
     * onLoadMore uses to decide whether more remain.
     */
    private int page = 1;
    /**
     * Total rank rows reported by the server. It stays 0 until the first rank response arrives.
     */
    private int totalCount = 0;

    /**
     * Order matters: getYzTask assigns statuses by index, so positions 0 to 3 here must line up
     * with the wk, zx, zy and ds fields.
     */
    private String[] dayTask = {"分享微课","分享1vs1咨询","分享好专业","分享好导师"};
    /**
     * Same index coupling: position 0 takes the cached prove-status check in getYzTask, and
     * position 1 is set to 0.
     */
    private String[] specialTask = {"完善资料","注册App"};
    /**
     * Streak length from the last sign-list response. yzSign shows this value plus one but never
     * writes the increase back.
     */
    private int currentSignDay = 0;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_myz_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#0C90FF"));

        // Load-more callbacks come here, but whether they fire also depends on setEnableLoadMore
        // in the tab clicks.
        srlCommon.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvMyz, new LinearLayoutManager(mContext));
        // Nested scrolling and focus are turned off for the list, so it neither dispatches nested
        // scroll events nor takes focus.
        rvMyz.setNestedScrollingEnabled(false);
        rvMyz.setFocusable(false);
        // Seven columns, so the sign cells wrap every seven entries.
        OtherTool.configRecyclerView(rvSign, new GridLayoutManager(mContext, 7));
        // Starts empty, and getSignList fills it once the server replies.
        signAdapter = new MineYzSignAdapter(mContext, new ArrayList<>());
        rvSign.setAdapter(signAdapter);
        signAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                // Dispatches on the clicked child's id, and only the state icon triggers anything.
                switch (view.getId()) {
                    case R.id.iv_sign_state:
                        // only the last (today's) entry can be signed
                        if (position == signAdapter.getItemCount() - 1) yzSign();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void init() {
        // Shows the locally stored points count. No server value is read here.
        tvCurrentYz.setText(String.valueOf(SpTool.getIntegralCount()));

        // Both adapters exist up front, so a tab switch only swaps which one rvMyz holds.
        taskAdapter = new MineMyzTaskAdapter(this, new ArrayList<>());
        rankAdapter = new MineMyzRankAdapter(mContext, new ArrayList<>());
        rvMyz.setAdapter(taskAdapter);

        // The rank list is fetched now, while it is hidden, so it already has rows when the rank
        // tab is opened.
        getSignList();
        getYzTask();
        getYzRank();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops when the pages already requested cover the total. With totalCount 45, page 1 gives
        // 20 < 45 so page 2 is fetched, 40 < 45 fetches page 3, and then 60 >= 45 marks no more
        // data. Before any rank response totalCount is 0, so this branch is taken.
        if (page * 20 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            // page is advanced before the request, so getYzRank sends the new number and its
            // callback appends instead of replacing.
            page++;
            getYzRank();
            // The indicator closes after a fixed 1000 ms delay, not when the response arrives.
            refreshLayout.finishLoadMore(1000);
        }


    }

    /**
     * One handler serves five views, and the binding class routes each of their clicks here.
     */
    @OnClick({R.id.tv_task, R.id.tv_rank, R.id.ll_yz_shop, R.id.ll_myzDetail,R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                LoginAgreementActivity.Companion.start(mActivity,6);
                break;
            case R.id.tv_task:
                // Load-more is switched off for the task list, which is built locally and has no
                // paging.
                srlCommon.setEnableLoadMore(false);
                changeTab(1);
                // The adapter is reattached even when this tab is already selected. changeTab
                // alone returns early in that case.
                rvMyz.setAdapter(taskAdapter);
                break;
            case R.id.tv_rank:
                // The rank adapter keeps its rows and page across switches, so returning to this
                // tab shows what was already loaded.
                srlCommon.setEnableLoadMore(true);
                changeTab(2);
                rvMyz.setAdapter(rankAdapter);
                break;
            case R.id.ll_yz_shop:
                openActivity(HomeYzShopActivity.class);
                break;
            case R.id.ll_myzDetail:
                openActivity(MineMyzDetailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Recolours the two underline views so only the selected one is blue. A repeated index returns
     * before any work.
     */
    private void changeTab(int index) {
        if (tabIndex == index) return;
        tabIndex = index;
        vTask.setBackgroundColor(tabIndex == 1 ? ContextCompat.getColor(this, R.color.blue) :
                ContextCompat.getColor(this, R.color.transparent));
        vRank.setBackgroundColor(tabIndex == 2 ? ContextCompat.getColor(this, R.color.blue) :
                ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    protected String initTitle() {
        return "研值";
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Reports to the base activity that swipe-back is not supported on this screen.
        return false;
    }

    //请求签到
    public void getSignList() {
        // On success stores the streak, shows it and fills the grid. An empty list leaves the
        // previous grid unchanged.
        OkGo.<MineYzSignBean>post(HttpConstant.MINE_YZ_SIGN_LIST).execute(new JsonCallback<MineYzSignBean>() {
            @Override
            public void onSuccess(Response<MineYzSignBean> response) {
                if (response.body().isSuccess()) {
                    MineYzSignBean.DataBean dataBean = response.body().data;
                    // Kept so yzSign can show the next streak value without another request.
                    currentSignDay = dataBean.lx_day;
                    tvSignDay.setText("当前已连续签到" + dataBean.lx_day + "天");
                    if (!OtherTool.isListEmpty(dataBean.list)) {
                        List<MineYzSignBean.SignListBean> listData = dataBean.list;
                        // Reversed in place before display. Afterwards the adapter's last item is
                        // the cell the click handler and yzSign treat as today's.
                        Collections.reverse(listData);
                        signAdapter.setNewData(listData);
                    }
                }
            }
        });
    }

    public void yzSign() {
        // Marks today's cell as signed locally instead of reloading the list. A failed response
        // only shows the server's message.
        OkGo.<BaseBean>post(HttpConstant.MINE_YZ_SIGN).execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body().isSuccess()) {
                    // Sets the flag on the adapter's own last item, and notifyDataSetChanged below
                    // redraws the grid.
                    signAdapter.getItem(signAdapter.getItemCount() - 1).is_qd = 1;
                    tvSignDay.setText("当前已连续签到" + (currentSignDay + 1) + "天");
                    // This line and the next both read the stored count before it is saved, so
                    // both get old + 1. For example, 10 shows 11 and stores 11, while saving first
                    // would show 12.
                    tvCurrentYz.setText(String.valueOf(SpTool.getIntegralCount() + 1));
                    SpTool.saveIntegralCount(SpTool.getIntegralCount() + 1);
                    signAdapter.notifyDataSetChanged();
                } else {
                    ToastTool.show(response.body().msg);
                }
            }
        });
    }

    //获取我的研值排行榜
    private void getYzRank() {
        // Asks for 20 rows per page. Page 1 replaces the list and later pages are appended.
        OkGo.<MineMyzRankBean>post(HttpConstant.MINE_YZ_RANK)
                .params("page", page)
                .params("limit", 20)
                .execute(new JsonCallback<MineMyzRankBean>() {
                             @Override
                             public void onSuccess(Response<MineMyzRankBean> response) {
                                 if (response.body().isSuccess()) {
                                     MineMyzRankBean.DataBean dataBean = response.body().data;
                                     // Updated on every response, so onLoadMore compares against
                                     // the latest total.
                                     totalCount = dataBean.count;
                                     if (page == 1) rankAdapter.setNewData(dataBean.result);
                                     else rankAdapter.setMoreData(dataBean.result);
                                 }
                             }
                         }
                );
    }

    //请求我的研值任务
    public void getYzTask() {
        // Builds the two task groups on the client from fixed names and takes only four statuses
        // from the response.
        OkGo.<MineYzTaskBean>post(HttpConstant.MINE_YZ_TASK).execute(new JsonCallback<MineYzTaskBean>() {
            @Override
            public void onSuccess(Response<MineYzTaskBean> response) {
                if (response.body().isSuccess()) {
                    MineYzTaskBean.DataBean dataBean = response.body().data;

                    List<MineMyzTaskBean> listData = new ArrayList<>();

                    MineMyzTaskBean mineCommonBean = new MineMyzTaskBean();
                    mineCommonBean.name = "周常任务";
                    mineCommonBean.detail = new ArrayList<>();
                    for (String taskName : dayTask) {
                        MineMyzTaskBean.MineMyzTaskDetailBean detailBean = new MineMyzTaskBean.MineMyzTaskDetailBean();
                        detailBean.name = taskName;
                        mineCommonBean.detail.add(detailBean);
                    }
                    listData.add(mineCommonBean);
                    // Indices 0 to 3 follow dayTask's order, so wk, zx, zy and ds map to its four
                    // names in turn.
                    listData.get(0).detail.get(0).status = dataBean.wk;
                    listData.get(0).detail.get(1).status = dataBean.zx;
                    listData.get(0).detail.get(2).status = dataBean.zy;
                    listData.get(0).detail.get(3).status = dataBean.ds;

                    MineMyzTaskBean mineRareBean = new MineMyzTaskBean();
                    mineRareBean.name = "特殊任务";
                    mineRareBean.detail = new ArrayList<>();
                    for (String taskName : specialTask) {
                        MineMyzTaskBean.MineMyzTaskDetailBean detailBean = new MineMyzTaskBean.MineMyzTaskDetailBean();
                        detailBean.name = taskName;
                        mineRareBean.detail.add(detailBean);
                    }
                    listData.add(mineRareBean);
                    // Not from the response: the first special task reads 1 when the cached prove
                    // status is 2 and 0 otherwise, and the second is fixed at 0.
                    listData.get(1).detail.get(0).status = SpTool.getProveStatus() == 2 ? 1 : 0;
                    listData.get(1).detail.get(1).status = 0;

                    // Replaces any earlier task list with the two freshly built groups.
                    taskAdapter.setNewData(listData);
                }
            }
        });
    }
}
