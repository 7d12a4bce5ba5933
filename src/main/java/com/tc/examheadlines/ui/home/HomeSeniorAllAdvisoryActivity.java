/*
 * Lists all advisories for one senior, named by the senior_id extra, in a paged pull-to-refresh
 * list. start builds the launching intent. init reads the id and loads page 1. Refresh reloads
 * page 1, and load-more asks for the next page while page*10 is below the reported count. A
 * successful reply replaces the list on page 1 and appends on later pages. A row's play-audio
 * button asks PlayAudioTool for that item's recording, and onDestroy stops playback.
 */
package com.tc.examheadlines.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeSeniorAllAdvisoryBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PlayAudioTool;
import com.tc.examheadlines.ui.home.adapter.HomeSeniorAdvisoryAdapter;

import java.util.ArrayList;

public class HomeSeniorAllAdvisoryActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_common)
    SmartRefreshLayout srlCommon;

    /**
     * Senior id sent as xz_user_id; null if the extra was not supplied.
     */
    private String id;
    private HomeSeniorAdvisoryAdapter adapter;
    private int page = 1;
    /**
     * Count from the last successful reply. It is 0 until then, so a load-more before any reply
     * stops at once.
     */
    private int totalCount=0;

    @Override
    protected Integer initLayoutId() {
        return R.layout.common_refresh_activity;
    }

    @Override
    protected void initView() {
        srlCommon.setOnRefreshListener(this);
        srlCommon.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvCommon, new LinearLayoutManager(this));
        adapter = new HomeSeniorAdvisoryAdapter(this, new ArrayList<>());
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                switch (view.getId()){
                    case R.id.iv_playAudio:
                        // The item's id selects the recording.
                        PlayAudioTool.getInstance().getRecordingUrl(mActivity, adapter.getItem(position).id);
                        break;
                    default:
                        break;
                }
            }
        });
        rvCommon.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // The id must be read before the first request, because getAllAdvisory sends it.
        id = getIntent().getStringExtra("senior_id");
        getAllAdvisory();
    }

    /**
     * Puts the id under senior_id, the same key init reads.
     */
    public static void start(Context context, String seniorid) {
        Intent intent = new Intent(context, HomeSeniorAllAdvisoryActivity.class);
        intent.putExtra("senior_id", seniorid);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: totalCount 25 allows pages 1 to 3; on page 3, 30 >= 25, so no request is sent
        // and the footer shows no more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getAllAdvisory();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The list is not cleared here; the page == 1 branch in the reply callback replaces it
        // when data arrives.
        getAllAdvisory();
        refreshLayout.finishRefresh(1000);
    }


    @Override
    protected String initTitle() {
        return "全部咨询";
    }

    private void getAllAdvisory() {
        OkGo.<HomeSeniorAllAdvisoryBean>
                post(HttpConstant.QUERY_SENIOR_ALL_ADVISORY)
                .params("xz_user_id", id)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<HomeSeniorAllAdvisoryBean>() {
                    @Override
                    public void onSuccess(Response<HomeSeniorAllAdvisoryBean> response) {
                        if (response.body().isSuccess()) {
                            HomeSeniorAllAdvisoryBean.DataBean data = response.body().data;
                            totalCount = data.count;
                            // page is read when the reply arrives, not when the request was sent.
                            if (page == 1) {
                                adapter.setNewData(data.result);
                            } else {
                                adapter.LoadMore(data.result);
                            }
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
       // Stops any recording still playing before the activity is torn down.
       PlayAudioTool.getInstance().stopAudio();
        super.onDestroy();
    }
}
