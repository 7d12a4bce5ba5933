/*
 * Fills rows of the followed-users message list from MessageAttentionBean.Result with one fixed
 * layout. convert writes the name and the school-plus-specialty text, picks the sex icon, hides
 * ll_attention and loads the avatar as a circle.
 */
package com.tc.examheadlines.ui.message.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.message.MessageAttentionBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 关注
 */
class MessageAttentionAdapter(context: Context, data: List<MessageAttentionBean.Result>) :
    BaseAdapter<MessageAttentionBean.Result>(context, data) {
    override fun initLayout(viewType: Int): Int? {
        return layoutId(viewType)
    }

    override fun convert(holder: BaseHolder, item: MessageAttentionBean.Result, position: Int) {
        // school_name and specialty_name are joined with no separator. A sex of 1 gives ic_man,
        // and every other value, 0 included, gives ic_woman.
        holder.setText(R.id.tv_username, item.username)
            .setText(R.id.tv_profession_school, item.school_name + item.specialty_name).setImageRes(
                R.id.iv_sex,
                if (item.sex == 1) R.mipmap.ic_man else R.mipmap.ic_woman
            )
            .setVisibility(R.id.ll_attention, View.GONE)
        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView(R.id.iv_headPortrait) as ImageView, item.img_url)
    }

    protected fun layoutId(viewType: Int): Int {
        return R.layout.message_attention_item
    }
}
