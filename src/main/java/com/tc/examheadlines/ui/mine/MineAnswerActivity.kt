/*
 * Shows the user's own answers as a paged list with pull-to-refresh and load-more, and plays an
 * answer's recording on demand. init attaches the child-click handler and the adapter, then
 * fetches page 1. Refresh resets page to 1 and load-more raises it, and both call answerListApi.
 * When the reply arrives, page 1 replaces the list and any later page is appended. Tapping the
 * voice icon first requests the recording for that item's id, then passes the returned data to
 * PlayAudioTool.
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
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineAnswerBean
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerRecordingBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.PlayAudioTool
import com.tc.examheadlines.ui.mine.adapter.MineAnswerAdapter
import kotlinx.android.synthetic.main.mine_answer_activity.*

class MineAnswerActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    // One-based page number, read again inside the reply callback, so its value when the reply
    // arrives decides between replacing and appending.
    private var page = 1
    // Sent as the "limit" parameter, the number of items asked for per page.
    private val pageSize = 10

    // Created lazily with an empty list; init must set it on rv_answer before the first reply
    // fills it.
    private val mAdapter: MineAnswerAdapter by lazy{
        MineAnswerAdapter(mContext, arrayListOf())
    }

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(MineAnswerActivity::class.java)
        }
    }

    override fun initLayoutId(): Int? {
        return layoutId()
    }

    override fun initView() {
        srl_answer.setOnRefreshListener(this)
        srl_answer.setOnLoadMoreListener(this)

        rv_answer.layoutManager = LinearLayoutManager(mContext)
    }

    override fun init() {
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener{
            override fun click(view: View, position: Int) {
                when(view.id){
                    R.id.ll_onlooker ->{
                        // Items are looked up by position in the adapter's current list, so the id
                        // is the one shown at the moment of the tap.
                        MineOnlookerRecordActivity.start(mActivity, mAdapter.getItem(position).id)
                    }
                    R.id.iv_voice_icon ->{
                       getRecordingUrl(mAdapter.getItem(position).id)
                    }
                }
            }

        })
        rv_answer.adapter = mAdapter
        answerListApi()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner stops after a fixed 1500 ms delay, whether or not the request has finished.
        refreshLayout.finishRefresh(1500)
        page = 1
        answerListApi()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(1500)
        // Rises on every load-more with no check against a total, so a third pull after opening
        // asks for page 4.
        page++

        answerListApi()
    }

    private fun answerListApi() {
        OkGo.post<MineAnswerBean>(HttpConstant.MINE_ANSWER_LIST)
            .params("page", page)
            .params("limit", pageSize)
            .execute(object : JsonCallback<MineAnswerBean>() {
                override fun onSuccess(response: Response<MineAnswerBean>?) {
                    // A reply that is not a success leaves the list unchanged, but page keeps any
                    // value that was already raised.
                    if (response!!.body().isSuccess) {
                        if (page == 1) {
                            mAdapter.setNewData(response.body().data.result)
                        } else {
                            mAdapter.setMoreData(response.body().data.result)
                        }
                    }
                }
            })
    }




    /**
     * 获取音频地址
     */
    private fun getRecordingUrl(answerId: String) {
        OkGo.post<MinePutQuestionDetailAnswerRecordingBean>(HttpConstant.MINE_QUESTION_DETAIL_RECORDING)
            .params("profession_class_response_id", answerId)
            .execute(object : JsonCallback<MinePutQuestionDetailAnswerRecordingBean>() {
                override fun onSuccess(response: Response<MinePutQuestionDetailAnswerRecordingBean>?) {
                    if (response!!.body().isSuccess) {
                        // The whole data object from the reply is handed to the player; nothing
                        // plays if the recording request fails.
                        PlayAudioTool.getInstance().playAudio(mActivity, response.body().data)
                    }
                }
            })
    }

    protected fun layoutId(): Int = R.layout.mine_answer_activity

    override fun initTitle(): String? = "我的回答"

}
