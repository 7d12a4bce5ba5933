/*
 * Renders a mixed list of MessageOnlookerItemBean rows, where each item's own viewType chooses
 * both the layout and the binding. getItemViewType returns that field, initLayout maps it to a
 * layout through layoutId, and convert branches on the same value to fill either an answer row or
 * a person row.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageOnlookerItemBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 围观我的
 */
class MessageOnlookerAdapter(context: Context, data: List<MessageOnlookerItemBean>) :
    BaseAdapter<MessageOnlookerItemBean>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun convert(
        holder: BaseHolder,
        item: MessageOnlookerItemBean,
        position: Int
    ) {
        // A -128 row shows an answer with its duration and onlooker count and registers iv_player
        // for child clicks. A 127 row shows a person and an amount, so money 5 shows as "￥5". Any
        // other type is left unbound.
        if (item.viewType == -128) {
            holder.setText(R.id.tv_username, item.username)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_create_time, item.create_time)
                .setText(R.id.tv_duration_time, "${item.duration_time}s")
                .setText(R.id.tv_circusee_num, "${item.circusee_num}人围观")
                .addOnChildClickListener(R.id.iv_player)

            ImgLoadUtil.getInstance()
                .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)

        } else if (item.viewType == 127) {
            holder.setText(R.id.tv_personal, item.username)
                .setText(R.id.tv_money, "￥${item.money}")

            ImgLoadUtil.getInstance()
                .displayCircle(mContext, holder.getView(R.id.iv_head) as ImageView, item.img_url)
        }

    }

    protected fun layoutId(viewType: Int): Int {
        // Any value other than -128 and 127 falls back to line_five_item, which convert leaves
        // untouched.
        return when (viewType) {
            -128 -> R.layout.message_onlooker_item
            127 -> R.layout.message_onlooker_people_item
            else -> R.layout.line_five_item
        }
    }
}
