/*
 * Binds each onlooker record to a message_onlooker_people_item row with the person's nickname, a
 * circular avatar and the amount paid.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MineOnlookerRecordBean
import com.tc.examheadlines.tool.ImgLoadUtil

class MineOnlookerRecordAdapter(context: Context, data: List<MineOnlookerRecordBean.DataBean.ResultBean>) : BaseAdapter<MineOnlookerRecordBean.DataBean.ResultBean>(context, data) {
    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: MineOnlookerRecordBean.DataBean.ResultBean, position: Int) {
        // nickname is written into tv_message, the layout's text slot.
        holder.setText(R.id.tv_message, item.nickname)
                .setText(R.id.tv_money, "${item.money}元")
        // The avatar is loaded as a circle from img_url.
        ImgLoadUtil.getInstance().displayCircle(mContext, holder.getView(R.id.iv_head), item.img_url)
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.message_onlooker_people_item
}
