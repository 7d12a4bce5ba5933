/*
 * Binds community search results into rows showing thumbnail, title, comment and like counts, date
 * and an optional classification tag taken from t_title.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityKyjyBean.DataBean.ResultBean
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunitySearchAdapter(context: Context, data: List<ResultBean>) : BaseAdapter<ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.community_search_item
    }

    override fun convert(holder: BaseHolder, item: ResultBean, position: Int) {
        val newsImage = holder.getView<ImageView>(R.id.iv_news)
        ImgLoadUtil.getInstance().display(mContext, newsImage, item.img_url)
        // The visibility and the text of tv_classificationName both come from
        // TextUtils.isEmpty(t_title). A null or empty t_title hides the label and clears its text,
        // so a recycled row never shows the previous item's tag; otherwise the tag is shown with
        // t_title.
        holder.setText(R.id.tv_newsTitle, item.title)
                .setText(R.id.tv_commentCount, "${item.comment_num}评论")
                .setText(R.id.tv_likeCount, "${item.like_num}点赞")
                .setText(R.id.tv_newsDate, item.create_time)
                .setVisibility(R.id.tv_classificationName, if (TextUtils.isEmpty(item.t_title)) View.GONE else View.VISIBLE)
                .setText(R.id.tv_classificationName, if (TextUtils.isEmpty(item.t_title)) "" else item.t_title)
    }
}
