/*
 * Lists the user's published specialty-course materials in pages of ten, reusing the micro-lesson
 * layout and response bean. The publish icon routes through onClick to the add screen, and tapping
 * a row opens its detail screen. onRefresh resets page to 1, while onLoadMore advances it unless
 * page * 10 has reached totalCount. The request callback replaces the adapter's data on page 1 and
 * appends on any later page.
 */
package com.tc.examheadlines.ui.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MinePublishWkBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.home.HomeProfessionDetailActivity
import com.tc.examheadlines.ui.mine.adapter.MinePublishZykAdapter
import kotlinx.android.synthetic.main.mine_publish_wk_activity.*

/**
 * @Description 发布专业课资料
 */
class MinePublishZykActivity : BaseBackActivity(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private val zykAdapter by lazy { MinePublishZykAdapter(mContext, mutableListOf()) }
    private var page = 1
    // Starting at 10 means a load-more before the first response stops after page 1, since 1 * 10
    // >= 10.
    private var totalCount = 10

    override fun initLayoutId(): Int? = R.layout.mine_publish_wk_activity
    override fun initTitle(): String? = "我的专业课资料"

    override fun initView() {
        // The icon's click goes to this activity's onClick, which checks the view id.
        iv_publish.setOnClickListener(this)
        srl_publish.setOnRefreshListener(this)
        srl_publish!!.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_publish, LinearLayoutManager(this))
    }

    override fun init() {
        zykAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                HomeProfessionDetailActivity.start(mActivity, zykAdapter.getItem(position).id)
            }

        })
        rv_publish.adapter = zykAdapter
        myPublishProfessionClass()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        myPublishProfessionClass()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 35: on page 3, 30 < 35 fetches page 4; on page 4, 40 >= 35 stops paging.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            myPublishProfessionClass()
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onClick(v: View?) {
        // Only iv_publish is handled; the !! throws on a null view.
        if (v!!.id == R.id.iv_publish)
            openActivity(MinePublishZykAddActivity::class.java)
    }

    private fun myPublishProfessionClass() {
        OkGo.post<MinePublishWkBean>(HttpConstant.MINE_PUBLISH_PROFESSION_CLASS)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MinePublishWkBean>() {
                override fun onSuccess(response: Response<MinePublishWkBean>) {
                    if (response.body().isSuccess) {
                        val bean = response.body().data
                        // Updated only on success, so a failed request leaves the previous count
                        // in place.
                        totalCount = bean.count
                        if (page == 1) {
                            zykAdapter.setNewData(bean.result)
                        } else {
                            // Appends the next page after the rows already shown.
                            zykAdapter.LoadMore(bean.result)
                        }
                    }
                }

            })
    }
}
