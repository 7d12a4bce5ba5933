/*
 * Fills rows of the notice message list from MessageNoticeBean.Result, giving every row the
 * message_notice_item layout whatever the view type. convert writes the title, time and content in
 * three separate calls, and these rows have no image and no click targets.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageNoticeBean

class MessageNoticeAdapter(context: Context, data: List<MessageNoticeBean.Result>) : BaseAdapter<MessageNoticeBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageNoticeBean.Result, position: Int) {
        holder.setText(R.id.tv_notice_title,item.title)
        holder.setText(R.id.tv_notice_time,item.create_time)
        holder.setText(R.id.tv_notice_content,item.content)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_notice_item
    }
}
