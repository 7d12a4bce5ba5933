/*
 * Shows two pages, titled 达人 and 大厅, in a ViewPagerSlide under a tab row, and opens search,
 * publishing and ranking screens from its buttons. initView links the tab layout to the pager.
 * init gives the pager a MyTabLayoutAdapter built from these titles. onViewClicked sends each
 * button to its screen, and the two ranking buttons share one target activity, told apart by
 * intent extras.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.tool.TablayoutTool;
import com.tc.examheadlines.ui.home.adapter.MyTabLayoutAdapter;
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeSeniorActivity extends BaseBackActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_life)
    ViewPagerSlide vpLife;
    MyTabLayoutAdapter adapter;
    private ArrayList<String> listTitle = new ArrayList<String>();
    /**
     * Tab titles copied into listTitle for the adapter; their order is the page order.
     */
    private String[] title = {"达人", "大厅"};

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_senior_activity;
    }

    @Override
    protected void initView() {
        TablayoutTool.fitIndicatorToText(tabLayout);
        // Links the tabs to the pager, so selecting a tab and swiping pages stay in step.
        tabLayout.setupWithViewPager(vpLife);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

    }

    @Override
    protected void init() {
        listTitle.addAll(Arrays.asList(title));
        // TYPE_SENIOR selects which set of pages MyTabLayoutAdapter builds.
        adapter = new MyTabLayoutAdapter(getSupportFragmentManager(), listTitle, MyTabLayoutAdapter.TYPE_SENIOR);
        vpLife.setAdapter(adapter);
    }

    @Override
    protected String initTitle() {
        return "找学长学姐";
    }

    @OnClick({R.id.tv_home_senior_school_sort, R.id.tv_home_senior_xk_sort,R.id.ll_search_senior,R.id.publish_senior})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*搜索达人*/
            case R.id.ll_search_senior:
                openActivity(HomeSeniorSearchActivity.class);
                break;
                case R.id.publish_senior:
                  openActivity(PublishSeniorDemandActivity.class);
                break;
            /*高校排行*/
            case R.id.tv_home_senior_school_sort:
                // Both ranking buttons open HomeWkSelectTypeActivity with is_from 2; type 1 here
                // and type 4 below select school ranking versus subject ranking.
                openActivity(new Intent(mContext, HomeWkSelectTypeActivity.class).putExtra("is_from", 2).putExtra("type", 1));
                break;
            /*学科排行*/
            case R.id.tv_home_senior_xk_sort:
                openActivity(new Intent(mContext, HomeWkSelectTypeActivity.class).putExtra("is_from", 2).putExtra("type", 4));

                break;
            default:
                break;
        }
    }
}
