/*
 * Fills rows of the share message list from MessageShareBean.Result with the message_share_item
 * layout. convert writes the sharer's name, clears tv_title, builds the share-type text and sets
 * the time, then loads the avatar as a circle.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageShareBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 分享
 */
class MessageShareAdapter(context: Context, data: List<MessageShareBean.Result>) :
    BaseAdapter<MessageShareBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageShareBean.Result, position: Int) {
        holder.setText(R.id.tv_username, item.username)
            .setText(R.id.tv_title, "")
            .setText(R.id.tv_type, "分享你的" + when (item.type) {
                1 -> "微课"
                2 -> "主页"
                3 -> "服务履历"
                4 -> "文章"
                else -> {
                    ""
                }
            })
            .setText(R.id.tv_create_time, item.create_time)

        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_share_item
    }
}
