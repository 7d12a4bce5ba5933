/*
 * Collects a star rating and text review for one micro-course order and posts it to the server.
 * Callers go through start, which packs the course id and order id into the intent, and the fields
 * read them lazily on first use. The submit button checks that the trimmed text is not empty
 * before sending. A success response shows a toast and closes the screen; otherwise the server's
 * msg is shown.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.text.TextUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ToastTool
import kotlinx.android.synthetic.main.mine_wk_evaluation_activity.*

/**
 *  微课评价
 * */

class MineWkEvaluationActivity : BaseBackActivity() {

    /** id */
    private val id by lazy { intent.getStringExtra("id") }

    private val order_id by lazy{intent.getStringExtra("order_id")}

    companion object{
        /**
         * Both ids travel as intent extras under the keys "id" and "order_id", which the lazy
         * fields read back.
         */
        fun start(activity:BaseActivity,id:String,order_id:String){
           Intent(activity,MineWkEvaluationActivity::class.java).apply {
               putExtra("id",id)
               putExtra("order_id",order_id)
           }.run {
               activity.openActivity(this)
           }
        }
    }

    public override fun initLayoutId(): Int? {
        // Delegates to layoutId, which returns the review layout resource.
        return layoutId()
    }

    override fun initTitle(): String? {
        return "评价微课"
    }

    override fun initView() {

    }

    override fun init() {

        // Trimming means text made only of whitespace counts as empty and shows the warning
        // instead of posting.
        tv_commit_evaluate.setOnClickListener {
            val content = et_evaluate_content.text.toString().trim()
            if (TextUtils.isEmpty(content)) ToastTool.show("评论内容不能为空")
            else addWkEvaluate(content)
        }
    }

    /**
     * 评价微课
     * */
    private fun addWkEvaluate(content: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_Wk_EVALUATE_ADD)
                .params("small_class_id", id)
                .params("give_num",rb_star_score.rating)
                .params("info",content)
                .params("small_class_order_id",order_id)
                .execute(object : JsonCallback<BaseBean>(){
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess()){
                            ToastTool.show("评价成功")
                            // The screen closes only on success, so the text stays editable after
                            // a rejected submission.
                            closeActivity()
                        }
                        else ToastTool.show(response.body().msg)
                    }
                })
    }

    protected fun layoutId()=R.layout.mine_wk_evaluation_activity

}
