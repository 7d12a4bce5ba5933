/*
 * Binds each adoption message (MessageAdoptionBean.Result) into the one row layout that layoutId
 * returns through initLayout. BaseAdapter asks initLayout for the layout and calls convert once
 * per row. convert fills the text fields, shows or hides the accept badge, registers the player
 * icon for child clicks and loads the avatar as a circle.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageAdoptionBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 采纳
 */
class MessageAdoptionAdapter(context: Context, data: List<MessageAdoptionBean.Result>) :
    BaseAdapter<MessageAdoptionBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageAdoptionBean.Result, position: Int) {
        // An is_accept of exactly 1 shows iv_accept. Any other value uses GONE, so the badge takes
        // no space. create_time is written to both tv_create_time and tv_time.
        holder.setText(R.id.tv_username, item.username).setText(R.id.tv_title, item.title)
            .setText(R.id.tv_create_time, item.create_time)
            .setText(R.id.tv_time, item.create_time)
            .setText(R.id.tv_circusee_num, "${item.circusee_num}人围观")
            .setText(R.id.tv_like_num, "${item.like_num}点赞")
            .setText(R.id.tv_duration_time, "${item.duration_time}s")
            .setVisibility(R.id.iv_accept, if (item.is_accept == 1) View.VISIBLE else View.GONE)
            .addOnChildClickListener(R.id.iv_player)

        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_adoption_item
    }
}
