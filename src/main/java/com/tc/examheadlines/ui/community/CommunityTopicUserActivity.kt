/*
 * Lists users from the senior list endpoint (type 1) with paging, pull-to-refresh and a follow
 * toggle on each row. topicUserApi stores the server's total count, and onLoadMore compares it
 * against page times pageSize to decide whether another page exists. Page 1 replaces the adapter
 * data and later pages append. A row tap opens the senior detail screen with the row's id. A
 * child-view tap sends a follow request, and on success that row's is_gz flag is flipped locally.
 * A button in the layout opens the publish-demand screen.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.home.HomeSeniorBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.community.adapter.CommunityTopicUserAdapter
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity
import com.tc.examheadlines.ui.publish.PublishSeniorDemandActivity
import kotlinx.android.synthetic.main.community_topic_user_activity.*

/**
 * Community Topic User screen
 */
class CommunityTopicUserActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunityTopicUserActivity::class.java)
        }
    }

    private val mAdapter: CommunityTopicUserAdapter by lazy {
        CommunityTopicUserAdapter(mContext, ArrayList())
    }

    // Total rows reported by the last successful list response. It stays 0 until one arrives, so
    // load-more before then reports no more data.
    private var totalCount = 0

    private var page = 1
    private val pageSize = 10

    override fun initLayoutId(): Int {
        return R.layout.community_topic_user_activity
    }

    override fun initTitle(): String {
        return "话题达人"
    }

    override fun initView() {
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
        ll_senior_publish.setOnClickListener(this)

        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(mContext))
    }

    override fun init() {
        rv_common.adapter = mAdapter
        initAdapterClick()
        topicUserApi()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_senior_publish -> {

                openActivity(PublishSeniorDemandActivity::class.java)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        topicUserApi()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example with totalCount 25: on page 1, 10 < 25, so page 2 is requested. On page 2, 20 <
        // 25 gives page 3. On page 3, 30 >= 25 stops further loading.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request so that topicUserApi sends the next page number and
            // its callback appends.
            page++
            topicUserApi()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun initAdapterClick() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {

                openActivity(
                    Intent(mActivity, HomeSeniorDetailActivity::class.java).putExtra(
                        "id",
                        mAdapter.getItem(position).id
                    )
                )
            }
        })

        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View?, position: Int) {

                // Passes the position as well so the response handler can update that row.
                attentionSenior(mAdapter.getItem(position).id, position)
            }
        })
    }

    private fun attentionSenior(userId: String, position: Int) {

        OkGo.post<BaseBean>(HttpConstant.HOME_SENIOR_ATTENTION)
            .params("gz_user_id", userId)
            .execute(object : JsonCallback<BaseBean>() {
                override fun onSuccess(response: Response<BaseBean>) {

                    if (response.body().isSuccess) {

                        // The response does not carry the new state, so the flag is flipped from
                        // its current local value: 0 becomes 1 and any other value becomes 0, each
                        // with its own toast.
                        if (mAdapter.getItem(position).is_gz == 0) {
                            mAdapter.getItem(position).is_gz = 1
                            ToastTool.show("关注成功")
                        } else {
                            mAdapter.getItem(position).is_gz = 0
                            ToastTool.show("取消关注")
                        }
                        // Redraws the whole list so that the row's follow state shows the flipped
                        // flag.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
    }


    private fun topicUserApi() {

        OkGo.post<HomeSeniorBean>(HttpConstant.HOME_SENIOR_LIST)
            .params("type", 1)
            .params("page", page)
            .params("limit", pageSize)
            .execute(object : JsonCallback<HomeSeniorBean>() {
                override fun onSuccess(response: Response<HomeSeniorBean>) {
                    if (response.body().isSuccess) {

                        // Overwritten on every successful page, so the latest count governs the
                        // load-more check.
                        totalCount = response.body().data.count

                        // Reads page when the reply arrives, so page 1 replaces the list and later
                        // pages append.
                        if (page == 1)
                            mAdapter.setNewData(response.body().data.result)
                        else
                            mAdapter.setMoreData(response.body().data.result)

                    }
                }
            })
    }
}
