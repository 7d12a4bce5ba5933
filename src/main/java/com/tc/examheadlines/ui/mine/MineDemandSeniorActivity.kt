/*
 * Shows one of the user's own published demands: its school, major and description, above a paged
 * list of matched seniors. The "type" extra chooses which detail endpoint fills the header, and
 * the whole match panel is visible only when type is 1. The match request always runs after the
 * detail request in init. page and totalCount are shared between the refresh, load-more and
 * response callbacks, with 10 items per page. Following a senior from a row sends a request and
 * flips that row's local follow flag when the server reports success.
 */
package com.tc.examheadlines.ui.mine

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
import com.tc.examheadlines.bean.mine.MineDemandProfessionDetailBean
import com.tc.examheadlines.bean.mine.MineDemandSeniorDetailBean
import com.tc.examheadlines.bean.mine.MineDemandTutorDetailBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.home.HomeSeniorDetailActivity
import com.tc.examheadlines.ui.home.adapter.HomeSeniorTalentAdapter
import kotlinx.android.synthetic.main.mine_demand_senior_activity.*

class MineDemandSeniorActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    companion object {
        /**
         * Packs the demand id and type into the Intent under the keys read back by the lazy fields
         * below.
         */
        fun start(activity: BaseActivity, id: String, type: Int) {
            val intent = Intent(activity, MineDemandSeniorActivity::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("type", type) // type 1发布需求 2我的导师 3我的专业

            activity.openActivity(intent)
        }
    }

    // Read lazily, so the Intent is only read after the activity exists; a missing extra gives
    // null, which is then sent as the request id.
    private val id by lazy { intent.getStringExtra("ID") }
    // A missing extra gives 0, which matches no branch in init, so no detail request is made and
    // the type-1-only views stay hidden.
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val adapter by lazy { HomeSeniorTalentAdapter(mContext, arrayListOf()) }

    // 1-based page number sent to the match endpoint; it is also read inside the response callback
    // to choose between replacing and appending rows.
    private var page = 1
    // Starts at 10 so that, before the first response, page 1 times 10 already reaches it and
    // load-more reports no more data.
    private var totalCount = 10


    override fun initLayoutId() = R.layout.mine_demand_senior_activity

    override fun initTitle() = "我的需求"

    override fun initView() {
        OtherTool.configRecyclerView(rv_senior_match, LinearLayoutManager(mContext))

        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    override fun init() {
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                openActivity(Intent(mActivity, HomeSeniorDetailActivity::class.java).putExtra("id", adapter.getItem(position).id))
            }
        })
        adapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(childView: View, position: Int) {
                when (childView.id) {
                    R.id.ll_home_senior_attention -> {
                        attentionSenior(adapter.getItem(position).id, position)
                    }
                }
            }
        })

        rv_senior_match.adapter = adapter

        // These three views hold the match count and list, so they are shown only for the demand
        // type.
        tv_des.visibility = if (type == 1) View.VISIBLE else View.GONE
        tv_match_num.visibility = if (type == 1) View.VISIBLE else View.GONE
        srl_common.visibility = if (type == 1) View.VISIBLE else View.GONE

        when (type) {
            1 -> {
                getMineDemandDetail()
            }
            2 -> {
                getMineTeacherDetail()
            }
            3 -> {
                getMineProfessionDetail()
            }
        }
        seniorDetailMatch()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the refresh animation after 1000 ms whether or not the request has returned.
        refreshLayout.finishRefresh(1000)
        page = 1
        seniorDetailMatch()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pages are 10 items, matching the limit sent. With a count of 25: page 1 gives 10, below
        // 25, so load page 2; 20 is below 25, so load page 3; then 30 reaches 25 and no more data
        // is set.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request so the request and its callback both see the new
            // page.
            page++
            seniorDetailMatch()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun getMineDemandDetail() {
        OkGo.post<MineDemandSeniorDetailBean>(HttpConstant.MINE_DEMAND_SENIOR_DETAIL)
                .params("prefect_demand_id", id)
                .execute(object : JsonCallback<MineDemandSeniorDetailBean>() {
                    override fun onSuccess(response: Response<MineDemandSeniorDetailBean>) {
                        // A response that is not a success is ignored, leaving the header views as
                        // they were.
                        if (response.body().isSuccess()) {
                            val data = response.body().data

                            tv_school.text = data.s_title
                            tv_profession.text = data.sp_title
                            tv_demand_des.text = data.info
                        }
                    }
                })
    }

    private fun getMineTeacherDetail() {
        OkGo.post<MineDemandTutorDetailBean>(HttpConstant.MINE_TUTOR_DEMAND_DETAIL)
                .params("tutor_demand_id", id)
                .execute(object : JsonCallback<MineDemandTutorDetailBean>() {
                    override fun onSuccess(response: Response<MineDemandTutorDetailBean>) {
                        if (response.body().isSuccess()) {
                            val data = response.body().data

                            tv_school.text = data.s_title
                            tv_profession.text = data.sp_title
                            // The tutor response keeps its description in content, not info.
                            tv_demand_des.text = data.content
                        }
                    }
                })
    }

    private fun getMineProfessionDetail() {
        OkGo.post<MineDemandProfessionDetailBean>(HttpConstant.MINE_PROFESSION_DEMAND_DETAIL)
                .params("specialty_demand_id", id)
                .execute(object : JsonCallback<MineDemandProfessionDetailBean>() {
                    override fun onSuccess(response: Response<MineDemandProfessionDetailBean>) {
                        if (response.body().isSuccess()) {
                            val data = response.body().data

                            tv_school.text = data.s_title
                            // The major-demand response keeps the major name in title, not
                            // sp_title.
                            tv_profession.text = data.title
                            tv_demand_des.text = data.info
                        }
                    }
                })
    }

    private fun seniorDetailMatch() {
        // Always sends the id as prefect_demand_id, whatever the type.
        OkGo.post<HomeSeniorBean>(HttpConstant.MINE_DEMAND_SENIOR_DETAIL_MATCH)
                .params("prefect_demand_id", id)
                .params("page", page)
                .params("limit", 10)
                .execute(object : JsonCallback<HomeSeniorBean>() {
                    override fun onSuccess(response: Response<HomeSeniorBean>) {
                        if (response.body().isSuccess()) {
                            val data = response.body().data

                            tv_match_num.text = "根据你的发布的需求，我们为您匹配到${data.count}位学长学姐。"
                            // Refreshes the total on every successful page, so later load-more
                            // checks use the newest count.
                            totalCount = data.count
                            // An empty or missing result changes nothing, so a refresh that
                            // returns no rows keeps the previous rows on screen.
                            if (!OtherTool.isListEmpty(data.result)) {
                                // Page 1 replaces the list and later pages append, so refreshing
                                // resets the list to its first page.
                                if (page == 1) adapter.setNewData(data.result) else adapter.LoadMore(data.result)
                            }
                        }
                    }
                })
    }

    // position is taken at click time and is used again in the callback to find the row to update.
    private fun attentionSenior(id: String, position: Int) {
        OkGo.post<BaseBean>(HttpConstant.HOME_SENIOR_ATTENTION)
                .params("gz_user_id", id)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                        if (response.body().isSuccess()) {
                            // The same endpoint both follows and unfollows; on success the local
                            // flag flips, 0 to 1 or anything else to 0, instead of the list being
                            // fetched again.
                            if (adapter.getItem(position).is_gz == 0) {
                                adapter.getItem(position).is_gz = 1
                                ToastTool.show("关注成功")
                            } else {
                                adapter.getItem(position).is_gz = 0
                                ToastTool.show("取消关注")
                            }
                            // Rebinds every row so the changed follow state is drawn.
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
    }
}
