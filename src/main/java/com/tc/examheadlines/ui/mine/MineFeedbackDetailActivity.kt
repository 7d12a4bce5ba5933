/*
 * Shows one feedback question in detail, identified by the id that start puts into the intent. On
 * init it posts that id as question_id and fills in the title, date and HTML-rendered content; if
 * the server reports failure, it shows the server's message as a toast instead.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineFeedbackDetailBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.HtmlUtils
import com.tc.examheadlines.tool.ToastTool
import kotlinx.android.synthetic.main.mine_feedback_detail_activity.*

class MineFeedbackDetailActivity : BaseBackActivity() {

    // The extra key must match the one written in start.
    private val feedbackId by lazy { intent.getStringExtra("FEEDBACK_ID") }

    companion object {
        /**
         * Entry point that builds the intent carrying the feedback id and opens it through the
         * caller's openActivity.
         */
        fun start(activity: BaseActivity, feedbackId: String) {
            val intent = Intent(activity, MineFeedbackDetailActivity::class.java)
            intent.putExtra("FEEDBACK_ID", feedbackId)
            activity.openActivity(intent)
        }
    }

    override fun initLayoutId() = layoutId()


    override fun initTitle() = "常见问题"

    override fun initView() {

    }

    override fun init() {
        getFeedbackDetailApi()
    }

    private fun getFeedbackDetailApi() {
        OkGo.post<MineFeedbackDetailBean>(HttpConstant.MINE_FEEDBACK_DETAIL)
            .params("question_id", feedbackId)
            .execute(object : JsonCallback<MineFeedbackDetailBean>() {
                override fun onSuccess(response: Response<MineFeedbackDetailBean>?) {
                    // The `!!` throws if the callback receives a null response.
                    if (response!!.body().isSuccess) {
                        tv_name.text = response.body().data.title
                        tv_date.text = response.body().data.create_time
                        // Content is rendered through HtmlUtils only when it is non-null;
                        // otherwise tv_content keeps its layout value.
                        if (response.body().data.content != null) {
                            tv_content.text = HtmlUtils.getHtml(mContext, tv_content, response.body().data.content)
                        }
                    } else {
                        ToastTool.show(response.body().msg)
                    }
                }
            })
    }

    protected fun layoutId(): Int = R.layout.mine_feedback_detail_activity
}
