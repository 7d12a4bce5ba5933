/*
 * Screen with two tabs backed by a ViewPagerSlide, plus sort and search entries that open other
 * screens. initView links the TabLayout to the pager, and init fills the titles and sets a
 * MyTabLayoutAdapter in TYPE_WK mode, which supplies the tab labels. Clicks on the three sort
 * views open HomeWkSelectTypeActivity with is_from 1 and a type number per view; the search view
 * opens HomeWkSearchActivity.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.tool.TablayoutTool;
import com.tc.examheadlines.ui.home.adapter.MyTabLayoutAdapter;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeMicroClassActivity extends BaseBackActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_life)
    ViewPagerSlide vpLife;
    @BindView(R.id.tv_home_wk_xk_sort)
    TextView tvHomeWkXkSort;
    private ArrayList<String> listTitle = new ArrayList<>();
    MyTabLayoutAdapter adapter;
    /**
     * Tab titles in display order; init copies them into listTitle, which is the list the adapter
     * receives.
     */
    private String title[] = {"热门", "大厅"};

    @Override
    protected Integer initLayoutId() {
        return R.layout.activity_home_microclass;
    }

    @Override
    protected void initView() {
        TablayoutTool.fitIndicatorToText(tabLayout);
        // setupWithViewPager listens for adapter changes, so the tabs fill in whenever vpLife's
        // adapter is set, including after this call.
        tabLayout.setupWithViewPager(vpLife);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }

    @Override
    protected void init() {
        // addAll appends, so running init a second time would repeat both titles.
        listTitle.addAll(Arrays.asList(title));
        adapter = new MyTabLayoutAdapter(getSupportFragmentManager(), listTitle, MyTabLayoutAdapter.TYPE_WK);
        vpLife.setAdapter(adapter);
    }

    @OnClick({R.id.tv_home_wk_xk_sort, R.id.tv_home_wk_km_sort, R.id.tv_home_wk_school_sort, R.id.tv_search_wk})
    public void onViewClicked(View view) {
        // Example: tapping tv_home_wk_km_sort sends type 3 and tv_home_wk_school_sort sends type
        // 1; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.tv_home_wk_xk_sort:
                openActivity(new Intent(mContext, HomeWkSelectTypeActivity.class).putExtra("is_from", 1).putExtra("type",4));
                break;
            case R.id.tv_home_wk_km_sort:
                openActivity(new Intent(mContext, HomeWkSelectTypeActivity.class).putExtra("is_from", 1).putExtra("type",3));
                break;
            case R.id.tv_home_wk_school_sort:
                openActivity(new Intent(mContext, HomeWkSelectTypeActivity.class).putExtra("is_from", 1).putExtra("type",1));
                break;
            case R.id.tv_search_wk:
                openActivity(HomeWkSearchActivity.class);
                break;
        }
    }

    @Override
    protected String initTitle() {
        return "找微课";
    }
}
