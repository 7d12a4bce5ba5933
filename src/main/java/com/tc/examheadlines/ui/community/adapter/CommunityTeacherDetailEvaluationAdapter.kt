/*
 * Binds anonymous teacher evaluations into the shared evaluation row. Up to eight filled answer
 * fields, from prove and phone through academic_level, expenditure, relation, working_hours,
 * subsidy and prospect, are joined into one labelled text block, and a custom rating bar is set
 * from give_num.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityTeacherDetailEvaluationBean.DataBean.ResultBean
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.widget.CustomRatingBar

class CommunityTeacherDetailEvaluationAdapter(context: Context, data: List<ResultBean>) : BaseAdapter<ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.home_wk_detail_evaluate_item
    }

    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        // Fields are appended in a fixed order, each after a newline except the prove line. When
        // prove is empty, the trim below strips the leading newline, so a record with only phone
        // and relation filled shows two lines starting at the phone label.
        var content = ""
        if (!OtherTool.isEmpty(item.prove)) {
            content = content + "证明认识导师:" + item.prove
        }
        if (!OtherTool.isEmpty(item.phone)) {
            content = content + "\n导师联系方式:" + item.phone
        }
        if (!OtherTool.isEmpty(item.academic_level)) {
            content = content + "\n学术水平:" + item.academic_level
        }
        if (!OtherTool.isEmpty(item.expenditure)) {
            content = content + "\n科研经费:" + item.expenditure
        }
        if (!OtherTool.isEmpty(item.relation)) {
            content = content + "\n师生关系:" + item.relation
        }
        if (!OtherTool.isEmpty(item.working_hours)) {
            content = content + "\n工作时间:" + item.working_hours
        }
        if (!OtherTool.isEmpty(item.subsidy)) {
            content = content + "\n学生补贴:" + item.subsidy
        }
        if (!OtherTool.isEmpty(item.prospect)) {
            content = content + "\n学生前途:" + item.prospect
        }
        // As in the profession evaluation adapter, the reviewer name is a fixed anonymous label
        // and the avatar is a default image; tv_report is registered with the holder for child
        // clicks.
        holder.setText(R.id.tv_wk_evaluate_name, "匿名评价")
                .setText(R.id.tv_evaluate_content, content.trim())
                .setText(R.id.tv_wk_evaluate_time, item.create_time)
                .setImageRes(R.id.iv_wk_evaluate_head, R.mipmap.community_default_head)
                .addOnChildClickListener(R.id.tv_report)
        (holder.getView<CustomRatingBar>(R.id.crb_mark)).setRating(item.give_num)
    }
}
