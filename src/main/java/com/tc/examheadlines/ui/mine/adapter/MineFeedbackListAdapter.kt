/*
 * Shows each feedback entry as a single line of text, its title, in mine_feedback_list_item; no
 * image, count or click target is bound per row.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MineFeedbackListBean

class MineFeedbackListAdapter(context: Context, data: List<MineFeedbackListBean.DataBean.ResultBean>) : BaseAdapter<MineFeedbackListBean.DataBean.ResultBean>(context, data) {

    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: MineFeedbackListBean.DataBean.ResultBean, position: Int) {
        // Only title is used; the rest of the bean is not read here.
        holder.setText(R.id.tv_message, item.title)
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.mine_feedback_list_item
}
