/*
 * Shows the specialty class list held by the HomeSeniorDetailActivity that hosts it, and opens
 * HomeProfessionDetailActivity for a tapped item. The list comes from the parent activity's bean
 * rather than from a request of its own. init reads it once, and each SeniorDetailSuccessBus event
 * read on the main thread reads it again, which covers a bean that arrives after setup. The
 * fragment only works inside HomeSeniorDetailActivity, since it casts parentActivity to that
 * class.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.bean.home.HomeProfessionBean;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.bus.SeniorDetailSuccessBus;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeProfessionDataAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeProfessionClassFragment extends BaseFragment {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    HomeProfessionDataAdapter adapter;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.common_recyclerview_fragment;
    }

    @Override
    protected void initView() {
        OtherTool.configRecyclerView(rvCommon, new LinearLayoutManager(getActivity()));
        adapter = new HomeProfessionDataAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // position indexes the adapter's current list, which setNewData may have replaced
                // since the last layout.
                HomeProfessionDetailActivity.start(parentActivity, adapter.getItem(position).id);
            }
        });
        rvCommon.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // Called directly with null as the event; the method ignores its argument, so this loads
        // whatever the parent already holds.
        getProfessionClass(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProfessionClass(SeniorDetailSuccessBus bus) {
        // The bean is null until the parent has its data; nothing is shown then, and a later event
        // fills the list.
        if (((HomeSeniorDetailActivity) parentActivity).bean != null) {
            HomeSeniorDetailBean.DataBean dataBean = ((HomeSeniorDetailActivity) parentActivity).bean;
            // A null or empty specialtyClass leaves the adapter unchanged, so an earlier list is
            // not cleared.
            if (!OtherTool.isListEmpty(dataBean.specialtyClass)) {
                adapter.setNewData(dataBean.specialtyClass);
            }
        }
    }

    public static HomeProfessionClassFragment newInstance() {
        // The Bundle stays empty: the fragment takes no arguments and gets its data from the
        // parent activity.
        Bundle args = new Bundle();
        HomeProfessionClassFragment fragment = new HomeProfessionClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true, which the base fragment reads; getProfessionClass only updates the list
        // through EventBus delivery and the direct call in init.
        return true;
    }
}
