/*
 * Binds each purchased record to a row of mine_buy_yz_commodity_item, showing title, price,
 * purchase time and cover image. type decides whether the row shows its two action buttons, and
 * is_evaluate decides what the evaluate button says. Both buttons are registered for child clicks,
 * so the screen handling those clicks has to read the same is_evaluate value to know which action
 * the label stands for.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MineBuyYzCommodityBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 我的-我买到的微课适配器类
 */
class MineBuyYzCommodityAdapter(
    context: Context,
    data: List<MineBuyYzCommodityBean.Result>
) :
    BaseAdapter<MineBuyYzCommodityBean.Result>(context, data) {
    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: MineBuyYzCommodityBean.Result, position: Int) {
        // money is shown as given, with no currency formatting.
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_price, item.money)
            .setText(R.id.tv_buy_time, "${item.create_time} 购买")
            .addOnChildClickListener(R.id.tv_go_look)
            .addOnChildClickListener(R.id.tv_go_evaluate)

        ImgLoadUtil.getInstance()
            .display(mContext, holder.getView(R.id.iv_course_pic), item.img_url)

        var tvGoEvaluate = holder.getView<TextView>(R.id.tv_go_evaluate)
        var tvGoLook = holder.getView<TextView>(R.id.tv_go_look)
        // type 1 hides both the look and evaluate buttons; every other value shows them.
        if (item.type == 1) {
            tvGoEvaluate.visibility = View.GONE
            tvGoLook.visibility = View.GONE
        } else {
            tvGoEvaluate.visibility = View.VISIBLE
            tvGoLook.visibility = View.VISIBLE
        }

        // 0 labels the button for evaluating and 1 for deleting the order; both set tv_state to
        // gray_6. Any other value changes neither the label nor that color.
        when (item.is_evaluate) {
            0 -> {
                holder.setText(R.id.tv_go_evaluate, "评价微课")
                holder.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.gray_6))
            }

            1 -> {
                holder.setText(R.id.tv_go_evaluate, "删除订单")
                holder.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.gray_6))
            }
        }
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.mine_buy_yz_commodity_item
}
