/*
 * Binds ResultBean rows into the search-item layout with a title, comment and like counts,
 * creation time and an image loaded from img_url.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityKyjyBean.DataBean.ResultBean
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunityKyjyAdapter(
    context: Context,
    data: List<ResultBean>
) : BaseAdapter<ResultBean>(
    context, data
) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_search_item
    }

    /**
     * The layout's classification label is hidden on every bind, so rows from this adapter never
     * show it. Each count is printed as the number followed by a fixed suffix.
     */
    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        holder.setText(R.id.tv_newsTitle, item.title)
            .setText(R.id.tv_commentCount, "${item.comment_num}评论")
            .setText(R.id.tv_likeCount, "${item.like_num}点赞")
            .setText(R.id.tv_newsDate, item.create_time)
            .setVisibility(R.id.tv_classificationName, View.GONE)
        ImgLoadUtil.getInstance()
            .display(mContext, holder.getView<ImageView>(R.id.iv_news), item.img_url)
    }

}
