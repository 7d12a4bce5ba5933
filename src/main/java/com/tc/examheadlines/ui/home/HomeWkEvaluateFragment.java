/*
 * Shows the rating summary and a paged list of reviews for the lesson whose detail screen hosts
 * this fragment. The summary is not fetched here. It is read from the host HomeWkDetailActivity's
 * dataBean once at start and again on each WkDetailSuccessBus event. The review list is requested
 * ten per page with the host's static wkId, and each page is appended to the adapter. Each
 * response also updates totalCount, which onLoadMore compares with page to decide whether another
 * request is needed.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkDetailBean;
import com.tc.examheadlines.bean.home.HomeWkEvaluateBean;
import com.tc.examheadlines.bus.WkDetailSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.community.CommunityComplaintActivity;
import com.tc.examheadlines.ui.home.adapter.HomeWkEvaluateAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微课评价
 *
 **/
public class HomeWkEvaluateFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.rv_wk_evaluate)
    RecyclerView rvWkEvaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_mark)
    TextView tvTotalMark;
    @BindView(R.id.pb_mark1)
    ProgressBar pbMark1;
    @BindView(R.id.pb_mark2)
    ProgressBar pbMark2;
    @BindView(R.id.pb_mark3)
    ProgressBar pbMark3;
    @BindView(R.id.pb_mark4)
    ProgressBar pbMark4;
    @BindView(R.id.pb_mark5)
    ProgressBar pbMark5;
    @BindView(R.id.ll_all_score)
    LinearLayout llAllScore;
    /**
     * One-based page number sent with the next review request; only onLoadMore advances it.
     */
    private int page = 1;
    HomeWkEvaluateAdapter adapter;
    /**
     * Total number of reviews the server last reported; it stays 0 until the first response, so
     * onLoadMore treats the list as complete until then.
     */
    private int totalCount = 0;


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_wk_evaluate_fragment;
    }


    public static HomeWkEvaluateFragment newInstance() {
        Bundle args = new Bundle();
        HomeWkEvaluateFragment fragment = new HomeWkEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvWkEvaluate, new LinearLayoutManager(getActivity()));
        adapter = new HomeWkEvaluateAdapter(getActivity(), new ArrayList<>());
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_report:
                        // The report button opens the complaint screen with 2 and the id of the
                        // tapped review.
                        CommunityComplaintActivity.Companion.start(parentActivity, 2, adapter.getItem(position).id);
                        break;
                }
            }
        });
        rvWkEvaluate.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // Passes null because getWkEvaluate ignores its argument and reads the host's data
        // directly, which also covers detail data that was loaded before this fragment existed.
        getWkEvaluate(null);
        getEvaluateList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages hold ten items, so page*10 is what has been requested: with totalCount 25, page 2
        // gives 20 < 25 and page 3 is fetched, then 30 >= 25 shows the no-more-data footer.
        if ((page) * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getEvaluateList();
            refreshLayout.finishLoadMore(1000);
        }
    }


    private void getEvaluateList() {
        OkGo.<HomeWkEvaluateBean>post(HttpConstant.HOME_Wk_EVALUATE)
                .params("small_class_id", HomeWkDetailActivity.wkId)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<HomeWkEvaluateBean>() {
                    @Override
                    public void onSuccess(Response<HomeWkEvaluateBean> response) {
                        if (response.body().isSuccess()) {
                            HomeWkEvaluateBean.DataBean dataBean = response.body().data;
                            // The count is stored even when the page is empty, so the load-more
                            // bound follows the server's latest total.
                            totalCount = dataBean.count;
                            if (!OtherTool.isListEmpty(dataBean.result)) {
                                adapter.LoadMore(dataBean.result);
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWkEvaluate(WkDetailSuccessBus bus) {
        // Nothing is drawn until the host has its detail data; the next WkDetailSuccessBus event
        // runs this again.
        if (((HomeWkDetailActivity) parentActivity).dataBean != null) {
            HomeWkDetailBean.InfoBen infoBen = ((HomeWkDetailActivity) parentActivity).dataBean.info;
            // give_num is truncated for display, e.g. 4.7 shows as 4.
            tvTotalMark.setText(String.valueOf((int) infoBen.give_num));
            // pbMark1 takes five_num down to pbMark5 taking one_num; each string is parsed,
            // multiplied by 100 and truncated, so "0.35" gives 35, and every bar is 0 when
            // give_count is 0.
            pbMark1.setProgress(infoBen.give_count > 0 ? (int) (Float.parseFloat(infoBen.five_num) * 100) : 0);
            pbMark2.setProgress(infoBen.give_count > 0 ? (int) (Float.parseFloat(infoBen.four_num) * 100) : 0);
            pbMark3.setProgress(infoBen.give_count > 0 ? (int) (Float.parseFloat(infoBen.three_num) * 100) : 0);
            pbMark4.setProgress(infoBen.give_count > 0 ? (int) (Float.parseFloat(infoBen.two_num) * 100) : 0);
            pbMark5.setProgress(infoBen.give_count > 0 ? (int) (Float.parseFloat(infoBen.one_num) * 100) : 0);
        }
    }

}
