/*
 * Builds the message summary screen from one POST to HttpConstant.MESSAGE_MAIN_PAGE. The returned
 * MessageBean is flattened into a list of TypeModuleBean rows, each tagged with a viewType from 1
 * to 9, and handed to MessageAdapter. The same viewType later decides which detail screen a tap
 * opens, so getMessageList and the click listener in init must agree on the numbers. The list is
 * reloaded in init, in every onResume, on pull-to-refresh and on each LoginSuccessBus event, and
 * each reload replaces the whole list rather than merging into it.
 */
package com.tc.examheadlines.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseFragment
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.message.MessageAdoptionModuleBean
import com.tc.examheadlines.bean.message.MessageAnswerModuleBean
import com.tc.examheadlines.bean.message.MessageBean
import com.tc.examheadlines.bean.message.MessageInviteModuleBean
import com.tc.examheadlines.bean.message.MessageNumModuleBean
import com.tc.examheadlines.bean.message.NoticeModuleBean
import com.tc.examheadlines.bean.message.TypeModuleBean
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.message.adapter.MessageAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class MessageFragment : BaseFragment(), OnRefreshListener {

    override fun initFragmentLayout(): Int? {
        return R.layout.message_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_message).setOnRefreshListener(this)
        // Load-more is turned off because the summary arrives as a single response with no paging
        // parameters.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_message).setEnableLoadMore(false)
        // Only the layout manager is set here; the adapter is attached later in init, after its
        // click listener is in place.
        OtherTool.configRecyclerView(
            requireView().findViewById(R.id.rv_message),
            LinearLayoutManager(context)
        )
    }

    override fun init() {
        // Rows are told apart only by viewType, not by their class, and a viewType outside 1 to 9
        // matches no branch, so tapping it does nothing.
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                // viewType values match those assigned in getMessageList()
                when (mAdapter.getItem(position).viewType) {
                    1 -> {
                        openActivity(MessageNoticeActivity::class.java)
                    }
                    2 -> {
                        openActivity(MessageAttentionActivity::class.java)
                    }
                    3 -> {
                        openActivity(MessageLikeActivity::class.java)
                    }
                    4 -> {
                        openActivity(MessageShareActivity::class.java)
                    }
                    5 -> {
                        openActivity(MessageCommentActivity::class.java)
                    }
                    6 -> {
                        // The cast holds because getMessageList builds every viewType 6 row as a
                        // MessageAnswerModuleBean, and only this branch passes a row's rest_id on
                        // to the next screen.
                        val bean = mAdapter.getItem(position) as MessageAnswerModuleBean
                        MessageAnswerActivity.start(parentActivity, bean.rest_id)
                    }
                    7 -> {
                        // viewType 7 rows are also MessageAnswerModuleBean with a rest_id, but
                        // this branch opens the onlooker screen without passing it.
                        openActivity(MessageOnlookerActivity::class.java)
                    }
                    8 -> {
                        openActivity(MessageAdoptionActivity::class.java)
                    }
                    9 -> {
                        openActivity(MessageInviteActivity::class.java)
                    }
                }
            }
        })
        // The adapter is attached before the first request, so the result of getMessageList lands
        // in a list that is already bound to the RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rv_message).adapter = mAdapter

        getMessageList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getMessageList()
        // The spinner is stopped after a fixed 1000 ms delay, whether or not the request has
        // returned by then.
        refreshLayout.finishRefresh(1000)
    }

    override fun onResume() {
        super.onResume()
        getMessageList()
    }

    private fun getMessageList() {
        OkGo.post<MessageBean>(HttpConstant.MESSAGE_MAIN_PAGE)
            .execute(object : JsonCallback<MessageBean>() {
                override fun onSuccess(response: Response<MessageBean>) {
                    // When isSuccess is false, the adapter keeps whatever list it already shows.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        // The order of this list is the display order: an optional notice, then
                        // the four count rows, then the hd rows, the wg rows, an optional cn row
                        // and an optional yq row.
                        val list = mutableListOf<TypeModuleBean>()

                        // An empty tz.id adds no viewType 1 row at all, so the list can start
                        // directly with the count rows.
                        if (!OtherTool.isEmpty(data.tz.id)) {
                            val bean = NoticeModuleBean()
                            bean.id = data.tz.id
                            bean.title = data.tz.title
                            bean.create_time = data.tz.create_time
                            bean.viewType = 1
                            list.add(bean)
                        }
                        // The four count rows for gz, dz, fx and pl are added every time, as
                        // viewTypes 2 to 5, even when a count is zero. A new MessageNumModuleBean
                        // is created for each row because list.add stores the reference, and
                        // reusing one instance would make all four rows show the pl count.
                        var bean: MessageNumModuleBean
                        bean = MessageNumModuleBean()
                        bean.num = data.gz
                        bean.viewType = 2
                        list.add(bean)

                        bean = MessageNumModuleBean()
                        bean.num = data.dz
                        bean.viewType = 3
                        list.add(bean)

                        bean = MessageNumModuleBean()
                        bean.num = data.fx
                        bean.viewType = 4
                        list.add(bean)

                        bean = MessageNumModuleBean()
                        bean.num = data.pl
                        bean.viewType = 5
                        list.add(bean)

                        // Each hd entry becomes its own viewType 6 row, in server order; for
                        // example, three entries add three rows.
                        if (!OtherTool.isListEmpty(data.hd)) {
                            for (item in data.hd) {
                                val answerBean = MessageAnswerModuleBean()
                                answerBean.create_time = item.create_time
                                answerBean.pc_title = item.pc_title
                                answerBean.title = item.title
                                answerBean.rest_id = item.rest_id
                                answerBean.num = item.num
                                answerBean.viewType = 6
                                list.add(answerBean)
                            }
                        }

                        // wg entries are copied field for field exactly as hd entries are, but
                        // tagged 7, so the same bean class is handled differently only because of
                        // its viewType.
                        if (!OtherTool.isListEmpty(data.wg)) {
                            for (item in data.wg) {
                                val answerBean = MessageAnswerModuleBean()
                                answerBean.create_time = item.create_time
                                answerBean.pc_title = item.pc_title
                                answerBean.title = item.title
                                answerBean.rest_id = item.rest_id
                                answerBean.num = item.num
                                answerBean.viewType = 7
                                list.add(answerBean)
                            }
                        }

                        // cn is a single object, so it adds at most one viewType 8 row, and only
                        // when its rest_id is non-empty.
                        if (!OtherTool.isEmpty(data.cn.rest_id)) {
                            val adoptionBean = MessageAdoptionModuleBean()
                            adoptionBean.create_time = data.cn.create_time
                            adoptionBean.rest_id = data.cn.rest_id
                            adoptionBean.title = data.cn.title
                            adoptionBean.viewType = 8
                            list.add(adoptionBean)
                        }

                        // Likewise yq adds at most one viewType 9 row, gated on yq.id; tapping
                        // that row opens the full paged invite list, not this single item.
                        if (!OtherTool.isEmpty(data.yq.id)) {
                            val inviteBean = MessageInviteModuleBean()
                            inviteBean.id = data.yq.id
                            inviteBean.username = data.yq.username
                            inviteBean.title = data.yq.title
                            inviteBean.create_time = data.yq.create_time
                            inviteBean.viewType = 9
                            list.add(inviteBean)
                        }

                        // setNewData replaces rather than appends, so a row shown earlier
                        // disappears when the new response no longer yields it.
                        mAdapter.setNewData(list)
                    }
                }
            })
    }

    /**
     * Created on first access, which happens in init, once the fragment has a context to pass to
     * the adapter.
     */
    private val mAdapter: MessageAdapter by lazy {
        MessageAdapter(context, mutableListOf())
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers each LoginSuccessBus post to this method on the main thread, and the
     * summary is then fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessageListBus(loginSuccessBus: LoginSuccessBus) {
        getMessageList()
    }
}
