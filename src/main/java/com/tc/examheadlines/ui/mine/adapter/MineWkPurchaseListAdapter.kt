/*
 * Lists micro-course purchase records, one row per result. Each row shows the buyer nickname,
 * amount, purchase time and order number as labelled text, and loads the buyer's avatar through
 * ImgLoadUtil. No child views in the row are registered for clicks.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MineWkPurchaseListBean
import com.tc.examheadlines.tool.ImgLoadUtil

class MineWkPurchaseListAdapter(context: Context, data: List<MineWkPurchaseListBean.ResultBean>) :
    BaseAdapter<MineWkPurchaseListBean.ResultBean>(context, data) {


    override fun initLayout(viewType: Int): Int {
        return initLayoutRes(viewType)
    }

    override fun convert(holder: BaseHolder, item: MineWkPurchaseListBean.ResultBean, position: Int) {
        holder.run {
            setText(R.id.tv_buy_nickname, item.nickname)
                .setText(R.id.tv_money, "￥" + item.money)
                .setText(R.id.tv_buy_time, "购买时间:" + item.create_time)
                .setText(R.id.tv_order_sn, "订单编号:" + item.order_sn)

            //头像
            val ivHeadPortrait = getView<ImageView>(R.id.iv_headPortrait)
            ImgLoadUtil.getInstance().display(mContext, ivHeadPortrait, item.img_url)
        }
    }

    /**
     * All view types share this one layout.
     */
    protected fun initLayoutRes(viewType: Int): Int {
        return R.layout.mine_wk_purchase_list_item
    }

}
