/*
 * Binds teacher list rows: username, school and specialty joined with a dash, the duty text, and a
 * rating drawn on five separate star image views rather than a rating bar.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityTeacherBean.DataBean.ResultBean

class CommunityTeacherAdapter(context: Context, data: List<ResultBean>) : BaseAdapter<ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_teacher_item
    }

    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        // The school line always contains the " - " separator, even when one side is empty, and
        // duty fills tv_sendMark as given.
        holder.setText(R.id.tv_wk_teacher_name, item.username)
                .setText(R.id.tv_schoolName, item.s_title + " - " + item.sp_title)
                .setText(R.id.tv_sendMark, item.duty)
        // The rating is truncated to whole stars; anything outside 0..4 shows all five lit
        when (item.give_num.toInt()) {
            // Every branch assigns all five star views, not only the lit ones, so a recycled row
            // never keeps stars from the item it showed before.
            0 -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_un)
            // Each numbered branch n lights star1 through star n and marks the remaining 5 - n
            // stars unlit, so the lit stars always form one run from the left.
            1 -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_un)
            2 -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_un)
            // Example: a give_num of 3.9 converts to 3, which lights star1 to star3 and leaves
            // star4 and star5 unlit.
            3 -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_un)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_un)
            // 4 is the highest explicit case, so a full five-star display comes only from the else
            // branch, for example a give_num of 5 or 5.0.
            4 -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_un)
            else -> holder.setImageRes(R.id.iv_wk_teacher_star1, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star2, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star3, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star4, R.mipmap.ic_star_on)
                    .setImageRes(R.id.iv_wk_teacher_star5, R.mipmap.ic_star_on)
        }
    }
}
