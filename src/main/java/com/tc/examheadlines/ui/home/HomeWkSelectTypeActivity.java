/*
 * Runs a pick list of one or two levels, driven by two intent extras that initTitle reads. The
 * type extra chooses the title and the lists; is_from chooses the screen opened at the end. init
 * fills the first list. For types 1 and 4 a tap there loads the matching second list, and a tap in
 * the second list opens the result; for other types the first tap opens it. load posts to a list
 * URL and replaces the adapter's data on success, and openList maps type to the extras the next
 * screen expects.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkSelectProvinceBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeWkSelectTypeAdapter;

import java.util.ArrayList;

/**
 * Picks a school (type 1: province, then school), an exam subject (type 3) or a specialty (type 4:
 * subject, then specialty), then lists its micro classes (is_from 1) or its seniors (is_from 2).
 */
public class HomeWkSelectTypeActivity extends BaseBackActivity {
    @BindView(R.id.rv_select_first)
    RecyclerView rvSelectFirst;
    @BindView(R.id.rv_select_second)
    RecyclerView rvSelectSecond;
    private int isFrom;
    private int type;
    private HomeWkSelectTypeAdapter firstAdapter;
    private HomeWkSelectTypeAdapter secondAdapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_wk_select_type_activity;
    }

    @Override
    protected String initTitle() {
        // Both fields are set here because the title depends on type, and later steps read them;
        // missing extras default to 1, meaning a school pick that lists micro classes.
        isFrom = getIntent().getIntExtra("is_from", 1);
        type = getIntent().getIntExtra("type", 1);
        // Any type other than 1 or 3 gets the title 选择学科.
        return type == 1 ? "选择学校" : type == 3 ? "选择科目" : "选择学科";
    }

    @Override
    protected void initView() {
        firstAdapter = new HomeWkSelectTypeAdapter(mContext, new ArrayList<>());
        secondAdapter = new HomeWkSelectTypeAdapter(mContext, new ArrayList<>());
        firstAdapter.setOnItemClickListener(position -> {
            HomeWkSelectProvinceBean.DataBean item = firstAdapter.getItem(position);
            if (type == 1) {
                load(HttpConstant.HOME_WK_GET_SCHOOL, "province_id", item.id, secondAdapter);
            } else if (type == 4) {
                load(HttpConstant.HOME_WK_GET_SPECIALTY, "subject_id", item.id, secondAdapter);
            } else {
                openList(item);
            }
        });
        secondAdapter.setOnItemClickListener(position -> openList(secondAdapter.getItem(position)));
        setList(rvSelectFirst, firstAdapter);
        setList(rvSelectSecond, secondAdapter);
    }

    @Override
    protected void init() {
        // Type 1 starts at provinces, 3 at exam subjects and any other type at subjects; none of
        // these needs a parent id, so key and id are null.
        load(type == 1 ? HttpConstant.HOME_WK_GET_PROVINCE : type == 3 ? HttpConstant.HOME_SELECT_KM : HttpConstant.HOME_WK_GET_SUBJECT,
                null, null, firstAdapter);
    }

    private void setList(RecyclerView rv, HomeWkSelectTypeAdapter adapter) {
        OtherTool.configRecyclerView(rv, new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
    }

    private void load(String url, String key, String id, HomeWkSelectTypeAdapter adapter) {
        PostRequest<HomeWkSelectProvinceBean> request = OkGo.post(url);
        if (key != null) {
            request.params(key, id);
        }
        request.execute(new JsonCallback<HomeWkSelectProvinceBean>() {
            @Override
            public void onSuccess(Response<HomeWkSelectProvinceBean> response) {
                if (response.body().isSuccess()) {
                    // Replaces the list, so choosing another province or subject swaps the second
                    // column instead of adding to it.
                    adapter.setNewData(response.body().data);
                }
            }
        });
    }

    private void openList(HomeWkSelectProvinceBean.DataBean item) {
        // isFrom 2 lists seniors; any other value lists micro classes.
        if (isFrom == 2) {
            // Seniors are listed by school for type 1 (list type 1 with school_id) and by
            // specialty otherwise (list type 2 with specialty_id).
            openActivity(new Intent(mContext, HomeSeniorListActivity.class).putExtra("type", type == 1 ? 1 : 2)
                    .putExtra(type == 1 ? "school_id" : "specialty_id", item.id));
        } else {
            // HomeWkListActivity's type: 1 exam subject, 2 school, else specialty.
            openActivity(new Intent(mContext, HomeWkListActivity.class).putExtra("type", type == 1 ? 2 : type == 3 ? 1 : 4)
                    .putExtra("id", item.id).putExtra("title", item.title));
        }
    }
}
