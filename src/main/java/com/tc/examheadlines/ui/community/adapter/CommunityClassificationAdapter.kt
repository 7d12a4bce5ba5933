/*
 * Binds classification rows: each shows the item's name, and its checked flag picks the colors of
 * both the indicator view and the name text.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityClassificationBean

class CommunityClassificationAdapter(context: Context, data: List<CommunityClassificationBean>) :
    BaseAdapter<CommunityClassificationBean>(context, data) {

    override fun initLayout(viewType: Int): Int {
        return R.layout.community_classification_item
    }

    /**
     * Both colors follow item.checked. Checked gives blue for the indicator and the text, while
     * unchecked gives a transparent indicator and gray_3 text. Every bind sets both views, so a
     * recycled row never keeps the colors of a previous item.
     */
    override fun convert(holder: BaseHolder, item: CommunityClassificationBean, position: Int) {
        holder.setText(R.id.tv_communityClassificationName, item.name)
            .setBackgroundColor(
                R.id.v_communityClassification, ContextCompat.getColor(
                    mContext, if (item.checked) {
                        R.color.blue
                    } else {
                        R.color.transparent
                    }
                )
            )
            .setTextColor(
                R.id.tv_communityClassificationName, ContextCompat.getColor(
                    mContext, if (item.checked) {
                        R.color.blue
                    } else {
                        R.color.gray_3
                    }
                )
            )
    }

}
