/*
 * Shows a list of school-choice articles filtered by a classification picked from a horizontal
 * strip. At startup, init requests the classifications; on success the first one is checked, its
 * id goes into schoolId, and api() fetches page 1. Tapping a classification, or pulling to
 * refresh, resets page to 1 and fetches again, while load-more advances page until page * pageSize
 * reaches totalCount. The fields page, schoolId and totalCount are shared: api() reads them when
 * it sends a request, and each successful response updates totalCount.
 */
package com.tc.examheadlines.ui.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.tc.examheadlines.bean.community.CommunityKyjyBean
import com.tc.examheadlines.bean.community.CommunitySchoolChoiceArticleClassificationBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.community.adapter.CommunitySchoolChoiceArticleAdapter
import com.tc.examheadlines.ui.community.adapter.CommunitySchoolChoiceArticleClassificationAdapter
import kotlinx.android.synthetic.main.community_school_choice_article_activity.*

class CommunitySchoolChoiceArticleActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {

    // Both adapters start empty and only receive rows through setNewData or setMoreData in the
    // response callbacks.
    private val mAdapter by lazy { CommunitySchoolChoiceArticleAdapter(mContext, ArrayList()) }
    private val classificationAdapter by lazy { CommunitySchoolChoiceArticleClassificationAdapter(mContext, ArrayList()) }
    // One-based page number sent as "page"; api() replaces the list when it is 1 and appends
    // otherwise.
    private var page = 1
    private val pageSize = 10
    // Stays empty until a classification is chosen, and is sent as select_school_id.
    private var schoolId = ""
    // Stays 0 until the first successful article response, so a load-more before then is treated
    // as no more data.
    private var totalCount = 0

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunitySchoolChoiceArticleActivity::class.java)
        }
    }

    override fun initLayoutId() = R.layout.community_school_choice_article_activity

    override fun initTitle(): String = "择校文章"

    override fun initView() {
        srl_article.setOnRefreshListener(this)
        srl_article.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_article, LinearLayoutManager(mContext))
        rv_articleClassification.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
    }

    override fun init() {
        classificationAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                // Exactly one item, the tapped one, ends up checked and triggers a fetch; all
                // others are cleared, and tapping the already-checked item still reloads page 1.
                for (index in 0 until classificationAdapter.itemCount) {
                    if (index == position) {
                        classificationAdapter.getItem(index).checked = true
                        schoolId = classificationAdapter.getItem(index).id
                        // A new classification starts again from the first page
                        page = 1
                        api()
                    } else {
                        classificationAdapter.getItem(index).checked = false
                    }
                }
                // A full refresh is needed because the checked flag may change on any item, not
                // only the tapped one.
                classificationAdapter.notifyDataSetChanged()

            }
        })
        rv_articleClassification.adapter = classificationAdapter
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                // The detail screen gets the tapped article's id.
                CommunityNewsDetailActivity.start(mActivity, mAdapter.getItem(position).id)
            }
        })
        rv_article.adapter = mAdapter
        // The article list is not fetched here; it is fetched by this request's callback once a
        // classification id is known.
        classificationApi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        api()
        // The indicator closes after a 1000 ms delay, whether or not the response has arrived.
        refreshLayout?.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalCount 23, pages 1 and 2 load more (10 < 23, 20 < 23), and on page 3 the check
        // 30 >= 23 stops further loading.
        if (page * pageSize >= totalCount) {
            refreshLayout?.finishLoadMore(1000)
            refreshLayout?.setNoMoreData(true)
        } else {
            page++
            api()
            refreshLayout!!.finishLoadMore(1000)
        }
    }

    /**
     * 获取择校文章信息
     */
    private fun api() {
        // Page, pageSize and schoolId are read when the request is built, so they must be set
        // before api() is called.
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
            .params("page", page)
            .params("limit", pageSize)
            .params("type", 4)
            .params("key", "")
            .params("select_school_id", schoolId)
            .execute(object : JsonCallback<CommunityKyjyBean>() {
                override fun onSuccess(response: Response<CommunityKyjyBean>?) {
                    if (response!!.body().isSuccess) {
                        // The total is refreshed on every successful page, so later load-more
                        // checks use the latest count.
                        totalCount = response.body().data.count
                        if (1 == page) {
                            mAdapter.setNewData(response.body().data.result)
                        } else {
                            mAdapter.setMoreData(response.body().data.result)
                        }
                    }
                }
            })
    }

    /**
     * 获取择校文章分类
     */
    private fun classificationApi() {
        OkGo.post<CommunitySchoolChoiceArticleClassificationBean>(HttpConstant.COMMUNITY_ZXWZ_CLASSIFICATION)
            .execute(object : JsonCallback<CommunitySchoolChoiceArticleClassificationBean>() {
                override fun onSuccess(response: Response<CommunitySchoolChoiceArticleClassificationBean>?) {
                    if (response!!.body().isSuccess) {
                        // An empty list leaves schoolId empty and sends no article request.
                        if (response.body().data.size > 0) {
                            response.body().data[0].checked = true
                            schoolId = response.body().data[0].id
                            api()
                        }
                        // The first item is flagged before it is handed to the adapter, so it
                        // shows as selected.
                        classificationAdapter.setNewData(response.body().data)
                    }
                }
            })
    }
}
