/*
 * Shows one community news article and its comments. init wires listeners and calls newsInfoApi,
 * which looks up the article by the "ID" extra and fills the title, the date and the HTML body in
 * a WebView. Only when that call succeeds does it call commentApi, so comments load after the
 * article. page, pageSize and totalCount are shared by refresh, load-more and the comment
 * callback: page 1 replaces the adapter's list and later pages append to it. A comment sent from
 * the popup is posted by addCommentApi, and on success onRefresh reloads everything from page 1.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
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
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.community.CommunityNewsDetailBean
import com.tc.examheadlines.bean.community.CommunityNewsDetailCommentBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.dialog.OnDialogClickListener
import com.tc.examheadlines.tool.DialogFragmentUtils
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.tool.WebViewTool
import com.tc.examheadlines.ui.community.adapter.CommunityNewsDetailAdapter
import com.tc.examheadlines.ui.widget.CommentPopupWindow
import kotlinx.android.synthetic.main.community_news_detail_activity.*

class CommunityNewsDetailActivity : BaseBackActivity(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    // Comment total taken from the latest comment response. onLoadMore compares it with page *
    // pageSize, and it stays 0 until the first comment response arrives.
    private var totalCount = 0
    override fun initLayoutId(): Int {
        return R.layout.community_news_detail_activity
    }

    override fun initTitle(): String {
        return "资讯详情"
    }

    // This activity handles clicks on both comment views and on the like and share views, and it
    // is also the refresh and load-more listener for srl_news.
    override fun initView() {
        tv_comment.setOnClickListener(this)
        iv_comment.setOnClickListener(this)
        iv_news_like.setOnClickListener(this)
        iv_news_share.setOnClickListener(this)
        srl_news.setOnRefreshListener(this)
        srl_news.setOnLoadMoreListener(this)
        OtherTool.configRecyclerView(rv_comment, LinearLayoutManager(mContext))
    }

    // The adapter starts with an empty list and is built on first use; commentApi later fills it.
    private val mAdapter by lazy { CommunityNewsDetailAdapter(mContext, arrayListOf()) }
    override fun init() {
        WebViewTool.initWebSettings(mActivity, web_content)
        // Tapping the report view in a comment row opens the complaint screen with that comment's
        // id from the adapter.
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View, position: Int) {
                when (view.id) {
                    R.id.tv_report -> CommunityComplaintActivity.start(
                        mActivity,
                        5,
                        mAdapter.getItem(position).id
                    )
                }
            }
        })
        rv_comment.adapter = mAdapter

        // Empty or null text shows a toast and leaves the popup open. The !! holds because
        // TextUtils.isEmpty returned false, so content is not null there.
        commentPopupWindow.setOnCommentSendListener(object : CommentPopupWindow.OnCommentSendListener {
            override fun send(content: String?) {
                if (TextUtils.isEmpty(content)) ToastTool.show("请输入评论内容") else {
                    commentPopupWindow.dismiss()
                    addCommentApi(content!!)
                }
            }
        })
        // Starts the article-then-comments chain.
        newsInfoApi()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.iv_comment, R.id.tv_comment -> {
                // The popup is anchored at the bottom of the window, and the background is dimmed
                // to 0.5 alpha while it shows.
                commentPopupWindow.showAtLocation(
                    tv_comment,
                    Gravity.BOTTOM,
                    0,
                    0
                )
                OtherTool.setBackgroundAlpha(0.5f, mActivity)
            }
            R.id.iv_news_like -> {
                addLikeApi(id)
            }
            R.id.iv_news_share -> {
                // The dialog's callback calls shareNews whatever type string it passes.
                DialogFragmentUtils.showInviteShare(
                    supportFragmentManager,
                    "https://www.pgyer.com/APP_ID",
                    "",
                    "考上研",
                    object : OnDialogClickListener {
                        override fun onClick(type: String?) {
                            shareNews()
                        }
                    })
            }
        }
    }

    // page must be reset before newsInfoApi, because its chained commentApi reads page and only
    // page 1 replaces the list. finishRefresh(1000) is called straight away rather than when the
    // requests finish.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        newsInfoApi()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with pageSize 10, page 2 and totalCount 18, 20 >= 18 so no more data is
        // flagged. With totalCount 25, page becomes 3 and the request covers comments 21 to 25.
        if (page * pageSize >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            // Incremented before commentApi because that request sends the current page.
            page++
            commentApi()
            refreshLayout.finishLoadMore(1000)
        }
    }

    // Read from the extra that start puts under the same "ID" key.
    private val id by lazy { intent.getStringExtra("ID") }
    private val commentPopupWindow by lazy { CommentPopupWindow(mActivity) }
    private var page = 1
    private val pageSize = 10
    private var title = ""
    private var url = ""
    private var img_url = ""
    private fun newsInfoApi() {
        OkGo.post<CommunityNewsDetailBean>(HttpConstant.COMMUNITY_NEWS_INFO)
            .params("id", id)
            .execute(object : JsonCallback<CommunityNewsDetailBean>() {
                override fun onSuccess(response: Response<CommunityNewsDetailBean>?) {
                    if (response!!.body().isSuccess()) {
                        val data = response.body().data
                        tv_newsTitle.text = data.title
                        tv_date.text = data.create_time

                        // Wraps the body with a fixed-width viewport and CSS that forces images
                        // and tables to 100% width, so wide content fits the screen instead of
                        // scrolling sideways.
                        val webData =
                            "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"><head><style type=\"text/css\">img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body>${data.content}</body></html>"
                        // Loaded with no base URL and no history URL, as HTML in UTF-8.
                        web_content.loadDataWithBaseURL(
                            null,
                            webData,
                            "text/html; charset=UTF-8",
                            "utf-8",
                            null
                        )
                        // Comments are requested only after the article call succeeds.
                        commentApi()
                    }
                }
            })
    }

    private fun commentApi() {
        OkGo.post<CommunityNewsDetailCommentBean>(HttpConstant.COMMUNITY_NEWS_COMMENT)
            .params("article_id", id)
            .params("page", page)
            .params("limit", pageSize)
            .execute(object : JsonCallback<CommunityNewsDetailCommentBean>() {
                override fun onSuccess(response: Response<CommunityNewsDetailCommentBean>?) {
                    if (response!!.body().isSuccess()) {
                        // totalCount is overwritten on every page, so load-more always checks
                        // against the latest server total.
                        totalCount = response.body().data.count
                        // Page 1 replaces the whole list. Any other page adds its rows one at a
                        // time to the end.
                        if (page == 1) mAdapter.setNewData(response.body().data.result)
                        else {
                            response.body().data.result.forEach {
                                mAdapter.addItem(it)
                            }
                        }
                        // The label shows the server's total count, not how many comments are
                        // loaded.
                        tv_commentCount.text =
                            "${totalCount}人已评价"
                    }
                }
            })
    }

    private fun addCommentApi(comment: String) {
        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_NEWS_COMMENT_ADD)
            .params("article_id", id)
            .params("info", comment)
            .execute(object : JsonCallback<BaseBean>() {
                override fun onSuccess(response: Response<BaseBean>?) {
                    if (response!!.body().isSuccess()) {
                        ToastTool.show("评论成功")
                        // Reuses onRefresh so the article and first comment page reload and the
                        // new comment can appear in the list.
                        onRefresh(srl_news)
                    }
                }
            })
    }

    // The id parameter shadows the lazy property; onClick passes that property in.
    private fun addLikeApi(id: String) {
        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_NEWS_LIKE_ADD)
            .params("article_id", id)
            .execute(object : JsonCallback<BaseBean>() {
                override fun onSuccess(response: Response<BaseBean>?) {
                    if (response!!.body().isSuccess()) {
                        ToastTool.show("点赞成功")
                    }
                }
            })
    }

    private fun shareNews() {
        // Reports the share with the article id as rest_id and a fixed type value.
        OkGo.post<BaseBean>(HttpConstant.ALL_SHARE)
            .params("rest_id", id)
            .params("type", 4)
            .execute(object : JsonCallback<BaseBean>() {
                // The share result is not used
                override fun onSuccess(response: Response<BaseBean>) {
                }
            })
    }

    companion object {
        /**
         * The id is stored under "ID", the key the activity's lazy id reads back.
         */
        fun start(activity: BaseActivity, id: String) {
            val intent = Intent(activity, CommunityNewsDetailActivity::class.java)
            intent.putExtra("ID", id)
            activity.openActivity(intent)
        }
    }
}
