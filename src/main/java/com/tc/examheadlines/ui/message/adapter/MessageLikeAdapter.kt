/*
 * Fills rows of the likes message list from MessageLikeBean.Result, using the message_like_item
 * layout for every row. convert sets the text fields and loads the avatar as a circle, and it
 * registers no child-click targets.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageLikeBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 点赞
 */
class MessageLikeAdapter(context: Context, data: List<MessageLikeBean.Result>) :
    BaseAdapter<MessageLikeBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageLikeBean.Result, position: Int) {
        // The fixed suffix makes the name line read as a sentence: a username A shows as
        // "A点赞了你的回答".
        holder.setText(R.id.tv_username, item.username + "点赞了你的回答")
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_create_time, item.create_time)
        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_like_item
    }
}
