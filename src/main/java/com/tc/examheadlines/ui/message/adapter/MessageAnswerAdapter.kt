/*
 * Fills rows of the answer message list from MessageAnswerBean.Result, using one layout for every
 * view type. BaseAdapter asks initLayout for the layout and then calls convert for each row.
 * convert sets the text fields, marks iv_player as a child-click target and loads the avatar as a
 * circle.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageAnswerBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 回答
 */
class MessageAnswerAdapter(context: Context, data: List<MessageAnswerBean.Result>) :
    BaseAdapter<MessageAnswerBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageAnswerBean.Result, position: Int) {
        // Counts get fixed suffixes: circusee_num 12 becomes "12人围观" and duration_time 30 becomes
        // "30s".
        holder.setText(R.id.tv_username, item.username).setText(R.id.tv_title, item.title)
            .setText(R.id.tv_create_time, item.create_time)
            .setText(R.id.tv_circusee_num, "${item.circusee_num}人围观")
            .setText(R.id.tv_like_num, "${item.like_num}点赞")
            .setText(R.id.tv_duration_time, "${item.duration_time}s")
            .addOnChildClickListener(R.id.iv_player)

        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_answer_item
    }
}
