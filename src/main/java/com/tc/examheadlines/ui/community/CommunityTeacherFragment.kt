/*
 * Shows a paged list of teachers for one college inside a pull-to-refresh layout. The college id
 * travels in the fragment arguments written by newInstance and is read lazily on the first
 * request. init attaches the adapter and loads page 1. Pull-to-refresh resets the page to 1 and
 * load-more advances it, and both then call teacherApi. Its response replaces the list on page 1
 * and appends on later pages. Tapping a row opens the teacher detail screen with that row's id.
 */
package com.tc.examheadlines.ui.community

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseFragment
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.community.CommunityTeacherBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.community.adapter.CommunityTeacherAdapter
import kotlinx.android.synthetic.main.common_refresh_fragment.*

/**
 * Teacher Fragment
 */
class CommunityTeacherFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    // Throws if the fragment was built without arguments, so it must be created through
    // newInstance.
    private val collegeId: String? by lazy { arguments!!.getString("COLLEGE_ID") }

    private val mAdapter: CommunityTeacherAdapter by lazy {
        CommunityTeacherAdapter(context, ArrayList())
    }

    // Shared by refresh, load-more and the response handler; the handler reads it when the reply
    // arrives to choose between replacing and appending.
    private var page = 1
    private var pageSize = 10

    override fun initFragmentLayout(): Int {
        return R.layout.common_refresh_fragment
    }

    override fun initView() {
        OtherTool.configRecyclerView(rv_common, LinearLayoutManager(context))
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {

                CommunityTeacherDetailActivity.start(
                    parentActivity, mAdapter.getItem(position).id
                )
            }
        })

        rv_common.adapter = mAdapter
        teacherApi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The indicator closes after a fixed 2000 ms delay rather than when the request finishes.
        refreshLayout.finishRefresh(2000)
        page = 1
        teacherApi()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(2000)
        // Advances without any check against a total count.
        page++
        teacherApi()
    }

    private fun teacherApi() {

        OkGo.post<CommunityTeacherBean>(HttpConstant.COMMUNITY_TEACHER)
            .params("college_id", collegeId)
            .params("page", page)
            .params("limit", pageSize)
            .execute(object : JsonCallback<CommunityTeacherBean>() {
                override fun onSuccess(response: Response<CommunityTeacherBean>?) {
                    // A non-success body shows the server's msg and leaves the list unchanged.
                    if (response!!.body().isSuccess) {
                        if (1 == page) {
                            mAdapter.setNewData(response.body().data.result)
                        } else {
                            mAdapter.setMoreData(response.body().data.result)
                        }
                    } else {
                        ToastTool.show(response.body().msg)
                    }
                }
            })
    }

    companion object {
        fun newInstance(collegeId: String): CommunityTeacherFragment {
            val args = Bundle()
            args.putString("COLLEGE_ID", collegeId)
            val fragment = CommunityTeacherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
