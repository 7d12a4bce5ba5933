/*
 * Binds school-choice article records into the community search row: thumbnail, title, comment and
 * like counts with unit suffixes, and date.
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

class CommunitySchoolChoiceArticleAdapter(context: Context, data: List<ResultBean>) : BaseAdapter<ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_search_item
    }

    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        // This uses the same layout as CommunitySearchAdapter, which shows tv_classificationName
        // when t_title is set, but here that label is always set to GONE.
        holder.setText(R.id.tv_newsTitle, item.title)
                .setText(R.id.tv_commentCount, "${item.comment_num}评论")
                .setText(R.id.tv_likeCount, "${item.like_num}点赞")
                .setText(R.id.tv_newsDate, item.create_time)
                .setVisibility(R.id.tv_classificationName, View.GONE)
        val newsImage = holder.getView<ImageView>(R.id.iv_news)
        ImgLoadUtil.getInstance().display(mContext, newsImage, item.img_url)
    }
}
