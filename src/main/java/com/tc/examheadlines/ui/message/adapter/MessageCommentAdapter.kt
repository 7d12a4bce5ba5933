/*
 * Fills rows of the comment message list from MessageCommentBean.Result, all with the
 * message_comment_item layout. convert sets the name, title and time, then loads the avatar as a
 * circle. Unlike the answer rows, these rows register no child-click target.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageCommentBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 评论列表
 */
class MessageCommentAdapter(context: Context, data: List<MessageCommentBean.Result>) :
    BaseAdapter<MessageCommentBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageCommentBean.Result, position: Int) {
        holder.setText(R.id.tv_username, item.username)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_create_time, item.create_time)
        // The iv_headPortrait view is cast to ImageView, so the layout must declare that id as an
        // ImageView or the cast throws.
        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_comment_item
    }
}
