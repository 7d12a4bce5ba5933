/*
 * Shows a paged list of seniors filtered by either a school or a specialty from the launching
 * intent, and lets the user open a row's detail screen or toggle following that senior. init reads
 * the filter and sends the first request, and initView sets up the refresh layout and the adapter
 * that every response writes into. page and totalCount are shared by refresh, load-more and the
 * response handler. Refresh resets page to 1 and load-more advances it. A page-1 response replaces
 * the adapter data and any later page is appended. The follow flag is flipped locally only after
 * the server reports success.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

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
import com.tc.examheadlines.bean.home.HomeSeniorBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeSeniorTalentAdapter;
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学长学姐
 */
public class HomeSeniorListActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_senior)
    RecyclerView rvSenior;
    @BindView(R.id.srl_senior)
    SmartRefreshLayout srlSenior;
    /**
     * One-based page index sent to the server; each request asks for 20 rows.
     */
    private int page = 1;
    /**
     * A value of 1 filters by school_id and any other value by specialty_id; only the matching id
     * is read and sent.
     */
    private int type;
    private String school_id, specialty_id;
    /**
     * Row total from the last successful response, used to decide whether another page exists.
     */
    private int totalCount = 0;
    HomeSeniorTalentAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_senior_list_activity;
    }

    @Override
    protected String initTitle() {
        return "学长学姐";
    }

    @Override
    protected void init() {
        // A missing extra defaults to 1, so such a launch filters by school_id.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1)
            school_id = getIntent().getStringExtra("school_id");
        else
            specialty_id = getIntent().getStringExtra("specialty_id");
        getSeniorList();
    }

    @Override
    protected void initView() {
        srlSenior.setOnRefreshListener(this);
        srlSenior.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvSenior, new LinearLayoutManager(this));

        adapter = new HomeSeniorTalentAdapter(this, new ArrayList<HomeSeniorBean.Result>());
        rvSenior.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Opens the detail screen with the tapped row's id.
                HomeSeniorDetailActivity.start(mActivity, adapter.getItem(position).id);
            }
        });
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                // Only taps on the follow area are handled; other child clicks are ignored.
                if (view.getId() == R.id.ll_home_senior_attention) {
                    attentionSenior(adapter.getItem(position).id, position);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalCount 45, page 2 gives 40 < 45, so page 3 is requested; on page 3, 60
        // >= 45, so loading stops and the footer shows no more data.
        if (page * 20 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getSeniorList();
            // The load-more indicator closes after a fixed delay, not when the response arrives.
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returning to page 1 makes the next response replace the list instead of appending to it.
        page = 1;
        getSeniorList();
        refreshLayout.finishRefresh(1000);
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked() {
        openActivity(PublishSeniorDemandActivity.class);
    }

    private void getSeniorList() {
        Map<String, String> map = new HashMap<>();
        if (type == 1)
            map.put("school_id", school_id);
        else
            map.put("specialty_id", specialty_id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(20));
        OkGo.<HomeSeniorBean>post(HttpConstant.HOME_SENIOR_LIST)
                .params(map)
                .execute(new JsonCallback<HomeSeniorBean>() {
                    @Override
                    public void onSuccess(Response<HomeSeniorBean> response) {
                        // A response that is not successful is ignored, so the list and totalCount
                        // keep their old values.
                        if (response.body().isSuccess()) {
                            HomeSeniorBean result = response.body();
                            totalCount = result.data.count;
                            // page is read when the response arrives, not when the request was
                            // sent.
                            if (page == 1)
                                adapter.setNewData(result.data.result);
                            else
                                adapter.setMoreData(result.data.result);
                        }
                    }
                });
    }

    private void attentionSenior(String id, final int position) {
        OkGo.<BaseBean>post(HttpConstant.HOME_SENIOR_ATTENTION)
                .params("gz_user_id", id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // The row is looked up by position when the reply arrives; is_gz 0
                            // becomes 1, and any other value becomes 0.
                            if (adapter.getItem(position).is_gz == 0) {
                                adapter.getItem(position).is_gz = 1;
                                ToastTool.show("关注成功");
                            } else {
                                adapter.getItem(position).is_gz = 0;
                                ToastTool.show("取消关注");
                            }
                            // Redraws the whole list so the changed follow state shows.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
