/*
 * A list adapter for classification popup beans. Every row uses one item layout, and BaseAdapter
 * supplies inflation and holders.
 */
package com.tc.examheadlines.ui.widget.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityMsdyClassificationPopupBean

class CommunityMsdyClassificationPopupAdapter : BaseAdapter<CommunityMsdyClassificationPopupBean> {

    constructor(
        context: Context,
        data: List<CommunityMsdyClassificationPopupBean>
    ) : super(context, data)

    /**
     * viewType is ignored, so every position inflates the same row layout whatever type
     * BaseAdapter reports.
     */
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_msdy_classification_popup_item
    }

    override fun convert(
        holder: BaseHolder,
        item: CommunityMsdyClassificationPopupBean,
        position: Int
    ) {

    }
}
