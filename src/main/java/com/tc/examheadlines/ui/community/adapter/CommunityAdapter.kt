/*
 * Binds CommunityBean rows in two layouts, chosen by each item's viewType. A viewType of 1 uses
 * the search-item layout, filled with an image, title, counts, date and a label. Any other value
 * uses the more-item layout, which convert leaves unbound. getItemViewType passes the item's
 * viewType to initLayout, so both methods must treat the value 1 the same way.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityBean
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunityAdapter(context: Context, data: List<CommunityBean>) :
    BaseAdapter<CommunityBean>(context, data) {

    override fun initLayout(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.community_search_item
        } else {
            R.layout.community_more_item
        }
    }

    /**
     * Returns the item's own viewType, so the data decides which layout each row gets.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun convert(holder: BaseHolder, item: CommunityBean, position: Int) {
        if (1 == item.viewType) {
            ImgLoadUtil.getInstance()
                .display(mContext, holder.getView<ImageView>(R.id.iv_news), item.imgUrl)
            holder.setText(R.id.tv_newsTitle, item.title)
                .setText(R.id.tv_commentCount, "${item.commentCount}评论")
                .setText(R.id.tv_likeCount, "${item.likeCount}点赞")
                .setText(R.id.tv_newsDate, item.date)
            val classificationName = item.classificationName
            val schoolName = item.schoolName
            var tvClassificationName = holder.getView<TextView>(R.id.tv_classificationName)
            // The label prefers classificationName and falls back to schoolName. It is hidden only
            // when both are null or empty; for example, an empty classification with a school set
            // shows the school.
            if (TextUtils.isEmpty(classificationName) && TextUtils.isEmpty(schoolName)) {
                tvClassificationName.visibility = View.GONE
            } else {
                tvClassificationName.visibility = View.VISIBLE
                if (TextUtils.isEmpty(classificationName)) {
                    tvClassificationName.text = schoolName
                } else {
                    tvClassificationName.text = classificationName
                }
            }
        }
    }

}
