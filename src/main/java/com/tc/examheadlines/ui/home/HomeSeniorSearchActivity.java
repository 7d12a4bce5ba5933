/*
 * Searches seniors by a typed keyword and pages through the results with pull-to-refresh and
 * load-more, opening a row's detail screen or toggling a follow on tap. The search icon stores the
 * trimmed keyword in keyName and restarts at page 1. Refresh and load-more reuse that stored
 * keyword, so editing the text alone does not change what later pages query. page and totalCount
 * are shared between these paths and the response handler, which replaces the adapter data on page
 * 1 and appends otherwise. Emptying the text box clears the list, and cancel closes the screen.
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
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeSeniorBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeSeniorTalentAdapter;

import java.util.ArrayList;

/**
 * 学长学姐搜索
 */
public class HomeSeniorSearchActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    /**
     * One-based page index; each search request asks for 10 rows.
     */
    private int page = 1;
    /**
     * Row total from the last successful response; with 10 rows per page it limits how far
     * load-more goes.
     */
    private int totalCount = 0;
    /**
     * Set only when the search icon is tapped with non-blank text, and null before that.
     */
    private String keyName;
    private HomeSeniorTalentAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvSearch, new LinearLayoutManager(this));

        adapter = new HomeSeniorTalentAdapter(mActivity, new ArrayList<HomeSeniorBean.Result>());
        rvSearch.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                HomeSeniorDetailActivity.start(mActivity, adapter.getItem(position).id);
            }
        });
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                if (view.getId() == R.id.ll_home_senior_attention) {
                    attentionSenior(adapter.getItem(position).id, position);
                }
            }
        });
        // Edits do not send a search; only the search icon does.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; once the trimmed text is blank the list is cleared, but
                // page, totalCount and keyName keep their values.
                if (TextUtils.isEmpty(etSearchKeyword.getText().toString().trim()))
                    adapter.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalCount 25, page 2 gives 20 < 25, so page 3 loads; on page 3, 30 >= 25,
        // so the footer switches to no more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getSeniorListByKey();
            // The load-more indicator closes after a fixed delay, independent of the response.
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reruns the last submitted keyword from page 1; keyName is still null if no
        // search has been made.
        page = 1;
        getSeniorListByKey();
        refreshLayout.finishRefresh(1000);
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Blank or whitespace-only input only shows a prompt and sends no request.
                keyName = etSearchKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyName)) {
                    ToastTool.show("请输入关键字");
                } else {
                    page = 1;
                    // Clears a no-more-data state left by an earlier search, so the new results
                    // can page again.
                    srlLayout.setNoMoreData(false);
                    getSeniorListByKey();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    public void getSeniorListByKey() {
        OkGo.<HomeSeniorBean>post(HttpConstant.HOME_SENIOR_LIST)
                .params("key", keyName)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<HomeSeniorBean>() {
                    @Override
                    public void onSuccess(Response<HomeSeniorBean> response) {
                        if (response.body().isSuccess()) {
                            HomeSeniorBean bean = response.body();
                            totalCount = bean.data.count;
                            if (page == 1) {
                                // Only an empty first page shows the not-found message; the
                                // adapter is still reset with that result.
                                if (OtherTool.isListEmpty(bean.data.result))
                                    ToastTool.show("未搜索到该数据");
                                adapter.setNewData(bean.data.result);
                            } else {
                                // Later pages are appended through the adapter's LoadMore.
                                adapter.LoadMore(bean.data.result);
                            }
                        }

                    }
                });
    }


    private void attentionSenior(String id, final int position) {
        // The row object is captured at click time, so the toggle applies to that object even if
        // the list changes before the reply arrives.
        final HomeSeniorBean.Result item = adapter.getItem(position);
        OkGo.<BaseBean>post(HttpConstant.HOME_SENIOR_ATTENTION)
                .params("gz_user_id", id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // is_gz 0 becomes 1 with the followed message; any other value becomes
                            // 0.
                            if (item.is_gz == 0) {
                                item.is_gz = 1;
                                ToastTool.show("关注成功");
                            } else {
                                item.is_gz = 0;
                                ToastTool.show("取消关注");
                            }
                            // Redraws the whole list so the changed follow state shows.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
