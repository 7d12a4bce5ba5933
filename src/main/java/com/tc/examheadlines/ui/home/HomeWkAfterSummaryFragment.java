/*
 * Shows the post-class summary tab of a micro-course screen, a paged list of questions about that
 * course, and an input box for posting a new question. Course info comes from the hosting
 * HomeWkDetailActivity's dataBean, so the fragment works only inside that activity. getWkSummary
 * runs once from init and again each time the activity posts WkDetailSuccessBus after its detail
 * request succeeds. Questions are fetched for the static HomeWkDetailActivity.wkId at ten rows per
 * page and are always appended to the adapter. Posting a question clears the list and reloads it
 * from page 1.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkAfterSummaryBean;
import com.tc.examheadlines.bean.home.HomeWkDetailBean;
import com.tc.examheadlines.bus.WkDetailSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.tool.WebViewTool;
import com.tc.examheadlines.ui.community.CommunityComplaintActivity;
import com.tc.examheadlines.ui.home.adapter.HomeWkAfterSummaryAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWkAfterSummaryFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.rv_wk_after_summary)
    RecyclerView rvWkAfterSummary;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_publish_question)
    TextView tvPublishQuestion;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.ll_publish_summary)
    LinearLayout llPublishSummary;
    @BindView(R.id.tv_notice_buy)
    TextView tvNoticeBuy;

    HomeWkAfterSummaryAdapter adapter;
    /**
     * Next question page to request, starting at 1. onLoadMore increments it and addQuestion
     * resets it.
     */
    private int page = 1;
    /**
     * Question count from the last successful response. onLoadMore compares it with page * 10.
     */
    private int totalCount = 0;

    /**
     * No arguments are put in the bundle. The course is taken from the activity instead.
     */
    public static HomeWkAfterSummaryFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeWkAfterSummaryFragment fragment = new HomeWkAfterSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_wk_after_summary_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(this);

        OtherTool.configRecyclerView(rvWkAfterSummary, new LinearLayoutManager(getActivity()));
        adapter = new HomeWkAfterSummaryAdapter(getActivity(), new ArrayList<>());
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void click(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_report:
                        // Opens the complaint screen with type 1 and the id of the question row
                        // being reported.
                        CommunityComplaintActivity.Companion.start(parentActivity, 1, adapter.getItem(position).id);
                        break;
                    default:
                        break;
                }
            }
        });
        rvWkAfterSummary.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // WebView settings are applied before getWkSummary loads the summary HTML into the view.
        WebViewTool.initWebSettings(parentActivity, webView);
        // Called with null because the method never reads its argument. If the activity's detail
        // has not arrived yet, nothing is shown until the bus event fires.
        getWkSummary(null);
        getQuestionList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Ten rows per page. With totalCount 25, page 3 gives 30 >= 25, so no more data is
        // requested.
        if (page * 10 >= totalCount) {
            refreshlayout.finishLoadMore(1000);
            refreshlayout.setNoMoreData(true);
        } else {
            page += 1;
            getQuestionList();
            refreshlayout.finishLoadMore(1000);
        }
    }

    /**
     * Runs on the main thread because it updates views. It is also called directly from init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWkSummary(WkDetailSuccessBus bus) {
        // dataBean stays null until the activity's detail request succeeds.
        if (((HomeWkDetailActivity) parentActivity).dataBean != null) {
            HomeWkDetailBean.InfoBen info = ((HomeWkDetailActivity) parentActivity).dataBean.info;
            // When is_summary is 0, the purchase notice is shown instead of the summary block.
            if (info.is_summary == 0) {
                tvNoticeBuy.setVisibility(View.VISIBLE);
                llSummary.setVisibility(View.GONE);
            } else {
                tvNoticeBuy.setVisibility(View.GONE);
                llSummary.setVisibility(View.VISIBLE);
            }
            tvPublishQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String question = etQuestion.getText().toString().trim();
                    // Uses the info captured when this listener was set. A later bus event
                    // replaces the listener with one that holds newer info.
                    if (info.is_issue == 0) {
                        ToastTool.show("不可发布问题");
                    } else {
                        if (OtherTool.isEmpty(question)) {
                            ToastTool.show("请输入发表的问题");
                        } else {
                            addQuestion(question);
                        }
                    }
                }
            });
            // The input is editable only when is_issue equals 1.
            etQuestion.setEnabled(info.is_issue == 1);
            tvPublishTime.setText("发布时间：" + info.summary_time);
            // Wraps the summary HTML fragment in a page whose viewport meta and CSS keep images
            // and tables within the screen width.
            String html = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"><head><style type=\"text/css\">img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body>" + info.summary + "</body></html>";
            // Loads the page with no base URL and no history URL, declaring UTF-8 encoding.
            webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);
        }
    }

    private void getQuestionList() {
        OkGo.<HomeWkAfterSummaryBean>post(HttpConstant.HOME_Wk_QUESTION)
                .params("small_class_id", HomeWkDetailActivity.wkId)
                .params("page", page)
                .params("limit", 10)
                .execute(new JsonCallback<HomeWkAfterSummaryBean>() {
                    @Override
                    public void onSuccess(Response<HomeWkAfterSummaryBean> response) {
                        if (response.body().isSuccess()) {
                            HomeWkAfterSummaryBean.DataBean data = response.body().data;
                            totalCount = data.count;
                            // An empty or missing result leaves the list unchanged, although the
                            // count above has already been updated.
                            if (!OtherTool.isListEmpty(data.result)) {
                                // Always appends, so a fresh list depends on the adapter being
                                // cleared first, as addQuestion does.
                                adapter.LoadMore(data.result);
                            }
                        }
                    }
                });
    }

    private void addQuestion(String question) {
        OkGo.<BaseBean>post(HttpConstant.HOME_Wk_ADD_QUESTION)
                .params("small_class_id", HomeWkDetailActivity.wkId)
                .params("info", question)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // The adapter is cleared before page is reset and the list reloaded,
                            // so page 1 fills an empty list instead of being added after the old
                            // rows.
                            adapter.clear();
                            page = 1;
                            // Re-enables load-more in case an earlier onLoadMore had marked that
                            // there was no more data.
                            refreshLayout.setNoMoreData(false);
                            getQuestionList();
                            etQuestion.setText("");
                            ToastTool.show("发布问题成功");
                        }
                    }
                });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
