/*
 * Searches advisory items by keyword, with a tab row that narrows the search to one type, and
 * pages the results into a pull-to-refresh list. A click on the search icon stores the keyword in
 * key and requests page 1. Refresh and load-more reuse key, currentPosition and page for later
 * requests. Each successful reply sets totalCount and appends its items to the adapter. Tab 0
 * shows the llAllType panel until a non-empty search is made, while other tabs show the result
 * list; changing tabs clears the results without searching again.
 */
package com.tc.examheadlines.ui.home;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeAdvisoryBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeSearchAdvisoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchAdvisoryActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_history_search)
    RecyclerView rvHistorySearch;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.ll_all_type)
    LinearLayout llAllType;
    @BindView(R.id.rv_advisory)
    RecyclerView rvAdvisory;
    @BindView(R.id.srl_common)
    SmartRefreshLayout srlCommon;

    /**
     * Tab titles, also sent verbatim as the type parameter for tabs 1 to 7; index 0 sends no type.
     */
    private String[] mTitles = {"所有类型", "初试", "备考", "推免", "复试", "调剂", "留学", "其他"};
    /**
     * Index of the selected tab; 0 is the all-types tab, which controls whether the llAllType
     * panel or the list is shown.
     */
    private int currentPosition = 0;
    /**
     * 1-based page requested next; search and refresh reset it to 1.
     */
    private int page = 1;
    /**
     * Total item count from the last successful reply; onLoadMore compares it with page*10 to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Keyword captured at the last search-icon click, not the live text, so refresh and load-more
     * keep using it even after the field is edited.
     */
    private String key;
    private HomeSearchAdvisoryAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_search_advisory_activity;
    }

    @Override
    protected void initView() {
        initTablayout();
        srlCommon.setOnRefreshListener(this);
        srlCommon.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvAdvisory, new LinearLayoutManager(this));
        adapter = new HomeSearchAdvisoryAdapter(this, new ArrayList<>());
        rvAdvisory.setAdapter(adapter);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field only switches back to the panel on tab 0; on other tabs the
                // list stays visible.
                if (TextUtils.isEmpty(etSearchKeyword.getText().toString().trim()) &&  currentPosition == 0) {
                    llAllType.setVisibility(View.VISIBLE);
                    srlCommon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected String initTitle() {
        return "";
    }

    public void initTablayout() {
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setText(mTitles[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                // Switching tabs drops the previous type's results and does not run a new search.
                totalCount = 0;
                adapter.clear();
                if (currentPosition == 0) {
                    llAllType.setVisibility(View.VISIBLE);
                    srlCommon.setVisibility(View.GONE);
                } else {
                    llAllType.setVisibility(View.GONE);
                    srlCommon.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Assumes 10 items per page. With page 2 and totalCount 20, 20 >= 20, so nothing is
        // requested and the footer shows no more data; with totalCount 21, page 3 is requested.
        if (page * 10 >= totalCount) {
            // The loading animation ends after a fixed 1000 ms, whether or not the request has
            // returned.
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getAdvisoryList();
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The list is emptied before the request because the reply callback only appends.
        adapter.clear();
        getAdvisoryList();
        refreshLayout.finishRefresh(1000);
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The key is trimmed. An empty key still clears the list, then stops at the toast
                // in getAdvisoryList.
                key = etSearchKeyword.getText().toString().trim();
                if (currentPosition == 0 && !TextUtils.isEmpty(key)) {
                    llAllType.setVisibility(View.GONE);
                    srlCommon.setVisibility(View.VISIBLE);
                }
                page = 1;
                // Re-enables load-more, which an earlier exhausted search may have switched off.
                srlCommon.setNoMoreData(false);
                adapter.clear();
                getAdvisoryList();
                break;

            case R.id.tv_cancel:
                closeActivity();
                break;

            default:
                break;
        }
    }

    private void getAdvisoryList() {
        // Also stops refresh and load-more that run before any keyword has been searched, since
        // key is then null.
        if (TextUtils.isEmpty(key)) {
            ToastTool.show("请输入关键字");
            return;
        }
        Map map = new HashMap<String, String>();
        // The first tab ("all types") sends no type filter
        if (currentPosition!=0){
            map.put("type",mTitles[currentPosition]);
        }
        map.put("key",key);
        // page and limit are sent as strings; the limit of 10 must match the 10 used in
        // onLoadMore.
        map.put("page",String.valueOf(page));
        map.put("limit", String.valueOf(10));
        OkGo.<HomeAdvisoryBean>
                post(HttpConstant.HOME_ADVISORY_LIST)
                .params(map)
                .execute(new JsonCallback<HomeAdvisoryBean>() {
                    @Override
                    public void onSuccess(Response<HomeAdvisoryBean> response) {
                        // A reply that is not a success leaves both the list and totalCount
                        // unchanged.
                        if (response.body().isSuccess()) {
                            HomeAdvisoryBean homeAdvisoryBean = response.body();
                            totalCount = homeAdvisoryBean.data.count;
                            if (!OtherTool.isListEmpty(homeAdvisoryBean.data.result)) {
                                // Items are always appended; callers clear the adapter first when
                                // loading page 1.
                                adapter.LoadMore(homeAdvisoryBean.data.result);
                            }
                        }
                    }

                });
    }
}
