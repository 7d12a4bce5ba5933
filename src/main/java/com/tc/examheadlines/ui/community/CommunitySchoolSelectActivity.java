/*
 * Walks the user through three lists in turn (province, then school, then college), all shown by
 * one adapter in a three-column grid. level records which list is showing and parentId the id it
 * was fetched for. Both move forward only when a request succeeds, so taps and pull-to-refresh act
 * on the list actually displayed. Picking a college ends the walk by opening the tutor and major
 * screen with the chosen school and college. Load-more has no paging and only closes its
 * indicator.
 */
package com.tc.examheadlines.ui.community;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.login.LoginProvinceBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.community.adapter.CommunitySchoolSelectAdapter;

import java.util.ArrayList;

/**
 * 社区，选择学校Activity
 */
public class CommunitySchoolSelectActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.srl_school)
    SmartRefreshLayout srlSchool;

    /**
     * One adapter serves all three levels; each successful request replaces its whole data set.
     */
    private CommunitySchoolSelectAdapter mAdapter;
    private StaggeredGridLayoutManager threeStaggeredGridLayoutManager;
    private StaggeredGridLayoutManager fourStaggeredGridLayoutManager;
    /**
     * 0 is provinces, 1 schools, 2 colleges; parentId stays empty at level 0 because the province
     * list needs no parent id.
     */
    private int level = 0;
    private String parentId = "";

    /**
     * Filled from the taps at levels 1 and 2 and passed on to the next screen.
     */
    private String schoolId;
    private String schoolName;
    private String collegeId;
    private String collegeName;

    /**
     * Opens the screen at the province level; it needs no extras.
     */
    public static void start(BaseActivity mActivity) {
        mActivity.openActivity(CommunitySchoolSelectActivity.class);
    }

    @Override
    protected String initTitle() {
        return "请选择导师所在省份";
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.community_school_select_activity;
    }

    @Override
    protected void initView() {
        threeStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        fourStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvSchool.setLayoutManager(threeStaggeredGridLayoutManager);
        rvSchool.setItemAnimator(new DefaultItemAnimator());
        srlSchool.setOnRefreshListener(this);
        srlSchool.setOnLoadMoreListener(this);
    }

    @Override
    protected void init() {
        mAdapter = new CommunitySchoolSelectAdapter(this, new ArrayList<>());
        // Example: at level 0, tapping a province with id "12" calls getSchoolApi("12"). Only its
        // success sets level 1, so a failed request leaves the province list tappable as before.
        mAdapter.setOnItemClickListener(position -> {
            switch (level) {
                case 0:
                    getSchoolApi(mAdapter.getItem(position).id);
                    break;
                case 1:
                    // The school is remembered at tap time, before the college request returns,
                    // because the next screen needs its id and name.
                    schoolId = mAdapter.getItem(position).id;
                    schoolName = mAdapter.getItem(position).title;
                    getCollegeApi(schoolId);
                    break;
                case 2:
                    collegeId = mAdapter.getItem(position).id;
                    collegeName = mAdapter.getItem(position).title;
                    CommunityTeacherAndProfessionActivity.start(mActivity, schoolId, schoolName, collegeId, collegeName);
                    break;
                default:
                    break;
            }
        });
        rvSchool.setAdapter(mAdapter);
        getProvinceApi();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh repeats the current level's request with the id stored on success; at level 2,
        // for example, it reloads colleges for the school last opened.
        switch (level) {
            case 0:
                getProvinceApi();
                break;
            case 1:
                getSchoolApi(parentId);
                break;
            case 2:
                getCollegeApi(parentId);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There are no further pages, so the indicator is just closed after 1.5 seconds.
        refreshLayout.finishLoadMore(1500);
    }


    private void getProvinceApi() {
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_PROVINCE)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        // On failure the server message is shown and the current list stays; the
                        // refresh indicator is closed in both cases.
                        if (response.body().isSuccess()) {
                            mAdapter.setNewData(response.body().data);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                        closeRefresh();
                    }
                });
    }

    private void getSchoolApi(final String provinceId) {
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", provinceId)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess()) {
                            setTitleText("请选择导师所在学校");
                            // parentId and level change together only here, so a later refresh
                            // reloads this same list.
                            parentId = provinceId;
                            level = 1;
                            mAdapter.setNewData(response.body().data);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                        closeRefresh();
                    }
                });
    }

    private void getCollegeApi(final String schoolId) {
        OkGo.<LoginProvinceBean>post(HttpConstant.COMMUNITY_WK_GET_COLLEGE)
                .params("school_id", schoolId)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess()) {
                            // Same step as for schools, one level deeper: the school id becomes
                            // parentId for later refreshes.
                            setTitleText("请选择导师所在学院");
                            parentId = schoolId;
                            level = 2;
                            mAdapter.setNewData(response.body().data);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                        closeRefresh();
                    }
                });
    }

    /**
     * Closes both the refresh and the load-more indicators, whichever one started the request.
     */
    private void closeRefresh() {
        srlSchool.finishRefresh();
        srlSchool.finishLoadMore();
    }
}
