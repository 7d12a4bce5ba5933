/*
 * Shows a paged list of answers to one question, fetched ten at a time from
 * HttpConstant.MESSAGE_ANSWER; tapping an item's player icon plays its audio. Callers open it
 * through start, which puts the question id in the Intent. init loads page 1, pull-to-refresh
 * resets page to 1 and load-more advances it, and all three go through getMessageAnswer. The
 * response callback reads the shared page field to choose between replacing and appending adapter
 * data, and stores the total count that load-more checks.
 */
package com.tc.examheadlines.ui.message

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageAnswerBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.PlayAudioTool
import com.tc.examheadlines.ui.message.adapter.MessageAnswerAdapter

class MessageAnswerActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    companion object {

        /**
         * Stores the id under the key "question_id", which the lazy question_id field reads back
         * and sends to the server as rest_id.
         */
        fun start(activity: BaseActivity, question_id: String) {
            val intent = Intent(activity, MessageAnswerActivity::class.java)
            intent.putExtra("question_id", question_id)
            activity.openActivity(intent)
        }
    }

    private val mAdapter by lazy { MessageAnswerAdapter(this, arrayListOf()) }

    /**
     * Read on first use, so it depends on the Intent built by start; getStringExtra returns null
     * if the extra is absent.
     */
    private val question_id by lazy { intent.getStringExtra("question_id") }

    /**
     * The current 1-based page index; page 1 means the list is replaced rather than appended.
     */
    private var page = 1

    /**
     * The total item count from the last successful response; it stays 0 until one arrives.
     */
    private var totalCount = 0

    override fun initTitle(): String = "新增回答"

    override fun initLayoutId(): Int = R.layout.common_refresh_activity

    override fun initView() {
        OtherTool.configRecyclerView(findViewById(R.id.rv_common), LinearLayoutManager(this))
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_common).setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnChildClickListener(object :BaseAdapter.OnChildClickListener{
            override fun click(view: View, position: Int) {
                when (view.id) {
                    R.id.iv_player -> {

                        // Plays the audio of the item at the clicked adapter position through the
                        // shared player that onDestroy stops.
                        PlayAudioTool.getInstance().playAudio(mActivity,mAdapter.getItem(position).audio_url)
                    }

                }
            }

        })
        findViewById<RecyclerView>(R.id.rv_common).adapter = mAdapter
        getMessageAnswer()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each page holds 10 items, so page * 10 is how many have been requested. With totalCount
        // 25, page 2 gives 20 and page 3 is loaded, while page 3 gives 30 and loading stops.
        // Before the first response totalCount is 0, so nothing more is requested.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request so that the callback sees page > 1 and appends.
            page++
            getMessageAnswer()
            // Closes the footer after a 1000 ms delay, without waiting for the request to finish.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        page = 1
        getMessageAnswer()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageAnswer() {
        OkGo.post<MessageAnswerBean>(HttpConstant.MESSAGE_ANSWER)
            .params("rest_id", question_id)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageAnswerBean>(){
                override fun onSuccess(response: Response<MessageAnswerBean>) {
                    // A response not marked successful leaves both the list and totalCount
                    // unchanged.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count

                        // page is read when the response arrives, not when the request was sent.
                        if (page == 1) {
                            // 刷新
                            mAdapter.setNewData(data.result)
                        } else {
                            // 加载
                            mAdapter.setMoreData(data.result)
                        }
                    }
                }
            })

    }

    /**
     * Stops playback so that audio started from the list does not outlive the screen.
     */
    override fun onDestroy() {
        PlayAudioTool.getInstance().stopAudio()
        super.onDestroy()
    }
}
