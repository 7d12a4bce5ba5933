/*
 * Shows a senior's small classes and advisory list as a page inside HomeSeniorDetailActivity,
 * reading the data that activity keeps in its bean field. init fills both lists from whatever is
 * already loaded. getWk repeats that when the activity posts SeniorDetailSuccessBus after its
 * request succeeds, so the lists fill whether the data arrives before or after this fragment is
 * ready. Clicks open a class detail, play an advisory recording, or open the full advisory list
 * for the stored senior id.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.bus.SeniorDetailSuccessBus;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PlayAudioTool;
import com.tc.examheadlines.ui.home.adapter.HomeSeniorAdvisoryAdapter;
import com.tc.examheadlines.ui.home.adapter.HomeWkListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSeniorCourseFragment extends BaseFragment {

    public static int currentIndex = 1;
    /**
     * Set only inside getWk, so it stays null until the activity's data has loaded; tapping the
     * all-advisory link before then passes null on.
     */
    private String senior_id;

    @BindView(R.id.rv_senior_course)
    RecyclerView rvSeniorCourse;

    @BindView(R.id.fl_all_advisory)
    FrameLayout flAllAdvisory;

    @BindView(R.id.rv_senior_advisory)
    RecyclerView rvSeniorAdvisory;

    private HomeWkListAdapter adapter;
    private HomeSeniorAdvisoryAdapter advisoryAdapter;

    public static HomeSeniorCourseFragment newInstance() {
        Bundle args = new Bundle();
        HomeSeniorCourseFragment fragment = new HomeSeniorCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_senior_course_fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // Passing null is fine because getWk never reads its argument; this call picks up data
        // that loaded before the event could reach this fragment.
        getWk(null);
    }

    @Override
    protected void initView() {
        OtherTool.configRecyclerView(rvSeniorCourse, new LinearLayoutManager(getActivity()));
        OtherTool.configRecyclerView(rvSeniorAdvisory, new LinearLayoutManager(getActivity()));

        adapter = new HomeWkListAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // The clicked class's id and the value 2 are passed to HomeWkDetailActivity.start
                // as they stand.
                HomeWkDetailActivity.start(parentActivity, adapter.getItem(position).id, 2);
            }
        });
        rvSeniorCourse.setAdapter(adapter);

        advisoryAdapter = new HomeSeniorAdvisoryAdapter(getActivity(), new ArrayList<>());
        advisoryAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View v, int position) {
                // Only the play-audio child view is handled; clicks on any other child view do
                // nothing.
                switch (v.getId()) {
                    case R.id.iv_playAudio:
                        // The recording is looked up by the advisory item's id through the shared
                        // PlayAudioTool instance.
                        PlayAudioTool.getInstance().getRecordingUrl(parentActivity, advisoryAdapter.getItem(position).id);
                        break;

                }
            }
        });
        rvSeniorAdvisory.setAdapter(advisoryAdapter);
    }

    /**
     * Runs on the main thread because it updates adapters, and it casts parentActivity, so this
     * fragment works only when hosted by HomeSeniorDetailActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWk(SeniorDetailSuccessBus bus) {
        // Before the activity's request succeeds its bean is null, and the lists are left
        // untouched.
        if (((HomeSeniorDetailActivity) parentActivity).bean != null) {
            HomeSeniorDetailBean.DataBean bean = ((HomeSeniorDetailActivity) parentActivity).bean;
            senior_id = bean.user.id;
            // smallClass replaces the list only when it is non-empty, so an empty result keeps
            // earlier items, while pcr is passed to the advisory adapter as it is.
            if (!OtherTool.isListEmpty(bean.smallClass))
                adapter.setNewData(bean.smallClass);
            advisoryAdapter.setNewData(bean.pcr);
        }
    }

    @OnClick(R.id.tv_all_advisory)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_all_advisory:
                HomeSeniorAllAdvisoryActivity.start(getActivity(), senior_id);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops audio started from the advisory list before the fragment goes away.
        PlayAudioTool.getInstance().stopAudio();
        super.onDestroy();
    }

}
