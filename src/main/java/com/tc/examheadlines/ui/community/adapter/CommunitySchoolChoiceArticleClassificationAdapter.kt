/*
 * Renders article classification tabs, where each DataBean's checked flag decides whether a tab is
 * highlighted. A checked tab gets blue text and a blue underline view; an unchecked tab gets gray
 * text and a transparent line.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunitySchoolChoiceArticleClassificationBean.DataBean

class CommunitySchoolChoiceArticleClassificationAdapter(context: Context, data: List<DataBean>) : BaseAdapter<DataBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_school_choice_article_classification_item
    }

    override fun convert(holder: BaseHolder, item: DataBean, position: Int) {
        val tvClassificationName = holder.getView<TextView>(R.id.tv_classificationName)
        val viewClassificationLine = holder.getView<View>(R.id.v_classification)
        tvClassificationName.text = item.title
        // Both branches set both colors, so a recycled row never keeps the highlight of the tab it
        // showed before. Since convert only reads checked, whatever changes the flags must also
        // rebind the list for the highlight to move.
        if (item.checked) {
            tvClassificationName.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            viewClassificationLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
        } else {
            tvClassificationName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3))
            viewClassificationLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
    }
}
