/*
 * Fills rows of the invited-to-answer message list from MessageInviteBean.Result with one layout.
 * convert writes the inviter's name, the title and the time into the tv_invite_* views and loads
 * the avatar as a circle.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageInviteBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 约我回答
 */
class MessageInviteAdapter(context: Context, data: List<MessageInviteBean.Result>) :
    BaseAdapter<MessageInviteBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageInviteBean.Result, position: Int) {
        // tv_write_answer is registered for child clicks. convert attaches no handler itself, so
        // what happens on a tap depends on the child-click listener set on the adapter.
        holder.setText(R.id.tv_invite_name, item.username).setText(R.id.tv_invite_title, item.title)
            .setText(R.id.tv_invite_time, item.create_time).addOnChildClickListener(R.id.tv_write_answer)
        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_invite_item
    }
}
