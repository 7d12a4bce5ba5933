/*
 * Shows a paged list of senior users for one category and lets the user open a user's detail page
 * or toggle following them. The category comes from the "position" argument set by newInstance and
 * is read in init, which loads the first page. Pull-to-refresh resets page to 1 and load-more
 * advances it, and both then call getSeniorList. When a response arrives, the shared page field
 * decides whether the adapter's rows are replaced or appended, and totalCount from that response
 * decides whether load-more has further pages. Following goes through attentionSenior, which flips
 * the row's is_gz flag locally once the server reports success.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;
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
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeSeniorBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeSeniorTalentAdapter;

import java.util.ArrayList;

public class HomeSeniorTalentFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_senior)
    RecyclerView rvSenior;
    @BindView(R.id.srl_senior)
    SmartRefreshLayout srlSenior;

    HomeSeniorTalentAdapter adapter;
    /**
     * One-based page number. While it is 1, the next successful response replaces the list instead
     * of appending to it.
     */
    private int page = 1;
    /**
     * Total row count reported by the server. It stays 0 until the first successful response.
     */
    private int totalCount = 0;
    /**
     * Category sent as the "type" request parameter. It is set from the fragment arguments in
     * init.
     */
    private int type;

    /**
     * Stores position under "position". init reads it back into type and uses 1 if the key is
     * absent.
     */
    public static HomeSeniorTalentFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        HomeSeniorTalentFragment fragment = new HomeSeniorTalentFragment();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_senior_talent_fragment;
    }

    @Override
    protected void initView() {
        srlSenior.setOnRefreshListener(this);
        srlSenior.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvSenior, new LinearLayoutManager(getActivity()));
        OtherTool.addItemDecoration(rvSenior, 1.0F, "#F4F7F8");
        adapter = new HomeSeniorTalentAdapter(getActivity(), new ArrayList<>());
        rvSenior.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Opens the detail activity with the id of the tapped row.
                HomeSeniorDetailActivity.start(parentActivity, adapter.getItem(position).id);
            }
        });
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                switch (view.getId()) {
                    // Only the follow control is handled. Taps on any other child view fall
                    // through to default and do nothing.
                    case R.id.ll_home_senior_attention:
                        attentionSenior(adapter.getItem(position).id, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void init() {
        // The default of 1 applies when the bundle has no "position" entry.
        type = getArguments().getInt("position",1) ;

        getSeniorList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each page holds 20 rows. With totalCount 45, page 2 gives 40 < 45, so page 3 is
        // requested; then 60 >= 45 stops further loading. While totalCount is still 0, no further
        // page is requested.
        if (page * 20 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            // Incremented before the request so that getSeniorList sends the new page number and
            // its response takes the append branch.
            page += 1;
            getSeniorList();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response take the replace branch in getSeniorList.
        page = 1;
        getSeniorList();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Requests one page of 20 rows. This limit must stay equal to the 20 used in the onLoadMore
     * check.
     */
    private void getSeniorList() {
        OkGo.<HomeSeniorBean>post(HttpConstant.HOME_SENIOR_LIST)
                .params("type", type)
                .params("page", page)
                .params("limit", 20)
                .execute(new JsonCallback<HomeSeniorBean>() {
                    @Override
                    public void onSuccess(Response<HomeSeniorBean> response) {
                        if (response.body().isSuccess()) {
                            HomeSeniorBean bean = response.body();
                            // Updated on every successful page, so the load-more check always uses
                            // the latest count.
                            totalCount = bean.data.count;
                            // page is read when the response arrives, not when the request was
                            // sent.
                            if (page == 1) {
                                adapter.setNewData(bean.data.result);
                            } else {
                                adapter.setMoreData(bean.data.result);
                            }
                        }
                    }
                });
    }

    private void attentionSenior(String id, int position) {
        OkGo.<BaseBean>post(HttpConstant.HOME_SENIOR_ATTENTION)
                .params("gz_user_id", id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // Toggles the follow flag locally: 0 becomes 1, and any other value
                            // becomes 0. The same endpoint is called for both directions, and a
                            // different toast is shown for each.
                            if (adapter.getItem(position).is_gz == 0) {
                                adapter.getItem(position).is_gz = 1;
                                ToastTool.show("关注成功");
                            } else {
                                adapter.getItem(position).is_gz = 0;
                                ToastTool.show("取消关注");
                            }
                            // Redraws the whole list so the row shows its new follow state.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
