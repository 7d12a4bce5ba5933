/*
 * Binds each published micro-course record to one mine_publish_wk_item row. initLayout supplies
 * the row layout, and convert fills the title, price and buyer count, loads the cover image and
 * turns the numeric status into a label. The add-summary, delete and show-order views are
 * registered as child click targets, so each row can report those taps separately.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MinePublishWkBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 我的 微课 adapter
 */
class MinePublishWkAdapter (context: Context, data: List<MinePublishWkBean.ResultBean>) :
        BaseAdapter<MinePublishWkBean.ResultBean>(context, data) {

    override fun initLayout(viewType: Int): Int {
        return initLayoutRes(viewType)
    }

    override fun convert(holder: BaseHolder, item: MinePublishWkBean.ResultBean, position: Int) {
        holder.run {
            // An is_summary of 1 shows the "summarised" label. Any other value, including 0, shows
            // the prompt to add a summary.
            setText(R.id.tv_addSummary,if (1 == item.is_summary) "已总结" else "添加总结")
                    .setText(R.id.tv_card_title,item.title)
                    .setText(R.id.tv_price,"${item.money}元")
                    .setText(R.id.tv_bought,"${item.num}人购买")
            addOnChildClickListener(R.id.tv_addSummary)
                    .addOnChildClickListener(R.id.iv_delete)
                    .addOnChildClickListener(R.id.tv_showOrder)

            //封面
            val ivCover = getView<ImageView>(R.id.iv_publish_wk_cover)
            ImgLoadUtil.getInstance().display(mContext,ivCover,item.img_url)
            //看状态
            getView<TextView>(R.id.tv_status).text = when(item.status){
                1 -> "已发布"
                3 -> "待审核"
                4 -> "审核不通过"
                else ->""
            }
        }
    }

    /**
     * Every view type maps to the same layout, so viewType is not used.
     */
    protected fun initLayoutRes(viewType: Int): Int {
        return R.layout.mine_publish_wk_item
    }
}
