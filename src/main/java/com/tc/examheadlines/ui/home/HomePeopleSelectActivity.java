/*
 * Lets the user search a paged list of people and pick one, handing that person's head_url and id
 * back to the caller with RESULT_OK. Typing a name, pull-to-refresh and load-more all go through
 * getPeopleList, which posts page, limit 20 and the key, then either replaces or appends the
 * adapter's data depending on page. The shared fields page, totalCount and keyName link these
 * paths, and each reset sets page to 1 before fetching. A person whose id is already in the "ids"
 * extra is refused with a toast instead of being returned.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomePeopleSelectBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomePeopleSelectAdapter;
import com.tc.examheadlines.ui.publish.PublishAdvisoryActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePeopleSelectActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_people_name)
    EditText etPeopleName;
    @BindView(R.id.rv_people_select)
    RecyclerView rvPeopleSelect;
    @BindView(R.id.srl_advisory)
    SmartRefreshLayout srlAdvisory;
    /**
     * 1-based page index sent to the server; when a response arrives, page 1 means the list is
     * replaced.
     */
    private int page = 1;
    /**
     * Total reported by the last successful response; onLoadMore compares it with page * 20.
     */
    private int totalCount = 0;
    private String keyName = "";
    /**
     * Pipe-separated ids from the caller's intent; when null or empty, nobody is refused.
     */
    private String ids ;
    private HomePeopleSelectAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_people_select_activity;
    }

    @Override
    protected void initView() {
        srlAdvisory.setOnRefreshListener(this);
        srlAdvisory.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvPeopleSelect, new LinearLayoutManager(this));
        adapter = new HomePeopleSelectAdapter(this, new ArrayList<>());
        rvPeopleSelect.setAdapter(adapter);
        // Only the tv_invite_people child triggers a selection; clicks on other children are
        // ignored.
        adapter.setOnChildClickListener((v, position) -> {
            if (v.getId() == R.id.tv_invite_people) {
                if (isSelect(position)){
                    ToastTool.show("不能指定同一个人");
                }else {
                    // This Intent only carries the result back to the caller; its component does
                    // not start PublishAdvisoryActivity.
                    setResult(RESULT_OK, new Intent(mContext, PublishAdvisoryActivity.class).putExtra("head_url", adapter.getItem(position).img_url).putExtra("id", adapter.getItem(position).id));
                    closeActivity();
                }
            }
        });
        etPeopleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts from page 1 and clears the no-more-data flag, so a new
                // search can load more pages even after an earlier search reached its end.
                keyName = etPeopleName.getText().toString().trim();
                page = 1;
                srlAdvisory.setNoMoreData(false);
                getPeopleList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void init() {
        // ids must be read before any click, since isSelect relies on it; the first fetch then
        // runs with an empty key and page 1.
        ids = getIntent().getStringExtra("ids");
        getPeopleList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With 20 items per page, page * 20 is how many items have been requested so far. Example:
        // with totalCount 45 and page 2, 40 < 45, so page 3 is fetched; at page 3, 60 >= 45, so no
        // more data is set.
        if (page * 20 >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            getPeopleList();
            // finishLoadMore(1000) closes the footer after a fixed delay, not when the response
            // arrives.
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getPeopleList();
        refreshLayout.finishRefresh(1000);
    }

    private void getPeopleList() {
        OkGo.<HomePeopleSelectBean>post(HttpConstant.HOME_PEOPLE_SELECT).params("page",page).params("limit",20).params("key",keyName).execute(new JsonCallback<HomePeopleSelectBean>() {
            @Override
            public void onSuccess(Response<HomePeopleSelectBean> response) {
                // Bodies that are not successes are ignored, leaving the list and totalCount as
                // they were.
                if (response.body().isSuccess()){
                    HomePeopleSelectBean bean = response.body();
                    totalCount = bean.data.count;
                    // Page 1 replaces the list so a new search or refresh does not append to old
                    // results; later pages append.
                    if (page==1){
                        adapter.setNewData(bean.data.result);
                    }else {
                        adapter.LoadMore(bean.data.result);
                    }
                }
            }
        });
    }

    private boolean isSelect(int position){
        // Example: ids "12|34" splits on the escaped pipe into ["12","34"], so an item with id
        // "34" returns true. The pipe needs escaping because split takes a regex.
        if(!TextUtils.isEmpty(ids)&&Arrays.asList(ids.split("\\|")).contains(adapter.getItem(position).id)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected String initTitle() {
        return "人员选择";
    }
}
