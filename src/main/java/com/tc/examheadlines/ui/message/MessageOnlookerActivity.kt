/*
 * Shows new onlooker entries, each expanded into several adapter rows, and plays an entry's audio
 * when its player icon is tapped. Refresh and load more change the shared page counter and call
 * one request method. That method flattens the server entries and replaces or appends adapter
 * data, depending on the page the request was sent for. Playback goes through the single
 * PlayAudioTool instance and is stopped when the page is destroyed.
 */
package com.tc.examheadlines.ui.message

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
import com.tc.examheadlines.bean.message.MessageOnlookerBean
import com.tc.examheadlines.bean.message.MessageOnlookerItemBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.PlayAudioTool
import com.tc.examheadlines.ui.message.adapter.MessageOnlookerAdapter
import kotlinx.android.synthetic.main.common_refresh_activity.*

/**
 * 类的作用：新增围观页面
 */
class MessageOnlookerActivity : BaseBackActivity(), OnRefreshListener,
    OnLoadMoreListener {

    // Entry count from the last successful response; it counts server entries, not the flattened
    // rows the adapter holds.
    private var totalCount = 0
    private val mAdapter by lazy { MessageOnlookerAdapter(this, arrayListOf()) }
    // 1-based page last requested, 10 entries per page.
    private var page = 1

    override fun initLayoutId(): Int? = layoutId()

    override fun initView() {
        rv_common.layoutManager = LinearLayoutManager(this)
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    protected fun layoutId(): Int = R.layout.common_refresh_activity

    override fun initTitle(): String? = "新增围观"

    // Registers the click handler before attaching the adapter, then loads page 1.
    override fun init() {
        // audio_url is set only on parent rows (viewType -128). Child and closing rows leave it
        // unset.
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View, position: Int) {
                // Only iv_player is handled; clicks on other child views are ignored.
                when (view.id) {
                    R.id.iv_player -> PlayAudioTool.getInstance()
                        .playAudio(mActivity, mAdapter.getItem(position).audio_url)
                }
            }
        })
        rv_common.adapter = mAdapter
        getMessageOnLooker()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 10, page 1 gives 10 >= 10, so the footer shows no more data without
        // another request.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            getMessageOnLooker()
            // The footer closes after a fixed 1000 ms delay, independent of the response.
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getMessageOnLooker()
        refreshLayout.finishRefresh(1000)
    }

    private fun getMessageOnLooker() {
        // Captured because a refresh or load more can change page before this response arrives.
        val sentPage = page
        OkGo.post<MessageOnlookerBean>(HttpConstant.MESSAGE_ONLOOKER)
            .params("page", page)
            .params("limit", 10)
            .execute(object : JsonCallback<MessageOnlookerBean>() {

                override fun onSuccess(response: Response<MessageOnlookerBean>) {
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        totalCount = data.count
                        // Built fresh for each response; stays empty when data.result is empty, so
                        // a page-1 response then clears the list.
                        val onLookerList = arrayListOf<MessageOnlookerItemBean>()
                        if (!OtherTool.isListEmpty(data.result)) {
                            // Flatten each entry into a parent row, its child rows and a closing row
                            for (entry in data.result) {
                                // An entry with two children becomes four rows: parent, two
                                // children and a closing row; an entry with no children becomes
                                // two rows.
                                val parentItemBean = MessageOnlookerItemBean()
                                // The adapter tells row kinds apart by viewType: -128 for the
                                // parent, 127 for a child and 1 for the closing row.
                                parentItemBean.viewType = -128
                                parentItemBean.id = entry.id
                                parentItemBean.title = entry.title
                                parentItemBean.username = entry.username
                                parentItemBean.img_url = entry.img_url
                                parentItemBean.circusee_num = entry.circusee_num
                                parentItemBean.create_time = entry.create_time
                                parentItemBean.duration_time = entry.duration_time
                                parentItemBean.audio_url = entry.audio_url
                                onLookerList.add(parentItemBean)
                                if (!OtherTool.isListEmpty(entry.child)) {
                                    for (child in entry.child) {
                                        val childItemBean = MessageOnlookerItemBean()
                                        // Child rows carry only username, img_url and money; the
                                        // other fields stay unset.
                                        childItemBean.viewType = 127
                                        childItemBean.username = child.username
                                        childItemBean.img_url = child.img_url
                                        childItemBean.money = child.money
                                        onLookerList.add(childItemBean)
                                    }
                                }
                                // The closing row carries nothing but its viewType and is added
                                // even when the entry has no children.
                                val itemBean = MessageOnlookerItemBean()
                                itemBean.viewType = 1
                                onLookerList.add(itemBean)
                            }
                        }
                        // Page 1 replaces the adapter contents, while later pages append their
                        // flattened rows after the existing ones.
                        if (sentPage == 1) {
                            mAdapter.setNewData(onLookerList)
                        } else {
                            mAdapter.setMoreData(onLookerList)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        // Stops playback before the base teardown so audio started from this list does not keep
        // playing after the page closes.
        PlayAudioTool.getInstance().stopAudio()
        super.onDestroy()
    }
}
