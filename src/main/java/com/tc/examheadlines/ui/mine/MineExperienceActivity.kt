/*
 * Shows the user's own experience articles, filtered by a two-chip category bar and loaded 10 per
 * page with pull-to-refresh and load-more. Chip clicks, refresh and load-more all change the
 * shared page and type fields and then call myExperienceArticle. Its callback replaces the list
 * when page is 1 and appends otherwise, and stores the server's total count, which onLoadMore
 * compares against to decide whether to fetch again. initView wires the listeners, then init
 * attaches the adapters, seeds the chips and requests the first page.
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
import com.tc.examheadlines.bean.community.CommunityClassificationBean
import com.tc.examheadlines.bean.mine.MinePublishExperienceBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.community.CommunityNewsDetailActivity
import com.tc.examheadlines.ui.mine.adapter.MineExperienceAdapter
import com.tc.examheadlines.ui.mine.adapter.MineExperienceClassificationAdapter
import com.tc.examheadlines.ui.publish.PublishArticleActivity
import kotlinx.android.synthetic.main.mine_experience_activity.*

class MineExperienceActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private val mAdapter by lazy { MineExperienceAdapter(mContext, ArrayList()) }
    private val classificationAdapter by lazy { MineExperienceClassificationAdapter(mContext, ArrayList()) }
    // Index of the chip whose checked flag is true; the click handler relies on it to find which
    // chip to uncheck.
    private var classificationCheckedPos = 0
    private var page = 1
    // Starts at 10, so before any response arrives, load-more on page 1 gives 1 * 10 >= 10 and
    // marks no more data.
    private var totalCount = 10
    // Sent as the "type" request parameter; the initial 1 matches the id of the first chip, which
    // starts checked.
    private var type = 1

    override fun initLayoutId() = layoutId()

    override fun initTitle() = "我的心得"

    override fun onClick(v: View?) {
        // The `!!` throws if a null view is passed.
        when (v!!.id) {
            R.id.tv_publish -> openActivity(PublishArticleActivity::class.java)
        }
    }

    override fun initView() {
        tv_publish.setOnClickListener(this)
        srl_experience.setOnRefreshListener(this)
        srl_experience.setOnLoadMoreListener(this)
        rv_classification.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        OtherTool.configRecyclerView(rv_experience, LinearLayoutManager(mContext))
    }

    override fun init() {
        classificationAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                // Tapping the chip that is already checked does nothing, so it triggers no reload.
                if (position != classificationCheckedPos) {
                    // Clears the old chip and then sets the new one, notifying only those two
                    // positions so just those rows rebind.
                    classificationAdapter.getItem(classificationCheckedPos).checked = false
                    classificationAdapter.notifyItemChanged(classificationCheckedPos)
                    classificationCheckedPos = position
                    classificationAdapter.getItem(classificationCheckedPos).checked = true
                    classificationAdapter.notifyItemChanged(classificationCheckedPos)
                    type = classificationAdapter.getItem(position).id
                    // A new category starts from its first page, and may load more again
                    page = 1
                    srl_experience.setNoMoreData(false)
                    myExperienceArticle()
                }
            }
        })

        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                CommunityNewsDetailActivity.start(mActivity, mAdapter.getItem(position).id)
            }
        })

        rv_classification.adapter = classificationAdapter
        rv_experience.adapter = mAdapter

        initClassificationData()
        myExperienceArticle()
    }


    // Resetting page to 1 makes the callback replace the list instead of appending;
    // finishRefresh(1000) closes the header after a fixed delay, whether or not the request has
    // finished.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        myExperienceArticle()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example with totalCount 25: page 1 gives 10 < 25 and fetches page 2, page 2 gives 20 <
        // 25 and fetches page 3, and page 3 gives 30 >= 25 and marks no more data.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before the request, so the callback sees page != 1 and appends the
            // results.
            page++
            myExperienceArticle()
            refreshLayout.finishLoadMore(1000)
        }
    }

    // Builds the two fixed category chips, whose ids are the values sent as "type".
    private fun initClassificationData() {
        val list = ArrayList<CommunityClassificationBean>()
        val experienceBean = CommunityClassificationBean()
        experienceBean.checked = true
        // Ids 1 and 2 are the type values sent to the server; the first chip starts checked to
        // match type = 1 and classificationCheckedPos = 0.
        experienceBean.id = 1
        experienceBean.name = "考研经验文章"

        val journeyBean = CommunityClassificationBean()
        journeyBean.checked = false
        journeyBean.id = 2
        journeyBean.name = "考研心路历程"

        list.add(experienceBean)
        list.add(journeyBean)
        classificationAdapter.setNewData(list)
    }


    private fun myExperienceArticle() {
        // Page size is fixed at 10, the same figure onLoadMore multiplies page by.
        OkGo.post<MinePublishExperienceBean>(HttpConstant.MINE_EXPERIENCE_ARTICLE)
                .params("type", type)
                .params("page", page)
                .params("limit", 10)
                .execute(object : JsonCallback<MinePublishExperienceBean>() {
                    override fun onSuccess(response: Response<MinePublishExperienceBean>) {
                        // Only a successful body changes anything; otherwise the list and
                        // totalCount keep their previous values.
                        if (response.body().isSuccess) {
                            val data = response.body().data
                            // Total across all pages, not the size of this page.
                            totalCount = data.count
                            if (page == 1) {
                                mAdapter.setNewData(data.result)
                            } else {
                                mAdapter.LoadMore(data.result)
                            }
                        }
                    }
                })
    }

    protected fun layoutId(): Int = R.layout.mine_experience_activity
}
