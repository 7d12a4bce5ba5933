/*
 * Searches lessons by keyword. A tap on the search icon takes the trimmed text, resets to page 1
 * and the no-more-data state, and requests the first ten results. Refresh and load-more repeat the
 * request with the stored keyName, not the current text, so editing the box has no effect until
 * the next search tap. Clearing the box empties the list at once. Page 1 responses replace the
 * list and show a toast when empty; later pages are appended, and totalCount bounds load-more.
 */
package com.tc.examheadlines.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import com.tc.examheadlines.bean.home.HomeWkListBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeWkListAdapter;

import java.util.ArrayList;

/**
 * 搜索微课列表
 *
 **/
public class HomeWkSearchActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    /**
     * Keyword of the last accepted search tap; null until the first one.
     */
    private String keyName;
    private int page = 1;
    private int totalCount = 0;
    private HomeWkListAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected String initTitle() {
        return "";
    }

    /**
     * Nothing loads on open; results appear only after a search.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvSearch, new LinearLayoutManager(this));
        adapter = new HomeWkListAdapter(this, new ArrayList<>());
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                HomeWkDetailActivity.start(mActivity, adapter.getItem(position).id,2);
            }
        });

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so whitespace alone also clears the list; any other
                // edit leaves the results as they are.
                if (TextUtils.isEmpty(etSearchKeyword.getText().toString().trim())) {
                    adapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For 12 results: page 1 gives 10 < 12, so page 2 is fetched, then 20 >= 12 stops further
        // loads.
        if ((page) * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getWkListByKey();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getWkListByKey();
        refreshLayout.finishRefresh(1000);
    }

    public void getWkListByKey() {
        OkGo.<String>post(HttpConstant.HOME_WK_SEARCH)
                .params("key", keyName)
                .params("page", page)
                .params("limit", 10)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HomeWkListBean beanData = getGson().fromJson(response.body(), HomeWkListBean.class);
                        totalCount = beanData.data.count;
                        if (page == 1) {
                            // Only a first page can trigger the "not found" toast; an empty later
                            // page is simply appended.
                            if (OtherTool.isListEmpty(beanData.data.result)) {
                                ToastTool.show("未搜索到该数据");
                            }
                            adapter.setNewData(beanData.data.result);
                        } else {
                            adapter.LoadMore(beanData.data.result);
                        }

                    }
                });
    }

    /**
     * Handles taps on the search icon and on the cancel text.
     */
    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                keyName = etSearchKeyword.getText().toString().trim();
                // An empty or whitespace-only keyword is rejected with a toast, and page and the
                // list stay unchanged.
                if (TextUtils.isEmpty(keyName)) {
                    ToastTool.show("请输入关键字");
                } else {
                    page = 1;
                    // Clearing the flag re-enables load-more after an earlier search reached its
                    // end.
                    srlLayout.setNoMoreData(false);
                    getWkListByKey();
                }
                break;
            case R.id.tv_cancel:
               // Cancel closes the screen and discards the search.
               finish();
                break;
        }
    }

}
