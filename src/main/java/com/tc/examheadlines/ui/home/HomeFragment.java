/*
 * Runs the home tab. It loads a banner and a course feed from the server, and it reloads both on
 * pull-to-refresh. The course feed is kept in homeClassBean, so the two tab headers can switch
 * between its new_class and excellent_class lists without another request. showLine moves an
 * underline to the selected tab. The other buttons open their sections, and tapping a banner or a
 * course opens its detail.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeBannerBean;
import com.tc.examheadlines.bean.home.HomeClassBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.NewWebViewActivity;
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity;
import com.tc.examheadlines.ui.home.adapter.HomeClassListAdapter;
import com.tc.examheadlines.ui.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {
  @BindView(R.id.bn_home_banner) Banner bnHomeBanner;
  @BindView(R.id.tv_line_0) TextView tvLine0;
  @BindView(R.id.tv_line_1) TextView tvLine1;
  @BindView(R.id.rv_home_class_list) RecyclerView rvHomeClassList;
  private HomeClassListAdapter adapter;
  /**
   * Null until the first successful course request. Tab switches before then do not touch the
   * list.
   */
  private HomeClassBean homeClassBean;  //微课
  @BindView(R.id.srl_layout) SmartRefreshLayout srlLayout;

  /**
   * Sets the item click on the adapter that initView created, so initView must already have run.
   */
  @Override protected void init() {
    adapter.setOnItemClickListener(position -> {
      HomeClassBean.ClassListBean item = adapter.getItem(position);
      HomeWkDetailActivity.start(parentActivity, item.id, 2);
    });
    initBanner();
    initHomeCourseData();
  }

  @Override protected Integer initFragmentLayout() {
    return R.layout.home_fragment;
  }

  @Override protected void initView() {
    srlLayout.setOnRefreshListener(this);
    // Shows the courses as a two-column grid.
    OtherTool.configRecyclerView(rvHomeClassList, new GridLayoutManager(getActivity(), 2));
    // Keeps the course list from taking focus.
    rvHomeClassList.setFocusable(false);
    adapter = new HomeClassListAdapter(getActivity(), new ArrayList<>());
    rvHomeClassList.setAdapter(adapter);
  }

  @OnClick({R.id.ll_this_week_new_class, R.id.ll_this_week_optimal, R.id.tv_home_xzxj, R.id.tv_home_wk, R.id.tv_home_yzsc, //严专商城
      R.id.tv_home_zx, //资讯
      R.id.tv_home_fd, //辅导
      R.id.tv_home_zykzl//专业扩展类
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_this_week_new_class://本周新微课
        showLine(0);
        // The underline moves even when no data has arrived yet. When the chosen list is empty,
        // the adapter is cleared rather than showing the other tab's items.
        if (homeClassBean != null) {
          if (!OtherTool.isListEmpty(homeClassBean.data.new_class)) {
            adapter.setNewData(homeClassBean.data.new_class);
          } else {
            adapter.clear();
          }
        }
        break;
      case R.id.ll_this_week_optimal://本周优选
        showLine(1);
        if (homeClassBean != null) {
          if (!OtherTool.isListEmpty(homeClassBean.data.excellent_class)) {
            adapter.setNewData(homeClassBean.data.excellent_class);
          } else {
            adapter.clear();
          }
        }
        break;
      case R.id.tv_home_fd://辅导
        openActivity(HomeCounselingActivity.class);
        break;
      case R.id.tv_home_wk://微课
        openActivity(HomeMicroClassActivity.class);
        break;
      case R.id.tv_home_xzxj://学长学姐
        openActivity(HomeSeniorActivity.class);
        break;
      case R.id.tv_home_yzsc://严专商城
        openActivity(HomeYzShopActivity.class);
        break;
      case R.id.tv_home_zx://资讯
        openActivity(HomeAdvisoryActivity.class);
        break;
      case R.id.tv_home_zykzl://专业扩展类
        openActivity(HomeProfessionDataActivity.class);
        break;
    }
  }

  /**
   * 获取首页banner
   */
  private void initBanner() {
    OkGo.<HomeBannerBean>get(HttpConstant.HOME_BANNER).execute(new JsonCallback<HomeBannerBean>() {
      @Override public void onSuccess(Response<HomeBannerBean> response) {
        // A successful response with an empty list leaves whatever banner is already showing.
        if (response.body().isSuccess()) {
          if (!OtherTool.isListEmpty(response.body().data)) {
            showBanner(response.body().data);
          }
        }
      }
    });
  }

  /**
   * 获取微课数据
   */
  private void initHomeCourseData() {
    OkGo.<HomeClassBean>get(HttpConstant.HOME_CLASS_LIST).execute(new JsonCallback<HomeClassBean>() {
      @Override public void onSuccess(Response<HomeClassBean> response) {
        if (response.body().isSuccess()) {
          // The latest response replaces the stored feed, and the view switches back to the
          // new-course tab. When new_class is empty, both the list and the underline stay as they
          // were.
          homeClassBean = response.body();
          if (homeClassBean != null) {
            if (!OtherTool.isListEmpty(homeClassBean.data.new_class)) {
              adapter.setNewData(homeClassBean.data.new_class);
              showLine(0);
            }
          }
        }
      }
    });
  }

  /**
   * banner展示
   */
  private void showBanner(List<HomeBannerBean.DataBean> list) {
    List<String> images = new ArrayList<>();
    images.clear();
    // Image order matches list order, so a click position indexes straight back into list.
    for (int i = 0; i < list.size(); i++) {
      images.add(list.get(i).img_url);
    }
    bnHomeBanner.setImageLoader(new GlideImageLoader());
    bnHomeBanner.setImages(images);
    bnHomeBanner.setOnBannerListener(new OnBannerListener() {
      @Override public void OnBannerClick(int position) {
        // Type 2 opens http_url in the web view screen. Any other type passes that same field to
        // the news detail screen as its argument.
        if (list.get(position).type==2) {
          Intent intent = new Intent(parentActivity, NewWebViewActivity.class);
          intent.putExtra("methodUrl",list.get(position).http_url);
          openActivity(intent);
        }  else {
          CommunityNewsDetailActivity.Companion.start(parentActivity, list.get(position).http_url);
        }
      }
    });
    bnHomeBanner.start();
  }

  /**
   * 展示本周新微课或者本周优选的下划线
   */
  private void showLine(int position) {
    // Exactly one underline is shown for position 0 or 1. Any other value hides both.
    tvLine0.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    tvLine1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    // The refresh indicator closes after a 2000 ms delay, whether or not the requests below have
    // finished.
    refreshLayout.finishRefresh(2000);
    initBanner();
    initHomeCourseData();
  }
}
