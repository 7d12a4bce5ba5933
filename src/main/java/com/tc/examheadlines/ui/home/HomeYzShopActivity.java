/*
 * Shows a shop screen with a tab strip above a swipeable pager. init copies the three tab titles
 * into a list and hands it to a MyTabLayoutAdapter built with the YZ shop type. initView links the
 * tabs to the pager. Tapping the search bar opens HomeSearchActivity with the argument 2.
 */
package com.tc.examheadlines.ui.home;

import android.content.res.ColorStateList;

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

public class HomeYzShopActivity extends BaseBackActivity {



    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_life)
    ViewPagerSlide vpLife;
    /**
     * The adapter receives this list, so its order sets the order in which the titles reach the
     * adapter.
     */
    private ArrayList<String> listTitle = new ArrayList<>();
    private String[] title = {"全部", "微课", "其他商品"};
    private MyTabLayoutAdapter adapter;
    @Override
    protected Integer initLayoutId() {
        return R.layout.home_yz_shop_activity;
    }

    @Override
    protected void initView() {
        TablayoutTool.fitIndicatorToText(tabLayout);
        tabLayout.setupWithViewPager(vpLife);
        // Replaces the default tap highlight on the tabs with a white ripple.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

    }

    @Override
    protected void init() {
        listTitle.addAll(Arrays.asList(title));
        adapter = new MyTabLayoutAdapter(getSupportFragmentManager(), listTitle, MyTabLayoutAdapter.TYPE_YZ_SHOP);
        vpLife.setAdapter(adapter);

    }


    @OnClick(R.id.ll_search_yz_goods)
    public void onViewClicked() {
        HomeSearchActivity.start(mContext, 2);
    }



    @Override
    protected String initTitle() {
        return "研值商城";
    }


}
