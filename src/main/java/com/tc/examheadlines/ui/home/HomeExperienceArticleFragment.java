/*
 * Shows the article list of a senior's detail page. It reads the data that
 * HomeSeniorDetailActivity has already loaded, once at startup and again each time a
 * SeniorDetailSuccessBus event arrives on the main thread. Tapping an article opens the news
 * detail screen with that article's id.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.bus.SeniorDetailSuccessBus;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity;
import com.tc.examheadlines.ui.home.adapter.HomeExperienceArticleAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经验文章
 */
public class HomeExperienceArticleFragment extends BaseFragment{
  HomeExperienceArticleAdapter adapter;
  @BindView(R.id.rv_common) RecyclerView rvCommon;

  /**
   * The arguments bundle is empty. It exists only so the fragment has arguments set.
   */
  public static HomeExperienceArticleFragment newInstance() {
    Bundle args = new Bundle();
    HomeExperienceArticleFragment fragment = new HomeExperienceArticleFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected Integer initFragmentLayout() {
    return R.layout.common_recyclerview_fragment;
  }

  /**
   * Calling the handler directly covers the case where the parent loaded its data before this
   * fragment subscribed.
   */
  @Override protected void init() {
    getexperienceArticle(null);
  }

  @Override protected void initView() {
    OtherTool.configRecyclerView(rvCommon, new LinearLayoutManager(getActivity()));
    adapter = new HomeExperienceArticleAdapter(getActivity(), new ArrayList<>());
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override public void click(int position) {
        CommunityNewsDetailActivity.Companion.start(parentActivity, adapter.getItem(position).id);
      }
    });
    rvCommon.setAdapter(adapter);
  }

  /**
   * Opts in to event delivery, which the subscriber method below needs.
   */
  @Override protected boolean isUseEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getexperienceArticle(SeniorDetailSuccessBus bus){
    // Casting parentActivity means this fragment works only inside HomeSeniorDetailActivity. Any
    // other host throws ClassCastException.
    if (((HomeSeniorDetailActivity) parentActivity).bean != null){
      HomeSeniorDetailBean.DataBean data = ((HomeSeniorDetailActivity) parentActivity).bean;
      // An empty or missing article list leaves the current items in place rather than clearing
      // them.
      if (!OtherTool.isListEmpty(data.article)){
        adapter.setNewData(data.article);
      }
    }

  }
}
