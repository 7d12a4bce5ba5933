/*
 * Lists 1vs1 consultation posts ten per page, with pull-to-refresh and load-more, under four tabs:
 * all, filter by category, sort, and my pending answers. current_tab, filterValue, sort and page
 * are shared state that getAdvisoryList turns into request parameters. Each filter or sort choice
 * and each change of tab resets page to 1 and re-enables load-more. Page 1 responses replace the
 * adapter data, later pages are appended, and totalCount from the latest response decides when
 * onLoadMore stops.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeAdvisoryBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.home.adapter.HomeAdvisoryAdapter;
import com.tc.examheadlines.ui.mine.MinePutQuestionDetailActivity;
import com.tc.examheadlines.ui.publish.PublishAdvisoryActivity;
import com.tc.examheadlines.ui.widget.ChooseFilterPopupWindow;
import com.tc.examheadlines.ui.widget.ChooseTypePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-1v1咨询列表
 */
public class HomeAdvisoryActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ll_add_advisory)
    LinearLayout llAddAdvisory;

    @BindView(R.id.rv_advisory)
    RecyclerView rvAdvisory;

    @BindView(R.id.srl_advisory)
    SmartRefreshLayout srlAdvisory;

    @BindView(R.id.tv_line_0)
    TextView tvLine0;

    @BindView(R.id.tv_line_1)
    TextView tvLine1;

    @BindView(R.id.tv_line_2)
    TextView tvLine2;

    @BindView(R.id.tv_line_3)
    TextView tvLine3;


    /**
     * The order matches the sort codes through sort = position + 1: the first entry becomes px=1,
     * the second px=2, the third px=3.
     */
    private String[] sortTypes = new String[]{"按围观数量由高到低排序", "按点赞数量由高到低排序", "按感谢费数量由高到低排序"};
    private String[] filter = new String[]{"全部", "择校", "初试", "调剂", "复试", "推免", "留学", "就业", "其他"};
    private ChooseTypePopupWindow chooseTypePopupWindow;
    private ChooseFilterPopupWindow chooseFilterPopupWindow;
    /**
     * Holds the label text of the chosen filter, sent unchanged as the type parameter unless it is
     * 全部.
     */
    private String filterValue;//筛选

    private int sort;//1 按围观数量由高到低排序 2按点赞数量由高到低排序 3按感谢费数量由高到低排序
    private HomeAdvisoryAdapter adapter;
    private int current_tab = 0;//0全部；1筛选；2排序；3我的待回答
    /**
     * 1-based page index; the page size is fixed at 10, both in onLoadMore's cutoff and in the
     * limit parameter.
     */
    private int page = 1;
    /**
     * Total item count from the latest successful response, used only for the load-more cutoff.
     */
    private int totalCount = 0;
    /**
     * Remembered so that the filter popup highlights the last choice again when reopened.
     */
    private int filterPosition = 0;

    @Override
    protected String initTitle() {
        return "1vs1咨询";
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_advisory_activity;
    }

    @Override
    protected void initView() {
        srlAdvisory.setOnRefreshListener(this);
        srlAdvisory.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvAdvisory, new LinearLayoutManager(this));
        adapter = new HomeAdvisoryAdapter(this, new ArrayList<>());
        rvAdvisory.setAdapter(adapter);
        // The add-consultation button is shown only to users whose stored type is 1.
        llAddAdvisory.setVisibility(SpTool.getUserType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void init() {
        initData();
        getAdvisoryList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops once the pages already loaded cover the total: with totalCount 25, page 2 gives 20
        // < 25 and page 3 is requested, then page 3 gives 30 >= 25 and load-more ends.
        if (page * 10 >= totalCount) {
            //结束加载并标记没有数据
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getAdvisoryList();
            // The footer is closed after a fixed delay, not when the request returns, so the
            // spinner can end before or after the new rows arrive.
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of being appended to it.
        page = 1;
        getAdvisoryList();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        List<String> menuList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            menuList.add(String.valueOf(i));
        }
        // Each row opens the question detail screen for the clicked item's id.
        adapter.setOnItemClickListener(position -> {
            MinePutQuestionDetailActivity.Companion.start(mActivity, adapter.getItem(position).id);
        });
    }

    @OnClick({R.id.ll_add_advisory, R.id.ll_advisory_all, R.id.ll_advisory_filter,
            R.id.ll_advisory_order, R.id.ll_advisory_wait_question, R.id.tv_search_advisory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_advisory://搜索页
                openActivity(HomeSearchAdvisoryActivity.class);
                break;
            case R.id.ll_add_advisory://添加咨询
                startActivity(new Intent(mContext, PublishAdvisoryActivity.class));
                break;
            case R.id.ll_advisory_all://全部
                showLine(0);
                break;
            case R.id.ll_advisory_filter://筛选
                showLine(1);
                // Selecting the filter tab only highlights it; the list is fetched once a choice
                // is made in the popup, which drops down below the tab's underline.
                getChooseFilterPopupWindow(Arrays.asList(filter)).showAsDropDown(tvLine1);
                break;
            case R.id.ll_advisory_order://排序
                showLine(2);
                getChooseTypePopupWindow(Arrays.asList(sortTypes)).showAsDropDown(tvLine2);
                break;
            case R.id.ll_advisory_wait_question://我的待回答
                showLine(3);
                break;
        }
    }

    private ChooseTypePopupWindow getChooseTypePopupWindow(List<String> menuList) {
        // Created on first use and then reused, so the menu passed on later calls is ignored.
        if (null == chooseTypePopupWindow) {
            chooseTypePopupWindow = new ChooseTypePopupWindow(this, menuList);
            chooseTypePopupWindow.setOnChooseListener(new ChooseTypePopupWindow.OnChooseListener() {
                @Override
                public void choose(String type, int position) {
                    // Popup positions start at 0 and sort codes at 1, e.g. the second entry
                    // (likes) gives px=2.
                    sort = position + 1;
                    page = 1;
                    srlAdvisory.setNoMoreData(false);
                    getAdvisoryList();
                }
            });
        }
        return chooseTypePopupWindow;
    }

    private ChooseFilterPopupWindow getChooseFilterPopupWindow(List<String> menuList) {
        if (null == chooseFilterPopupWindow) {
            chooseFilterPopupWindow = new ChooseFilterPopupWindow(this, menuList, 4);
            chooseFilterPopupWindow.setOnChooseListener(new ChooseFilterPopupWindow.OnChooseListener() {
                @Override
                public void choose(String type, int position) {
                    filterPosition = position;
                    filterValue = type;
                    page = 1;
                    srlAdvisory.setNoMoreData(false);
                    getAdvisoryList();
                }
            });
        }
        // Set on every call, not only at creation, so the popup always opens on the current
        // filter.
        chooseFilterPopupWindow.setCurrentPosition(filterPosition);
        return chooseFilterPopupWindow;
    }

    public void showLine(int current_tab) {
        // Tapping the active tab neither refetches nor resets paging, but for the filter and sort
        // tabs onViewClicked still opens the popup.
        if (this.current_tab == current_tab) {
            return;
        }
        this.current_tab = current_tab;
        page = 1;
        srlAdvisory.setNoMoreData(false);
        // Only tabs 0 and 3 fetch at once; tabs 1 and 2 wait for a popup choice, and until then
        // the adapter keeps the items it already holds.
        if (this.current_tab == 0 || this.current_tab == 3) {
            getAdvisoryList();
        }
        adapter.setType(this.current_tab);
        tvLine0.setVisibility(current_tab == 0 ? View.VISIBLE : View.GONE);
        tvLine1.setVisibility(current_tab == 1 ? View.VISIBLE : View.GONE);
        tvLine2.setVisibility(current_tab == 2 ? View.VISIBLE : View.GONE);
        tvLine3.setVisibility(current_tab == 3 ? View.VISIBLE : View.GONE);
    }

    //1vs1咨询分类列表
    private void getAdvisoryList() {
        Map<String, String> map = new HashMap<>();
        // Parameters depend only on the current tab: tab 0 sends just paging, tab 1 adds type
        // unless the filter is unset or 全部, tab 2 adds px, and tab 3 adds dhd=1. A filter or sort
        // chosen earlier is not sent once another tab is active.
        if (this.current_tab == 1) {//筛选
            if (filterValue != null && !filterValue.equals("全部")) {
                map.put("type", filterValue);
            }
        } else if (this.current_tab == 2) {//排序
            map.put("px", String.valueOf(sort));
        } else if (this.current_tab == 3) {//我的待回答
            map.put("dhd", String.valueOf(1));
        }

        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(10));
        OkGo.<HomeAdvisoryBean>post(HttpConstant.HOME_ADVISORY_LIST)
                .params(map)
                .execute(new JsonCallback<HomeAdvisoryBean>() {
                    @Override
                    public void onSuccess(Response<HomeAdvisoryBean> response) {
                        if (response.body().isSuccess()) {
                            HomeAdvisoryBean bean = response.body();
                            // Updated on every successful response, so onLoadMore compares against
                            // the latest total.
                            totalCount = bean.data.count;

                            // page is read when the response arrives, not when the request was
                            // sent.
                            if (page == 1) {
                                adapter.setNewData(bean.data.result);
                            } else {
                                adapter.LoadMore(bean.data.result);
                            }
                        }
                    }
                });
    }

}
