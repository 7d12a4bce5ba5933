/*
 * Shows a paged list of profession data items, fetched from the server ten at a time, with
 * pull-to-refresh and load-more handled by a SmartRefreshLayout. initView sets up the listeners
 * and an empty adapter, and init requests the first page. The two refresh callbacks change the
 * shared page counter and then call getProfessionList again. Each response stores the server's
 * total count, and onLoadMore compares it with page times ten to decide whether another page
 * exists. Tapping a row opens the detail screen for that item's id, and the search bar opens the
 * search screen in mode 1.
 */
package com.tc.examheadlines.ui.home;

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
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.home.HomeProfessionBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeProfessionDataAdapter;

import java.util.ArrayList;

public class HomeProfessionDataActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_profession_data)
    RecyclerView rvProfessionData;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    private HomeProfessionDataAdapter adapter;
    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * advances it.
     */
    private int page = 1;
    /**
     * Total item count from the latest response. It stays 0 until a response arrives, so a
     * load-more before then finds 1*10 >= 0 and reports no more data.
     */
    private int totalCount = 0;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_profession_data_activity;
    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvProfessionData, new LinearLayoutManager(this));
        adapter = new HomeProfessionDataAdapter(this, new ArrayList<>());
        rvProfessionData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                HomeProfessionDetailActivity.start(mActivity, adapter.getItem(position).id);
            }
        });
    }

    @Override
    protected void init() {
        getProfessionList();
    }

    @Override
    protected String initTitle() {
        return "专业课资料";
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages hold ten items, so page*10 is the number already requested. For example, with
        // totalCount 25, pages 1 and 2 cover 20 items, so page 3 is fetched; after that, 30 >= 25
        // stops further loading.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getProfessionList();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The list is emptied before the request because getProfessionList appends through
        // LoadMore. Without this, page 1 would be added below the old rows.
        adapter.clear();
        getProfessionList();
        refreshLayout.finishRefresh(1000);
    }

    public void getProfessionList() {
        OkGo.<String>post(HttpConstant.GET_PROFESSION_LIST).params("page", page).params("limit", 10).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeProfessionBean bean = getGson().fromJson(response.body(), HomeProfessionBean.class);
                totalCount = bean.data.count;
                // Rows are appended only when the server returned some. An empty or null result
                // leaves the adapter unchanged.
                if (!OtherTool.isListEmpty(bean.data.result)) {
                    adapter.LoadMore(bean.data.result);
                }
            }
        });
    }

    @OnClick(R.id.ll_search_profession)
    public void onViewClicked() {
        HomeSearchActivity.start(mContext, 1);
    }
}
