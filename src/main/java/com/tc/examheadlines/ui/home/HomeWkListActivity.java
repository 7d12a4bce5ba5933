/*
 * Lists lessons that match one filter passed in the starting Intent: an id, plus a type that picks
 * which request parameter carries it. initTitle reads type, id and title from the Intent, so those
 * values must be read before init triggers the first getWkList. Pages of ten are fetched; refresh
 * replaces the list, load-more appends, and totalCount bounds further loads. Tapping an item opens
 * the detail screen.
 */
package com.tc.examheadlines.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.home.HomeWkListBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeWkListAdapter;

import java.util.ArrayList;

/**
 * 微课列表，按账号、学校或专业筛选
 *
 **/
public class HomeWkListActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_common)
    SmartRefreshLayout srlCommon;
    private int page = 1;
    private HomeWkListAdapter adapter;
    private int totalCount = 0;
    /**
     * Filter selector from the Intent; it is 0 when absent, which falls into the specialty branch.
     */
    private int type;
    /**
     * Filter value sent under whichever key type selects; null if the Intent has no "id" extra.
     */
    private String id;

    @Override
    protected Integer initLayoutId() {
        return R.layout.common_refresh_activity;
    }

    @Override
    protected String initTitle() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        srlCommon.setOnRefreshListener(this);
        srlCommon.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvCommon, new LinearLayoutManager(this));
        adapter = new HomeWkListAdapter(this, new ArrayList<>());
        rvCommon.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                HomeWkDetailActivity.start(mActivity, adapter.getItem(position).id,2);
            }
        });
    }

    @Override
    protected void init() {
        getWkList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalCount 30, page 3 gives 30 >= 30, so the footer shows no more data instead of
        // requesting page 4.
        if ((page) * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getWkList();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getWkList();
        refreshLayout.finishRefresh(1000);
    }

    public void getWkList(){
        // The request is built step by step so that exactly one filter parameter is added before
        // paging.
        PostRequest postRequest = OkGo.post(HttpConstant.HOME_WK_SEARCH);
        // 1：账号；2：学校；其他：专业
        if (type==1){
            postRequest.params("account_id",id);
        }else if (type==2){
            postRequest.params("school_id",id);
        }else {
            postRequest.params("specialty_id",id);
        }
        // The limit of 10 matches the page*10 check in onLoadMore.
        postRequest.params("page", page).params("limit", 10);
        postRequest.execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeWkListBean beanData = getGson().fromJson(response.body(), HomeWkListBean.class);
                totalCount= beanData.data.count;
                // Page 1 replaces the list, so a refresh drops earlier pages; later pages are
                // appended.
                if (page == 1) {
                    adapter.setNewData(beanData.data.result);
                } else {
                    adapter.setMoreData(beanData.data.result);
                }
            }
        });
    }
}
