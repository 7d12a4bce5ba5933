/*
 * Binds DataBean entries of CommunityMsdyClassificationBean as a list of titles, where each
 * entry's checked flag controls that row's highlight.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityMsdyClassificationBean

class CommunityMsdyClassficationAdapter(
    context: Context,
    data: List<CommunityMsdyClassificationBean.DataBean>
) : BaseAdapter<CommunityMsdyClassificationBean.DataBean>(
    context, data
) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_msdy_classfication_item
    }

    /**
     * Looks up both views first, then sets the title. The checked branch colors the text and the
     * indicator blue, and the other branch resets them to gray_3 and transparent. Both branches
     * set both views, so toggling checked and rebinding is enough to move the highlight.
     */
    override fun convert(holder: BaseHolder, item: CommunityMsdyClassificationBean.DataBean, position: Int) {
        val tvClassificationName = holder.getView<TextView>(R.id.tv_classificationName)
        val vClassification = holder.getView<View>(R.id.v_classification)
        tvClassificationName.text = item.title
        if (item.checked) {
            tvClassificationName.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            vClassification.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
        } else {
            tvClassificationName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3))
            vClassification.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
    }

}
