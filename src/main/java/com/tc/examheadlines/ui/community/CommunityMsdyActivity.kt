/*
 * Shows a paged list of community news items (search type 3) filtered by a teacher chosen from a
 * two-level category and teacher picker. init wires the listeners and requests the classification
 * data first. That callback checks the first category and its first teacher, stores the teacher's
 * id and starts the first article load. Tapping a category remembers its position and opens a
 * bottom popup listing that category's teachers. Picking a teacher rewrites every checked flag,
 * stores its id and reloads from page 1. Refresh and load-more page through api, with totalCount
 * limiting load-more.
 */
package com.tc.examheadlines.ui.community

import android.view.Gravity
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
import com.tc.examheadlines.bean.community.CommunityKyjyBean
import com.tc.examheadlines.bean.community.CommunityMsdyClassificationBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.community.adapter.CommunityMsdyAdapter
import com.tc.examheadlines.ui.community.adapter.CommunityMsdyClassficationAdapter
import com.tc.examheadlines.ui.widget.CommunityMsdyTeacherPopupWindow
import kotlinx.android.synthetic.main.community_msdy_activity.*

class CommunityMsdyActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener {
    // Set from the classification response and read with !! by both click listeners. It stays null
    // until that request succeeds, and the category adapter only receives items in the same
    // callback.
    var classificationBean: CommunityMsdyClassificationBean? = null
    // Index of the category whose teacher popup was opened last. The popup listener uses it to
    // find which category the chosen teacher belongs to.
    private var classificationPos = 0
    private var totalCount: Int = 0
    private val mAdapter: CommunityMsdyAdapter by lazy {
        CommunityMsdyAdapter(mContext, ArrayList())
    }
    private val classificationAdapter: CommunityMsdyClassficationAdapter by lazy {
        CommunityMsdyClassficationAdapter(mContext, ArrayList())
    }
    private val mPopupWindow: CommunityMsdyTeacherPopupWindow by lazy {
        CommunityMsdyTeacherPopupWindow(mContext)
    }
    private var page: Int = 1
    private val pageSize: Int = 10
    // Sent as top_teacher_id. It is empty until a teacher is selected, and it is set back to empty
    // when the classification data has no categories.
    private var teacherId: String = ""

    override fun initLayoutId(): Int? = R.layout.community_msdy_activity

    override fun initView() {
        rv_classification.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        srl_article.setOnRefreshListener(this)
        srl_article.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_article, LinearLayoutManager(mContext))
    }

    override fun init() {
        mPopupWindow.setOnItemClickListener(object : CommunityMsdyTeacherPopupWindow.OnItemClickListener {
            override fun click(pos: Int) {
                // Check only the chosen category and teacher, uncheck all others, then reload the list
                for (i in 0 until classificationAdapter.itemCount) {
                    if (i == classificationPos) {
                        classificationAdapter.getItem(i).checked = true
                        // pos indexes the child list of the category at classificationPos, which
                        // is the same list handed to the popup in the category click listener.
                        for (j in 0 until classificationBean!!.data[i].child.size) {
                            if (pos == j) {
                                teacherId = classificationBean!!.data[i].child[pos].id
                                classificationBean!!.data[i].child[j].checked = true
                            } else {
                                classificationBean!!.data[i].child[j].checked = false
                            }
                        }
                    } else {
                        classificationAdapter.getItem(i).checked = false
                        for (j in 0 until classificationBean!!.data[i].child.size) {
                            classificationBean!!.data[i].child[j].checked = false
                        }
                    }
                }
                // Only the category adapter is notified here. The teacher flags live on the child
                // objects, which reach the popup through setNewData on the next category tap.
                classificationAdapter.notifyDataSetChanged()
                mPopupWindow.dismiss()
                page = 1
                api()
            }
        })
        classificationAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(pos: Int) {
                classificationPos = pos
                // The popup's contents are replaced with the tapped category's teachers every time
                // a category is tapped.
                mPopupWindow.showAtLocation(rv_classification, Gravity.BOTTOM, 0, 0)
                mPopupWindow.setNewData(classificationBean!!.data[pos].child)
            }
        })
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(pos: Int) {
                CommunityNewsDetailActivity.start(mActivity, mAdapter.getItem(pos).id)
            }
        })
        rv_classification.adapter = classificationAdapter
        rv_article.adapter = mAdapter
        classificationApi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        api()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Same stop rule as the single-list screen. For example, page 2 with totalCount 20 gives
        // 20 >= 20, so loading stops. totalCount always comes from the most recent successful
        // article response for the current teacher.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page += 1
            api()
            refreshLayout.finishLoadMore(1000)
        }
    }

    private fun api() {
        OkGo.post<CommunityKyjyBean>(HttpConstant.COMMUNITY_NEWS_SEARCH)
                .params("page", page)
                .params("limit", pageSize)
                .params("type", 3)
                .params("key", "")
                .params("top_teacher_id", teacherId)
                .execute(object : JsonCallback<CommunityKyjyBean>() {
                    override fun onSuccess(response: Response<CommunityKyjyBean>) {
                        if (response.body().isSuccess) {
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

    private fun classificationApi() {
        OkGo.post<CommunityMsdyClassificationBean>(HttpConstant.COMMUNITY_NEWS_MSDY_CLASSIFICATION)
                .execute(object : JsonCallback<CommunityMsdyClassificationBean>() {
                    override fun onSuccess(response: Response<CommunityMsdyClassificationBean>) {
                        if (response.body().isSuccess) {
                            classificationBean = response.body()
                            // Three outcomes. If the first category has teachers, both are checked
                            // and the articles load. If the first category has no teachers, only
                            // the category is checked and no article request starts here. If there
                            // are no categories, the list loads with an empty top_teacher_id.
                            if (response.body().data.size != 0) {
                                response.body().data[0].checked = true
                                if (response.body().data[0].child.size != 0) {
                                    response.body().data[0].child[0].checked = true
                                    teacherId = response.body().data[0].child[0].id
                                    api()
                                }
                            } else {
                                teacherId = ""
                                api()
                            }
                            // The adapter receives the same objects whose checked flags were just
                            // set, so the first category appears selected when the list is drawn.
                            classificationAdapter.setNewData(response.body().data)
                        }
                    }
                })
    }

    companion object {
        fun start(activity: BaseActivity) {
            activity.openActivity(CommunityMsdyActivity::class.java)
        }
    }

    override fun initTitle(): String = "名师答疑"
}
