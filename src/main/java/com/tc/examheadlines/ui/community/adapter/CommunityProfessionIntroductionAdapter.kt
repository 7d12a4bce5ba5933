/*
 * Binds anonymous profession evaluations into the shared evaluation row layout. It builds one text
 * block from whichever answer fields are filled and shows the record's give_num on a custom rating
 * bar.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityProfessionIntroductionEvaluationBean.DataBean.ResultBean
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.ui.widget.CustomRatingBar

class CommunityProfessionIntroductionAdapter(context: Context, data: List<ResultBean>) : BaseAdapter<ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.home_wk_detail_evaluate_item
    }

    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        // Each filled field adds one labelled line, and every label after the first starts with a
        // newline. The trim below strips the leading break left when earlier fields are empty:
        // with only initial filled, content is a newline plus the label and value, and trims to
        // just the label and value.
        var content = ""
        if (!OtherTool.isEmpty(item.prove)) {
            content = content + "证明是该专业的学生:" + item.prove
        }
        if (!OtherTool.isEmpty(item.initial)) {
            content = content + "\n初试是否公平:" + item.initial
        }
        if (!OtherTool.isEmpty(item.reexamine)) {
            content = content + "\n复试是否公平:" + item.reexamine
        }
        if (!OtherTool.isEmpty(item.adjust)) {
            content = content + "\n调剂是否公平:" + item.adjust
        }
        if (!OtherTool.isEmpty(item.take_part)) {
            content = content + "\n考研数据:" + item.take_part
        }
        // The name is a fixed anonymous label and the avatar is a default image, so no reviewer
        // identity is shown; tv_report is registered with the holder for child clicks.
        holder.setText(R.id.tv_wk_evaluate_name, "匿名评价")
                .setText(R.id.tv_evaluate_content, content.trim())
                .setText(R.id.tv_wk_evaluate_time, item.create_time)
                .setImageRes(R.id.iv_wk_evaluate_head, R.mipmap.community_default_head)
                .addOnChildClickListener(R.id.tv_report)
        (holder.getView<CustomRatingBar>(R.id.crb_mark)).setRating(item.give_num)
    }
}
