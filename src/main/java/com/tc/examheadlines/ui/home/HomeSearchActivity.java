/*
 * Searches one of two catalogs by keyword, chosen by the is_from extra. A value of 1 uses the
 * profession data list with pages of ten; any other value uses the shop list with pages of twenty.
 * init reads is_from and installs the matching adapter and row click handling. The search icon
 * stores the trimmed keyword in keyName, resets paging and sends the matching request, and refresh
 * and load-more repeat that request for page 1 or the next page. Both response handlers share page
 * and totalCount: page 1 replaces the rows and shows a toast when nothing matched, while later
 * pages append.
 */
package com.tc.examheadlines.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.home.HomeProfessionBean;
import com.tc.examheadlines.bean.home.HomeYZShopBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeProfessionDataAdapter;
import com.tc.examheadlines.ui.home.adapter.HomeYzShopAdapter;

import java.util.ArrayList;

public class HomeSearchActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    /**
     * Only one of adapter and yzAdapter is created, depending on is_from. The other stays null.
     */
    private HomeProfessionDataAdapter adapter;
    private HomeYzShopAdapter yzAdapter;
    private int page = 1;
    private int totalCount = 0;
    /**
     * Mode flag read from the intent. It defaults to 0 when the extra is missing, which selects
     * the shop search.
     */
    private int is_from;
    /**
     * Keyword of the last accepted search. Refresh and load-more reuse it instead of reading the
     * text box again.
     */
    private String keyName;

    /**
     * Takes any Context and calls its startActivity directly with the is_from extra.
     */
    public static void start(Context context, int is_from) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        intent.putExtra("is_from", is_from);
        context.startActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        OtherTool.configRecyclerView(rvSearch, new LinearLayoutManager(this));
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the text is blank after trimming. It empties whichever adapter is
                // active; typing text never starts a search.
                if (TextUtils.isEmpty(etSearchKeyword.getText().toString().trim())) {
                    if (is_from == 1) {
                        adapter.clear();
                    } else {
                        yzAdapter.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void init() {
        is_from = getIntent().getIntExtra("is_from", 0);
        if (is_from == 1) {
            adapter = new HomeProfessionDataAdapter(mContext, new ArrayList<>());
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void click(int position) {
                    HomeProfessionDetailActivity.start(mActivity, adapter.getItem(position).id);
                }
            });
            rvSearch.setAdapter(adapter);
        } else {
            yzAdapter = new HomeYzShopAdapter(mContext, new ArrayList<>());
            yzAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void click(int position) {
                    // An is_goods value of 2 opens HomeWkDetailActivity with a final argument of
                    // 1. Every other value opens the shop detail screen.
                    if (yzAdapter.getItem(position).is_goods == 2) {
                        HomeWkDetailActivity.start(mActivity, yzAdapter.getItem(position).id, 1);
                    } else {
                        HomeYzShopDetailActivity.start(mActivity, yzAdapter.getItem(position).id);
                    }
                }
            });
            rvSearch.setAdapter(yzAdapter);
        }
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page size depends on the mode and matches the limit each request sends. With is_from
        // 1 and totalCount 25, page 3 is the last one fetched (30 >= 25). In shop mode, page 2
        // already covers 40 items.
        if (page * (is_from == 1 ? 10 : 20) >= totalCount) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
            if (is_from == 1) {
                getProfessionListByKey();
            } else {
                searchYzShop();
            }
            refreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The adapter is not cleared here. The page-1 response replaces the rows through
        // setNewData instead.
        page = 1;
        if (is_from == 1) {
            getProfessionListByKey();
        } else {
            searchYzShop();
        }
        refreshLayout.finishRefresh(1000);
    }

    public void getProfessionListByKey() {
        // Sends the stored keyword with a limit of 10, which must match the multiplier onLoadMore
        // uses for is_from 1.
        OkGo.<String>post(HttpConstant.GET_PROFESSION_LIST).params("key", keyName).params("page", page).params("limit", 10).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeProfessionBean bean = getGson().fromJson(response.body(), HomeProfessionBean.class);
                totalCount = bean.data.count;
                // Page 1 replaces the rows through setNewData, so a new keyword's results do not
                // mix with the previous ones. Later pages append through LoadMore.
                if (page == 1) {
                    if (OtherTool.isListEmpty(bean.data.result)) {
                        ToastTool.show("未搜索到该数据");
                    }
                    adapter.setNewData(bean.data.result);
                } else {
                    adapter.LoadMore(bean.data.result);
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
            case R.id.iv_search:
                // The trimmed text is stored so that later pages search the same keyword, even if
                // the box is edited afterwards.
                keyName = etSearchKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyName)) {
                    ToastTool.show("请输入关键字");
                    return;
                }
                page = 1;
                // Resets the no-more-data flag that onLoadMore may have set for an earlier
                // keyword, so load-more works again for the new search.
                srlLayout.setNoMoreData(false);
                if (is_from == 1) {
                    getProfessionListByKey();
                } else {
                    searchYzShop();
                }
                break;
        }
    }

    private void searchYzShop() {
        // Shop requests use a limit of 20, which must match the multiplier in onLoadMore.
        OkGo.<HomeYZShopBean>post(HttpConstant.HOME_YZ_SHOP_LIST).params("key", keyName).params("page", page).params("limit", 20).execute(new JsonCallback<HomeYZShopBean>() {
            @Override
            public void onSuccess(Response<HomeYZShopBean> response) {
                // The list is updated only when the body reports success. Otherwise totalCount and
                // the rows keep their previous values.
                if (response.body().isSuccess()) {
                    HomeYZShopBean.DataBean data = response.body().data;
                    totalCount = data.count;
                    if (page == 1) {
                        if (OtherTool.isListEmpty(data.result)) {
                            ToastTool.show("未搜索到该数据");
                        }
                        yzAdapter.setNewData(data.result);
                    } else {
                        yzAdapter.LoadMore(data.result);
                    }
                }
            }
        });
    }
}
