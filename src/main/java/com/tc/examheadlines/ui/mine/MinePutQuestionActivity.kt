/*
 * Shows the user's own questions as a paged list with pull-to-refresh and load-more, ten per
 * request. Unlike the replace-on-first-page pattern, every response here is appended. A refresh
 * therefore empties the adapter first and then appends page 1 into it. Tapping a row opens the
 * question's detail screen by its id.
 */
package com.tc.examheadlines.ui.mine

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
import com.tc.examheadlines.bean.mine.MinePutQuestionBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.mine.adapter.MinePutQuestionAdapter
import kotlinx.android.synthetic.main.mine_put_question_activity.*

/**
 * @Description 我的提问
 */
class MinePutQuestionActivity : BaseBackActivity() , OnRefreshListener, OnLoadMoreListener{

    // The adapter gets this activity as its context and starts from an empty mutable list.
    private val mAdapter by lazy { MinePutQuestionAdapter(this, mutableListOf())}
    private var page = 1
    // Starting at 10 means load-more stops after page 1 until a response sets the real count.
    private var totalCount = 10

    override fun initLayoutId(): Int? {
        return R.layout.mine_put_question_activity
    }

    override fun initTitle(): String? = "我的提问"

    override fun initView() {
        OtherTool.configRecyclerView(rv_putQuestion, LinearLayoutManager(this))
        srl_putQuestion.setOnRefreshListener(this)
        srl_putQuestion.setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener{
            override fun click(position: Int) {
                MinePutQuestionDetailActivity.start(mActivity, mAdapter.getItem(position).id)
            }

        })
        rv_putQuestion.adapter = mAdapter
        getMineQuestion()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Clearing before the request leaves the list empty until the response arrives, and empty
        // for good if that response fails.
        mAdapter.clear()
        getMineQuestion()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 12: on page 1, 10 < 12 fetches page 2; on page 2, 20 >= 12 marks no more
        // data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getMineQuestion()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun getMineQuestion() {
        OkGo.post<MinePutQuestionBean>(HttpConstant.MINE_QUESTION)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MinePutQuestionBean>() {
                override fun onSuccess(response: Response<MinePutQuestionBean>) {
                    if (response.body().isSuccess) {
                        val bean = response.body().data
                        totalCount = bean.count
                        // When OtherTool.isListEmpty reports the result empty, nothing is
                        // appended, but totalCount has already been updated.
                        if (!OtherTool.isListEmpty(bean.result)) {
                            // Every page, including page 1, is appended; this stays correct only
                            // because onRefresh clears first and init starts from an empty
                            // adapter.
                            mAdapter.LoadMore(bean.result)
                        }
                    }
                }
            })
    }
}
