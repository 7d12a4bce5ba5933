/*
 * Lists the user's adopted answers with pull-to-refresh and paged loading of 10 items per request,
 * and plays an answer's audio when its player icon is tapped. initView wires the RecyclerView and
 * the SmartRefreshLayout listeners, and init attaches the adapter and fetches page 1. onRefresh
 * and onLoadMore set page before calling getAnswerAccept. Its callback replaces the list for page
 * 1, appends for later pages, and rolls page back when a later page fails. The shared audio player
 * is stopped when the screen is destroyed.
 */
package com.tc.examheadlines.ui.message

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
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageAdoptionBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.PlayAudioTool
import com.tc.examheadlines.ui.message.adapter.MessageAdoptionAdapter

class MessageAdoptionActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    private val mAdapter: MessageAdoptionAdapter by lazy { MessageAdoptionAdapter(this, ArrayList()) }

    /**
     * page is the 1-based page last requested.
     */
    private var page = 1
    /**
     * totalCount holds the server's total item count from the most recent successful response and
     * is 0 until then.
     */
    private var totalCount = 0

    override fun initLayoutId() = R.layout.common_refresh_activity

    override fun initView() {
        val rvCommon = findViewById<RecyclerView>(R.id.rv_common)
        OtherTool.configRecyclerView(rvCommon, LinearLayoutManager(this))

        val srlCommon = findViewById<SmartRefreshLayout>(R.id.srl_common)
        srlCommon.setOnRefreshListener(this)
        srlCommon.setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener{
            override fun click(view: View, position: Int) {
                when(view.id){
                    // The child position indexes the adapter's current data to pick the audio URL.
                    R.id.iv_player -> PlayAudioTool.getInstance(). playAudio(mActivity, mAdapter.getItem(position).audio_url)
                }
            }
        })

        val rvCommon = findViewById<RecyclerView>(R.id.rv_common)
        rvCommon.adapter = mAdapter

        getAnswerAccept()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares the items requested so far with the total. With totalCount 25, pages 1 to 3
        // load and then 30 ≥ 25 stops further loads. With totalCount 0, before any response, no
        // more is loaded.
        if (page * 10 >= totalCount){
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        }else{
            page += 1
            getAnswerAccept()
            // The loading indicator ends after a fixed 1000 ms delay, not when the response
            // arrives.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getAnswerAccept()
        refreshLayout.finishRefresh(1000)
    }

    private fun getAnswerAccept() {
        OkGo.post<MessageAdoptionBean>(HttpConstant.MESSAGE_CN)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageAdoptionBean>(){
                override fun onSuccess(response: Response<MessageAdoptionBean>?) {
                    if (response!!.body().isSuccess){
                        val data = response.body().data
                        totalCount = data.count
                        // Page 1 replaces the list, so a refresh drops earlier pages, while any
                        // other page appends.
                        if (page == 1){
                            mAdapter.setNewData(data.result)
                        }else{
                            mAdapter.setMoreData(data.result)
                        }
                    } else if (page > 1) {
                        // When a later page is not a success, the counter steps back so the next
                        // load-more asks for the same page again.
                        page -= 1
                    }
                }

                override fun onError(response: Response<MessageAdoptionBean>?) {
                    super.onError(response)
                    // The same rollback applies when the request errors, and page 1 is never
                    // lowered.
                    if (page > 1) page -= 1
                }
            })
    }

    override fun initTitle() = "回答被采纳"

    override fun onDestroy() {
        // Stops the shared player so audio does not keep playing after this screen is gone.
        PlayAudioTool.getInstance().stopAudio()
        super.onDestroy()
    }
}
